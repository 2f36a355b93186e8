/*
 * Shares a page or an image through the WeChat SDK. initDialog builds the sheet. When the dialog
 * was made with an id, initDialog also starts loadDetail, which fills the shared ShareModel in
 * place and refreshes the title view. A tap on chat or Moments runs share: it fetches a 150x150
 * thumbnail on the IO scheduler, then send builds the WeChat message on the UI scheduler and
 * closes the dialog. Every subscription goes into the injected CompositeDisposable.
 */
package com.jaldevex.duke.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jaldevex.duke.R;
import com.jaldevex.duke.di.DaggerCommonComponent;
import com.jaldevex.duke.model.ActivityDetailModel;
import com.jaldevex.duke.model.BaseModel;
import com.jaldevex.duke.model.BoleDetailModel;
import com.jaldevex.duke.model.QlmDetailModel;
import com.jaldevex.duke.model.ShareModel;
import com.jaldevex.duke.network.ApiService;
import com.jaldevex.duke.network.BaseObserver;
import com.jaldevex.duke.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Shares a page or an image to a WeChat chat or to Moments. A share by id first loads the
 * detail (a job, a resume or an activity) for its title, text and picture.
 */
public class ShareDialog {
    /**
     * These fields are set by ShareDialog_MembersInjector during the inject call in the
     * constructor.
     */
    @Inject
    ApiService api;
    @Inject
    CompositeDisposable mCompositeDisposable;
    @Inject
    @Named("UI")
    Scheduler mUIScheduler;
    @Inject
    @Named("IO")
    Scheduler mIOScheduler;

    private Context context;
    private String id;
    private String type;
    /**
     * Filled in place: the id constructor starts it empty, and each fill in loadDetail overwrites
     * its title, content and imageUrl.
     */
    private ShareModel model;
    /** "url" shares model.url as a page, "image" shares model.image. */
    private String kind;
    private Dialog dialog;
    private AppCompatTextView titleTv;

    /**
     * Chains to the other constructor with a new ShareModel, then sets id and url; a non-null id
     * makes initDialog load the detail.
     */
    public ShareDialog(Context context, String id, String type, String url, String kind) {
        this(context, type, new ShareModel(), kind);
        this.id = id;
        model.url = url;
    }

    public ShareDialog(Context context, String type, ShareModel model, String kind) {
        this.context = context;
        this.type = type;
        this.model = model;
        this.kind = kind;
        // Injection runs in the constructor, so api, the disposable and both schedulers are set
        // before initDialog can use them.
        DaggerCommonComponent.create().inject(this);
    }

    public Dialog initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        titleTv = view.findViewById(R.id.share_title_tv);
        titleTv.setText(model.title);
        AppCompatTextView friendTv = view.findViewById(R.id.wx_friend_tv);
        AppCompatTextView circleTv = view.findViewById(R.id.wx_circle_tv);
        friendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WXSceneSession sends to a chat, and WXSceneTimeline below posts to Moments.
                share(SendMessageToWX.Req.WXSceneSession);
            }
        });
        circleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is assigned before loadDetail starts, so the later toasts and dismiss calls
        // find it.
        dialog = DialogFactory.perfectDialog(context, view);
        if (id != null) {
            loadDetail();
        }
        return dialog;
    }

    /**
     * Fills the share from the server's detail of the job, resume or activity.
     */
    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // type picks the endpoint: "bole_detail" and "qlm_detail" are matched exactly, and any
        // other value, null included, loads an activity.
        if ("bole_detail".equals(type)) {
            subscribe(api.loadShareBoleDetail(params), new Detail<BoleDetailModel>() {
                @Override
                void fill(BoleDetailModel data) {
                    // For example, name "Engineer" with salaryRangeName "10k-15k" gives the title
                    // "Engineer 10k-15k".
                    model.title = data.name + " " + data.salaryRangeName;
                    // Without a company, the text falls back to remark and no image URL is set.
                    model.content = data.company == null ? data.remark : data.company.name;
                    model.imageUrl = data.company == null ? null : data.company.logo;
                }
            });
        } else if ("qlm_detail".equals(type)) {
            subscribe(api.loadShareQlmDetail(params), new Detail<QlmDetailModel>() {
                @Override
                void fill(QlmDetailModel data) {
                    model.title = data.name;
                    model.content = data.resume == null ? data.introduce : data.resume.profession;
                    model.imageUrl = data.photoUrl;
                }
            });
        } else {
            subscribe(api.loadShareActivity(params), new Detail<ActivityDetailModel>() {
                @Override
                void fill(ActivityDetailModel data) {
                    model.title = data.activity.name;
                    model.content = data.activity.address;
                    model.imageUrl = data.activity.banner;
                }
            });
        }
    }

    private <T> void subscribe(Observable<BaseModel<T>> observable, BaseObserver<BaseModel<T>> observer) {
        // The request runs on the IO scheduler and its result arrives on the UI scheduler, where
        // views may be touched.
        mCompositeDisposable.add(observable.subscribeOn(mIOScheduler).observeOn(mUIScheduler).subscribeWith(observer));
    }

    private abstract class Detail<T> extends BaseObserver<BaseModel<T>> {
        abstract void fill(T data);

        @Override
        public void onSuccess(BaseModel<T> data) {
            // Success needs status "200" and non-null data; anything else goes to onFailure with
            // the server's status and message.
            if ("200".equals(data.status) && data.data != null) {
                fill(data.data);
                // The title view is refreshed because fill has changed model after the sheet was
                // built.
                titleTv.setText(model.title);
            } else {
                onFailure(data.status, data.message);
            }
        }

        @Override
        public void onFailure(String code, String msg) {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * The picture is fetched off the UI thread, then the message goes to WeChat.
     */
    private void share(final int scene) {
        // The kind decides where the picture comes from: model.image for an image share, otherwise
        // model.imageUrl.
        final String picture = "image".equals(kind) ? model.image : model.imageUrl;
        mCompositeDisposable.add(Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                // With no picture, an empty array goes on, and send then leaves out the thumbnail.
                if (picture == null || picture.isEmpty()) {
                    return new byte[0];
                }
                // Glide's get() blocks, which is why this callable runs on the IO scheduler.
                Bitmap bitmap = Glide.with(context).asBitmap().load(picture).submit(150, 150).get();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                return out.toByteArray();
            }
        }).subscribeOn(mIOScheduler).observeOn(mUIScheduler).subscribeWith(new BaseObserver<byte[]>() {
            @Override
            public void onSuccess(byte[] thumb) {
                send(scene, thumb);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed picture load still sends the share, just without a thumbnail.
                send(scene, new byte[0]);
            }
        }));
    }

    private void send(int scene, byte[] thumb) {
        WXMediaMessage message = new WXMediaMessage();
        if ("image".equals(kind)) {
            WXImageObject image = new WXImageObject();
            // For an image share, the same compressed bytes serve as both the image and the
            // thumbnail.
            image.imageData = thumb;
            message.mediaObject = image;
        } else {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = model.url;
            message.mediaObject = page;
            message.title = model.title;
            message.description = model.content;
        }
        // An empty array leaves thumbData unset.
        if (thumb.length > 0) {
            message.thumbData = thumb;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each request's transaction tag distinct.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.sendReq(req);
        // The dialog closes as soon as the request is handed to WeChat, before any reply.
        dialog.dismiss();
    }
}
