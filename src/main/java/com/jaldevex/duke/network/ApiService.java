/*
 * Declares the HTTP endpoints that Retrofit turns into calls; each method returns an RxJava
 * Observable of BaseModel wrapping that endpoint's payload type, and each path is resolved against
 * the base URL set where NetWorkMoudle builds the service. GET methods put the map entries in the
 * query string. Form-encoded POSTs send them as form fields, which GlobalRequestIntercepter then
 * rewrites into a JSON body. Multipart methods send one file part plus named text parts. Nothing
 * is sent until the Observable is subscribed, and errors reach the subscriber's onError, where
 * BaseObserver turns them into a code and a message.
 */
package com.jaldevex.duke.network;

import com.jaldevex.duke.model.ActivityDetailModel;
import com.jaldevex.duke.model.AdModel;
import com.jaldevex.duke.model.BaseModel;
import com.jaldevex.duke.model.BoleDetailModel;
import com.jaldevex.duke.model.ImInfoModel;
import com.jaldevex.duke.model.IntegralModel;
import com.jaldevex.duke.model.PositionManagementModel;
import com.jaldevex.duke.model.QlmDetailModel;
import com.jaldevex.duke.model.RemoteModel;
import com.jaldevex.duke.model.UpLoadModel;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.model.UserStatusModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

/**
 * Description:retrofit接口
 */
public interface ApiService {

    //app版本
    @GET("v2/appDownRecords/getConfig")
    Observable<BaseModel<RemoteModel>> postVersion(@QueryMap Map<String, String> options);

    @GET("v2/recruiterIntegralRecords/page")
    @Streaming
    Observable<BaseModel<List<IntegralModel>>> loadIntegralList(@QueryMap Map<String, Integer> options);

    @GET("v2/navs/applicantNav")
    Observable<BaseModel<List<AdModel>>> loadQlmAd(@QueryMap Map<String, String> options);

    @GET("v2/navs/recruiterNav")
    Observable<BaseModel<List<AdModel>>> loadBoleAd(@QueryMap Map<String, String> options);

    @GET("v1/activitys/detail")
    Observable<BaseModel<ActivityDetailModel>> loadShareActivity(@QueryMap Map<String, String> options);

    @GET("v1/companyRecruits/recruitInfo")
    Observable<BaseModel<BoleDetailModel>> loadShareBoleDetail(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("v1/applicantResumes/resumeInfo")
    Observable<BaseModel<QlmDetailModel>> loadShareQlmDetail(@FieldMap Map<String, String> options);

    /**
     * The payload type is Object, so Gson fills it with whatever generic structure the response
     * holds.
     */
    @FormUrlEncoded
    @POST("v1/recruiters/updateType")
    Observable<BaseModel<Object>> loadChangeState(@FieldMap Map<String, String> options);

    @GET("v2/recruiters/searchAuth")
    Observable<BaseModel<UserStatusModel>> loadVerifyStatus(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("v2/recruiters/auth")
    Observable<BaseModel<UserModel>> loadVerifyId(@FieldMap Map<String, String> options);

    /**
     * A multipart body is not a FormBody, so the interceptor does not convert it to JSON; the part
     * map entries are sent as extra named parts next to the file.
     */
    @Multipart
    @POST("v1/fileInfos/upload")
    Observable<BaseModel<UpLoadModel>> loadImage(@Part MultipartBody.Part file, @PartMap Map<String, String> partMap);

    @FormUrlEncoded
    @POST("v2/recruiters/updateInfo")
    Observable<BaseModel<Object>> loadUpdateUserInfo(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("v2/recruiters/info")
    Observable<BaseModel<UserModel>> loadUserInfo(@FieldMap Map<String, String> options);

    @GET("v1/im/userInfo")
    Observable<BaseModel<UserModel>> loadImUser(@QueryMap Map<String, String> options);

    @GET("v3/companyRecruit/listBySearchStatus")
    Observable<BaseModel<PositionManagementModel>> loadPositionList(@QueryMap Map<String, String> options);

    @GET("v1/im/getResumeId")
    Observable<BaseModel<ImInfoModel>> loadResumeId(@QueryMap Map<String, String> options);

    @GET("v1/im/bothUserInfo")
    Observable<BaseModel<ImInfoModel>> loadImInfo(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("v2/applicantResumes/removeVideo")
    Observable<BaseModel<Object>> loadDeleteVideo(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("v2/applicantResumes/updateVideo")
    Observable<BaseModel<Object>> loadUpdateVideo(@FieldMap Map<String, String> options);

    /**
     * Same upload path and signature as loadImage with only the method name differing, so the kind
     * of file sent depends on the part the caller builds.
     */
    @Multipart
    @POST("v1/fileInfos/upload")
    Observable<BaseModel<UpLoadModel>> loadVideo(@Part MultipartBody.Part file, @PartMap Map<String, String> partMap);

}
