/*
 * Lets the signed-in user view and edit a profile. On creation the screen restores pending image
 * files, binds views, injects a UserInfoPresenter and asks it to load the stored info, whose
 * callbacks fill the fields. The avatar flow goes through a permission request, the gallery or
 * camera and a square crop, then hands the cropped file to the presenter's loadImage. Any URL
 * later given to getAvatar is kept for the next save. Saving collects the trimmed text fields plus
 * the picked province, city and district. The preview action saves first and opens a web preview
 * only from the success callback.
 */
package com.jaldevex.duke.ui.main.mine.info;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.david.picker.view.AddressPickerPopupWindow;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.base.BaseActivity;
import com.jaldevex.duke.dialog.MessageDialog;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.GlideApp;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.ui.account.verify.personal.VerifyIdentityActivity;
import com.jaldevex.duke.utils.AvatarUtils;
import com.jaldevex.duke.utils.GlideRoundTransform;
import com.jaldevex.duke.utils.LogUtil;
import com.jaldevex.duke.utils.NoDoubleClickListener;
import com.jaldevex.duke.utils.StringUtils;
import com.jaldevex.duke.utils.TitleBarManager;
import com.jaldevex.duke.utils.ToastUtils;
import com.jaldevex.duke.utils.Tools;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class UserInfoActivity extends BaseActivity implements UserInfoContract.View {
    @Inject
    UserInfoPresenter mPresenter;
    @BindView(R.id.avatar_layout)
    LinearLayoutCompat avatarLayout;
    @BindView(R.id.avatar_iv)
    AppCompatImageView avatarIv;
    @BindView(R.id.nickname_et)
    EditText nicknameEt;
    @BindView(R.id.sex_tv)
    AppCompatTextView sexTv;
    @BindView(R.id.old_et)
    AppCompatTextView oldEt;
    @BindView(R.id.constellation_et)
    AppCompatTextView constellationEt;
    @BindView(R.id.city_et)
    AppCompatTextView cityEt;
    @BindView(R.id.company_et)
    EditText companyEt;
    @BindView(R.id.post_et)
    EditText postEt;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.save_tv)
    AppCompatTextView saveTv;
    private File mTmpFile; //拍照保存临时文件
    private File mCropImageFile; //剪切后的文件
    /**
     * Request codes that onActivityResult switches on. Each started activity gets one so its
     * result reaches the matching branch.
     */
    private final int CODE_GALLERY = 1; //相册标识
    private final int CODE_CAMERA = 2; //相机标识
    private final int CODE_CROP = 3; //剪切标识
    private final int CODE_SAVE_PHOTO = 3; //保存图片
    /**
     * Holds the last URL passed to getAvatar, or an empty string if none arrived. It is sent
     * unchanged with every save.
     */
    private String imageUrl = "";
    /**
     * These three values are written only by the city picker callback.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * Set by the title bar's preview action and read in getSaveSuccess to choose between opening
     * the preview and showing a toast. It is cleared after the preview opens.
     */
    private boolean isShow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Reading the files back before any result is delivered lets onActivityResult use the same
        // files chosen before the activity was destroyed.
        if (savedInstanceState != null) {
            mTmpFile = (File) savedInstanceState.getSerializable("tmpFile");
            mCropImageFile = (File) savedInstanceState.getSerializable("cropFile");
        }
        // Binding comes first because initView and the presenter's view callbacks write to the
        // bound fields.
        ButterKnife.bind(this);
        initComponent();
        initTitle();
        initView();
        initData();
    }

    /**
     * The camera and crop apps write into these files while this screen may be made again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tmpFile", mTmpFile);
        outState.putSerializable("cropFile", mCropImageFile);
    }

    private void initComponent() {
        // A new component is built on every creation. inject sets mPresenter, which initData uses
        // straight after.
        DaggerUserInfoComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .userInfoModule(new UserInfoModule(this))
                .build()
                .inject(this);
    }

    private void initTitle() {
        new TitleBarManager(this)
                .setTopbarTitle("填写个人信息")
                .setTitleColor(ContextCompat.getColor(this, R.color.white))
                .setTopbarLeftIcon(R.mipmap.arrow_left_white, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        finish();
                    }
                })
                .setRightTextColor(ContextCompat.getColor(this, R.color.white))
                .setRightText("预览", new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        isShow = true;
                        saveClick();
                    }
                });
    }

    /**
     * Type 1 users cannot edit the company. The same type makes the email mandatory in saveClick.
     */
    private void initView() {
        // Assumes UserManager already holds a user, because its type field is read directly.
        if (UserManager.getInstance().getUser().type == 1) {
            companyEt.setEnabled(false);
        }
    }

    private void initData() {
        mPresenter.loadInfo();
    }

    @OnClick(R.id.avatar_layout)
    public void avatarClick() {
        // Both items ask for runtime permissions before any activity starts. The which index is
        // ignored because each item has its own listener.
        new ActionSheetDialog(this).builder().setTitle("请选择")
                .addSheetItem("相册", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        getAlbum();
                    }
                }).addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                getPhoto();
            }
        }).show();
    }

    @OnClick(R.id.city_et)
    public void cityClick() {
        Tools.hideKeyboard(this);
        // A new picker is made on every tap. Its callback replaces province, city and district
        // together and shows them joined by spaces, so picking A, B and C displays "A B C".
        AddressPickerPopupWindow window = new AddressPickerPopupWindow(this);
        window.setOnAddressPickerSelectListener(new AddressPickerPopupWindow.OnAddressPickerSelectListener() {
            @Override
            public void onSelected(String province, String city, String district, String postCode) {
                LogUtil.d("dev", "city:" + province + " " + city + " " + district + " PostCode:" + postCode);
                UserInfoActivity.this.province = province;
                UserInfoActivity.this.city = city;
                UserInfoActivity.this.district = district;
                cityEt.setText(UserInfoActivity.this.province + " " + UserInfoActivity.this.city + " " + UserInfoActivity.this.district);
                cityEt.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.text_light_gray));
            }
        });
        window.show();
    }

    @OnClick(R.id.save_tv)
    public void saveClick() {
        String nickname = nicknameEt.getText().toString().trim();
        String company = companyEt.getText().toString().trim();
        String post = postEt.getText().toString().trim();
        String email = emailEt.getText().toString().trim();
        // Fields are trimmed first, so an email of only spaces counts as empty and stops the save
        // before the presenter is called.
        if (StringUtils.isEmpty(email) && UserManager.getInstance().getUser().type == 1) {
            new MessageDialog(this, "提示", "您的邮箱还没有完善,这样会收不到简历哦", "取消", "去完善", new MessageDialog.OnClickListener() {
                @Override
                public void onCancelClick() {
                }

                @Override
                public void onConfirmClick() {
                }
            }).initDialog().show();
            return;
        }
        // The presenter takes the image URL, nickname, province, city, district, company, post and
        // email in that order. The text fields are trimmed, and the location values come from the
        // picker.
        mPresenter.loadSave(imageUrl, nickname, province, city, district, company, post, email);
    }

    /**
     * 相册
     */
    private void getAlbum() {
        // With several permissions, RxPermissions emits true only if all of them are granted, and
        // only then does the gallery open.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            gallery();
                        } else {
                            ToastUtils.showShort("请在设置中打开拍照权限,否则无法拍照");
                        }
                    }
                });
    }

    /**
     * 打开相册
     */
    private void gallery() {
        // Any picker app may return an image Uri here. onActivityResult turns it into a file path
        // through AvatarUtils.handleImage.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CODE_GALLERY);
    }

    /**
     * 拍照
     */
    private void getPhoto() {
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            camera();
                        } else {
                            ToastUtils.showShort("请在设置中打开拍照权限,否则无法拍照");
                        }
                    }
                });
    }

    /**
     * 打开相机
     */
    private void camera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can take photos, which leads to the toast in
        // the else branch.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // If getTmpFile throws, mTmpFile keeps its previous value, and the exists check
                // below decides whether the camera launches.
                mTmpFile = AvatarUtils.getTmpFile();
                Log.d("tempFile", mTmpFile.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                Uri outputFileUri;
                // From Android N on, passing a file Uri to another app raises
                // FileUriExposedException. The path is therefore registered with MediaStore, and
                // the content Uri that comes back is handed to the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //7.0及以上通过ContentResolver获取uri
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                    outputFileUri = getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } else {
                    outputFileUri = Uri.fromFile(mTmpFile);
                }
                // With EXTRA_OUTPUT set, the camera writes the full image to this Uri instead of
                // returning it in the result Intent. That is why the CODE_CAMERA branch reads
                // mTmpFile rather than data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                startActivityForResult(takePictureIntent, CODE_CAMERA);
            }
        } else {
            ToastUtils.showShort("没有系统相机");
        }
    }

    /**
     * 裁剪图片
     *
     * @param path 图片路径
     */
    protected void crop(String path) {
        //创建文件用于存储裁剪后的图片
        mCropImageFile = AvatarUtils.getCropImageFile(this);
        // Without a file to write the crop into, nothing is launched and the picked or captured
        // image is left as it is.
        if (mCropImageFile == null) {
            ToastUtils.showShort("未检测到可用的SD卡");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        File imageFile = new File(path);
        Uri imageUri = AvatarUtils.getImageContentUri(imageFile, this);
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", true);
        //设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置裁剪图片宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("scale", true);
        //是否返回图片
        intent.putExtra("return-data", false);
        // Because return-data is false, the cropped image arrives only in mCropImageFile, which
        // the CODE_CROP branch passes on.
        Uri outputFileUri = Uri.fromFile(mCropImageFile);
        //设置输出uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //取消人脸识别
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, CODE_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch checks resultCode itself. A cancelled gallery pick does nothing, while a
        // cancelled camera or crop step deletes the file made for it.
        switch (requestCode) {
            case CODE_GALLERY:
                LogUtil.d("dev", "CODE_GALLERY...");
                if (resultCode == RESULT_OK && data != null) {
                    String path = AvatarUtils.handleImage(data, this);
                    if (!TextUtils.isEmpty(path)) {
                        crop(path);
                    } else {
                        ToastUtils.showShort("未找到文件路径");
                    }
                }
                break;
            // Depends on mTmpFile having been set in camera or restored in onCreate, since the
            // photo is in that file and not in data.
            case CODE_CAMERA:
                LogUtil.d("dev", "CODE_CAMERA...");
                if (resultCode == RESULT_OK) {
                    //拍照成功，跳转裁剪
                    crop(mTmpFile.getAbsolutePath());
                } else {
                    //拍照取消，删除创建的空文件
                    AvatarUtils.delete(mTmpFile);
                }
                break;
            case CODE_CROP:
                LogUtil.d("dev", "CODE_CROP...");
                // Only the cropped file reaches the presenter. The original picked or captured
                // image is not passed on.
                if (resultCode == RESULT_OK) {
                    mPresenter.loadImage(mCropImageFile);
                } else {
                    AvatarUtils.delete(mCropImageFile);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getStart() {
        showProgress();
    }

    @Override
    public void getAvatar(String url) {
        // The URL is stored before the image loads, so the next save sends it even if loading
        // fails. One placeholder image serves both while loading and on error. The 25dp radius for
        // GlideRoundTransform is converted to pixels by Tools.dip2px.
        imageUrl = url;
        GlideApp.with(this).load(url).apply(new RequestOptions()
                        .placeholder(ContextCompat.getDrawable(this, R.mipmap.bole_photo))
                        .error(ContextCompat.getDrawable(this, R.mipmap.bole_photo))
                        .transform(new GlideRoundTransform(this, Tools.dip2px(this, 25f)))
                        .priority(Priority.HIGH))
                .into(avatarIv);
    }

    @Override
    public void getNickname(String nickname) {
        nicknameEt.setText(nickname);
    }

    @Override
    public void getSex(String sex, boolean isVerified) {
        // When isVerified is false, tapping the field opens identity verification. When true, no
        // listener is added here. getOld and getConstellation follow the same rule.
        sexTv.setText(sex);
        if (!isVerified) {
            sexTv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    startActivity(new Intent(UserInfoActivity.this, VerifyIdentityActivity.class));
                }
            });
        }
    }

    @Override
    public void getOld(String old, boolean isVerified) {
        oldEt.setText(old);
        if (!isVerified) {
            oldEt.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    startActivity(new Intent(UserInfoActivity.this, VerifyIdentityActivity.class));
                }
            });
        }
    }

    @Override
    public void getConstellation(String constellation, boolean isVerified) {
        constellationEt.setText(constellation);
        if (!isVerified) {
            constellationEt.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    startActivity(new Intent(UserInfoActivity.this, VerifyIdentityActivity.class));
                }
            });
        }
    }

    @Override
    public void getCity(String city) {
        // Only the displayed text changes here. The province, city and district sent on save stay
        // empty until the picker is used.
        cityEt.setText(city);
    }

    @Override
    public void getCompany(String company) {
        companyEt.setText(company);
    }

    @Override
    public void getPost(String post) {
        postEt.setText(post);
    }

    @Override
    public void getEmail(String email) {
        emailEt.setText(email);
    }

    @Override
    public void getSaveSuccess() {
        // The preview opens a fixed web page with indexType 1 in OneWebActivity. isShow is then
        // reset so later plain saves show the success toast.
        if (isShow) {
            Intent intent = new Intent(this, OneWebActivity.class);
            intent.putExtra("title", "预览");
            intent.putExtra("jumpUrl", "https://webview.recruit.example/dukeH5/html" + "/user/userHome.html");
            intent.putExtra("indexType", 1);
            startActivity(intent);
            isShow = false;
        } else {
            ToastUtils.showShort("保存成功");
        }
    }

    @Override
    public void getDataFail(String code, String msg) {
        // The error code and message from the presenter are handled by BaseActivity.handleStatus.
        handleStatus(code, msg);
    }

    @Override
    public void getComplete() {
        // Closes the progress shown in getStart. The presenter decides when each of the two is
        // called.
        dismissProgress();
    }
}
