/*
 * Lets a user view, replace or delete their video. A video and cover already stored remotely
 * arrive through the launching Intent. A newly picked local video has its duration and size
 * checked, and the frame at one second is saved as a cover. The video is then compressed with a
 * command sized from the source's width, height and rotation, and the cover and compressed file go
 * to the injected presenter. Fields such as videoPath, videoImagePath and videoTime carry state
 * from the pick step to the upload, and the UserVideoContract.View callbacks below take the
 * presenter's results.
 */
package com.jaldevex.duke.ui.main.mine.resume.video;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jaldevex.duke.R;
import com.jaldevex.duke.base.BaseActivity;
import com.jaldevex.duke.dialog.ProgressDialog;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.GlideApp;
import com.jaldevex.duke.ui.video.PlayVideoActivity;
import com.jaldevex.duke.utils.GlideRoundTransform;
import com.jaldevex.duke.utils.LogUtil;
import com.jaldevex.duke.utils.NoDoubleClickListener;
import com.jaldevex.duke.utils.NoDoubleClickUtils;
import com.jaldevex.duke.utils.StringUtils;
import com.jaldevex.duke.utils.TitleBarManager;
import com.jaldevex.duke.utils.ToastUtils;
import com.jaldevex.duke.utils.Tools;
import com.jaldevex.duke.utils.io.FileUtils;
import com.jaldevex.duke.utils.video.CompressListener;
import com.jaldevex.duke.utils.video.Compressor;
import com.jaldevex.duke.utils.video.GetPathFromUri;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class UserVideoActivity extends BaseActivity implements UserVideoContract.View {
    /**
     * Intent extra keys read by initData: status text, info text, cover image URL and remote video
     * URL.
     */
    public static final String VIDEO_INFO = "video_info";
    public static final String VIDEO_STATUS = "video_status";
    public static final String VIDEO_IMAGE = "video_image";
    public static final String VIDEO_URL = "video_url";
    @BindView(R.id.info_tv)
    AppCompatTextView infoTv;
    @BindView(R.id.image_iv)
    AppCompatImageView imageIv;
    @BindView(R.id.play_iv)
    AppCompatImageView playIv;
    @BindView(R.id.video_status)
    AppCompatTextView videoStatus;
    @BindView(R.id.video_info)
    AppCompatTextView videoInfo;
    @BindView(R.id.select_tv)
    AppCompatTextView selectTv;
    @BindView(R.id.upload_tv)
    AppCompatTextView uploadTv;
    /**
     * Injected in initComponent and used for both delete and upload.
     */
    @Inject
    UserVideoPresenter mPresenter;
    private TitleBarManager titleBarManager;
    /**
     * Remote cover and video from the Intent, both cleared to empty after a delete.
     */
    private String imageUrl;
    private String videoUrl;
    /**
     * Local path of the picked video; when set, playClick prefers it over videoUrl.
     */
    private String videoPath;
    /**
     * Cover frame saved to the external cache dir; uploadClick refuses to start while it is empty.
     */
    private String videoImagePath;
    /**
     * Duration in seconds, with -1 marking a pick whose metadata could not be read; it is also the
     * denominator in getProgress.
     */
    private double videoTime;
    private Dialog dialog;
    private ProgressDialog progressDialog;
    private Compressor mCompressor;
    /**
     * Destination of the compressed file, read again on success to pass it to the presenter.
     */
    private String currentOutputVideoPath;
    /**
     * Read from metadata in getVideoTime; startCompress uses these three fields to choose the
     * output size.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_video);
        ButterKnife.bind(this);

        // Order matters: views must be bound before initData writes them, and initTitle must
        // create titleBarManager before initData may add the delete action.
        initComponent();
        initTitle();
        initData();
    }

    private void initComponent() {
        DaggerUserVideoComponent.builder().appComponent(AppApplication.getAppComponent())
                .userVideoModule(new UserVideoModule(this))
                .build()
                .inject(this);
    }


    private void initTitle() {
        titleBarManager = new TitleBarManager(this).setTopbarTitle("个人视频")
                .setTitleColor(ContextCompat.getColor(this, R.color.white))
                .setTopbarLeftIcon(R.mipmap.arrow_left_white, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        finish();
                    }
                });
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an Intent the screen keeps its empty state.
        if (intent == null) {
            return;
        }
        imageUrl = intent.getStringExtra(VIDEO_IMAGE);
        videoUrl = intent.getStringExtra(VIDEO_URL);
        String status = intent.getStringExtra(VIDEO_STATUS);
        String info = intent.getStringExtra(VIDEO_INFO);
        videoStatus.setText(StringUtils.isNotEmpty(status) ? status : "");
        videoInfo.setText(StringUtils.isNotEmpty(info) ? info : "");
        // The play icon appears only when a cover URL came in.
        if (StringUtils.isNotEmpty(imageUrl)) {
            playIv.setVisibility(View.VISIBLE);
        }
        // A remote video enables the delete action and hides the hint text; INVISIBLE keeps the
        // text's layout space.
        if (StringUtils.isNotEmpty(videoUrl)) {
            titleBarManager.setRightTextColor(ContextCompat.getColor(this, R.color.white))
                    .setRightText("删除", new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                                mPresenter.loadDelete();
                        }
                    });
            infoTv.setVisibility(View.INVISIBLE);
        }
        // Placeholder and error use the same bundled drawable, so a null or failing imageUrl still
        // shows video_play_bg.
        GlideApp.with(this)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .centerInside()
                        .placeholder(ContextCompat.getDrawable(this, R.mipmap.video_play_bg))
                        .error(ContextCompat.getDrawable(this, R.mipmap.video_play_bg))
                        .transform(new GlideRoundTransform(this, Tools.dip2px(this, 5)))
                        .priority(Priority.HIGH))
                .into(imageIv);
    }


    @OnClick({R.id.image_iv, R.id.play_iv})
    public void playClick() {
        // Drops a repeat tap within the utility's interval.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, PlayVideoActivity.class);
        // A freshly picked local file wins over the stored remote URL; with neither, the tap does
        // nothing.
        if (StringUtils.isNotEmpty(videoPath)) {
            intent.putExtra("url", videoPath);
            startActivity(intent);
        } else if (StringUtils.isNotEmpty(videoUrl)) {
            intent.putExtra("url", videoUrl);
            startActivity(intent);
        }
    }

    @OnClick(R.id.select_tv)
    public void selectClick() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only if both storage permissions are granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent();
                            // Below KitKat the generic GET_CONTENT picker is used; from KitKat on,
                            // OPEN_DOCUMENT with CATEGORY_OPENABLE.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                intent.setType("video/*");
                            } else {//4.4以上的版本
                                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("video/*");
                            }

                            // Request code 0 is not checked in onActivityResult, which acts on any
                            // OK result.
                            startActivityForResult(Intent.createChooser(intent, "选择要上传的视频"), 0);
                        } else {
                            ToastUtils.showShort("未授权权限，请在设置中开启此权限");
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored and leave the previous selection in place.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();//获取文件uri
            // The Uri becomes a filesystem path because the retriever, the size check, the Glide
            // load and the compression command below all take a path.
            String path = GetPathFromUri.getPath(UserVideoActivity.this, uri);//直接拿到文件绝对路径

            LogUtil.d("mira", "path: " + path);
            if (StringUtils.isEmpty(path)) {
                ToastUtils.showShort("文件读取失败");
                return;
            }

            // a video whose metadata can't be read leaves no duration and is not taken
            videoTime = -1;
            getVideoTime(path);
            if (videoTime < 0) {
                return;
            }
            // The limit is in seconds: 60.0 passes, 60.5 is rejected.
            if (videoTime > 60) {
                ToastUtils.showShort("视频时长不能超过1分钟");
                return;
            }

            long size = FileUtils.getFileSizeB(path);
            // 52428800 is 50 × 1024 × 1024 bytes, so a file must stay at least one byte under
            // that.
            if (size >= 52428800) {
                ToastUtils.showShort("视频文件大小不能超过50M");
                return;
            }

            videoPath = path;
            // the cover is this video's once its frame is saved
            videoImagePath = "";
            if (StringUtils.isNotEmpty(videoPath)) {
                playIv.setVisibility(View.VISIBLE);
            } else {
                playIv.setVisibility(View.GONE);
            }
            // The duration is shown as the raw double in seconds, e.g. 45.23.
            infoTv.setText("视频大小：" + FileUtils.byte2FitMemorySize(size) + "  时长：" + videoTime);

            // setDefaultRequestOptions changes this activity's request manager defaults;
            // frame(1000000) asks Glide for the frame at one second, since the value is in
            // microseconds.
            GlideApp.with(this)
                    .setDefaultRequestOptions(new RequestOptions()
                            .frame(1000000)
                            .centerCrop()
                            .error(R.mipmap.video_play_bg)
                            .placeholder(R.mipmap.video_play_bg)
                            .transform(new GlideRoundTransform(this, Tools.dip2px(this, 5)))
                            .priority(Priority.HIGH))
                    .load(videoPath)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide apply the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The drawable is written as target.png in the external cache dir,
                            // replacing any earlier file, and that path becomes the upload cover.
                            if (resource != null) {
                                try {
                                    videoImagePath = getExternalCacheDir() + File.separator + "target.png";
                                    File file = new File(videoImagePath);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    if (!file.exists()) {
                                        file.createNewFile();
                                    }
                                    FileOutputStream fos = new FileOutputStream(file);
                                    Bitmap tmp = ((BitmapDrawable) resource).getBitmap();
                                    tmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }

                            // Returning false lets Glide still display the frame in imageIv.
                            return false;
                        }
                    })
                    .into(imageIv);
            // Upload is offered once a video passes the checks, even before the cover frame is
            // saved.
            uploadTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.upload_tv)
    public void uploadClick() {
        // Both the local video and its cover are required; the cover path is only set once Glide
        // delivered the frame.
        if (StringUtils.isEmpty(videoImagePath)
                || StringUtils.isEmpty(videoPath)) {
            ToastUtils.showShort("视频获取失败请重新选择");
            return;
        }
        startCompress();
    }

    private void startCompress() {
        // The generated file name is appended directly after "video", so the file lands in the
        // duke folder that mkdirs creates.
        currentOutputVideoPath = Environment.getExternalStorageDirectory()
                + File.separator + "duke" + File.separator + "video" + GetPathFromUri.getVideoFileName();
        try {
            File file = new File(currentOutputVideoPath);
            file.getParentFile().mkdirs();
            if (file.exists()) {
                file.delete();
            }
            LogUtil.d("mira", "startCompress=" + videoPath);
            String cmd = "";
            // Output size follows orientation: rotation 90 or 270 means portrait, e.g. 1920×1080
            // recorded at 90°; otherwise width > height gives 800x480, and square or taller frames
            // such as 720×720 get 480x800.
            if (videoRotation == 90 || videoRotation == 270) {//竖屏视频
                cmd = "-y -i "
                        + videoPath
                        + " -strict -2 -vcodec libx264 -preset ultrafast -crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s 480x800 -aspect 9:16 "
                        + currentOutputVideoPath;
            } else {//横屏视频
                if (videoWidth > videoHeight) {
                    cmd = "-y -i "
                            + videoPath
                            + " -strict -2 -vcodec libx264 -preset ultrafast -crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s 800x480 -aspect 16:9 "
                            + currentOutputVideoPath;
                } else {
                    cmd = "-y -i "
                            + videoPath
                            + " -strict -2 -vcodec libx264 -preset ultrafast -crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s 480x800 -aspect 9:16 "
                            + currentOutputVideoPath;
                }
            }

            // The dialog is made once and reused across uploads, and its progress restarts at 0
            // each time.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                dialog = progressDialog.initDialog();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            progressDialog.setProgress(0);
            execCommand(cmd);
        } catch (Exception e) {
            LogUtil.d("mira", "startCompress=e=" + e.getMessage()  );
        }
    }

    /**
     * Runs cmd through a Compressor and relays its callbacks to the progress dialog and, on
     * success, to the presenter.
     */
    private void execCommand(String cmd) {
        File outputFile = new File(currentOutputVideoPath);
        if (outputFile.exists()) {
            outputFile.delete();
        }
        LogUtil.d("mira", "cmd= " + cmd);

        // The Compressor and its binary load are set up on first use only, and the load result is
        // only logged.
        if (mCompressor == null) {
            mCompressor = new Compressor(this);
            mCompressor.loadBinary(new Compressor.InitListener() {
                @Override
                public void onLoadSuccess() {
                    LogUtil.d("mira", "load library succeed");
                }

                @Override
                public void onLoadFail(String reason) {
                    LogUtil.d("mira", "load library fail:" + reason);
                }
            });
        }

        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The presenter receives the cached cover and the compressed output, not the
                // originally picked file.
                mPresenter.loadData(new File(videoImagePath), new File(currentOutputVideoPath));
            }

            @Override
            public void onExecFail(String reason) {
                LogUtil.d("mira", "fail " + reason);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                    ToastUtils.showShort("视频压缩失败");
            }

            @Override
            public void onExecProgress(String message) {
                try {
                    LogUtil.d("mira", "progress " + message);
                    // 10000 is the value getProgress returns when it finds no timestamp, and it
                    // resets the bar to 0; otherwise the per-mille value is divided by 10, e.g.
                    // 500 becomes 50.
                    if (getProgress(message) == 10000) {
                        progressDialog.setProgress(0);
                    } else {
                        int progress = (int) (getProgress(message) / 10);
                        progressDialog.setProgress(progress);

                    }
                } catch (Exception e) {
                    LogUtil.i("mira", "e=" + e.getMessage());
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Last computed per-mille progress, returned again for messages containing "too large".
     */
    double lastProgress = 0;
    /**
     * Turns a progress line into per-mille of videoTime from the first 00:MM:SS timestamp: for
     * 00:00:15 with videoTime 30, 15 / 30 × 1000 = 500. Only timestamps with a zero hour match,
     * and with no match it returns 10000.
     */
    private double getProgress(String message) {
        if (message.contains("too large")) {
            return lastProgress;
        }
        String regexDuration = "00:\\d{2}:\\d{2}";
        Pattern pattern;
        Matcher m;
        pattern = Pattern.compile(regexDuration);
        m = pattern.matcher(message);
        if (m.find()) {

            String timeStr = m.group(0);
            String[] timeParts = timeStr.split(":");
            double progress = Double.parseDouble(timeParts[1]) * 60
                    + Double.parseDouble(timeParts[2]);

            if (0 != videoTime) {
                lastProgress = progress / videoTime * 1000;
                return progress / videoTime * 1000;
            } else if (progress == videoTime) {
                return 1000;
            }
        }
        return 10000;
    }

    @Override
    public void getStart() {
        // Shows BaseActivity's loading indicator; getComplete hides it again.
        showProgress();
    }

    @Override
    public void getSuccess() {
        ToastUtils.showShort("上传成功");
        // finish reports result code 100 to the caller.
        finish();
    }

    @Override
    public void getDeleteSuccess() {
        // Resets to the no-video state: all four sources cleared, delete action removed and hint
        // text restored.
        imageUrl = "";
        videoUrl = "";
        videoPath = "";
        videoImagePath = "";
        titleBarManager.setRightTextColor(ContextCompat.getColor(this, R.color.white))
                .setRightText("", null);
        infoTv.setVisibility(View.VISIBLE);
        infoTv.setText("视频不能超过1分钟，大小不能超过50M");

        // Loading the blank imageUrl leaves the bundled video_play_bg drawable in place.
        GlideApp.with(this)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .centerInside()
                        .placeholder(ContextCompat.getDrawable(this, R.mipmap.video_play_bg))
                        .error(ContextCompat.getDrawable(this, R.mipmap.video_play_bg))
                        .transform(new GlideRoundTransform(this, Tools.dip2px(this, 5)))
                        .priority(Priority.HIGH))
                .into(imageIv);
        playIv.setVisibility(View.GONE);
        uploadTv.setVisibility(View.INVISIBLE);
        ToastUtils.showShort("删除成功");
    }

    @Override
    public void getDataFail(String code, String msg) {
        // Error code and message go to BaseActivity's handleStatus.
        handleStatus(code, msg);
    }

    @Override
    public void getComplete() {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing compression dialog from outliving the window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mPresenter != null) {
            // Detaches the view from the presenter before the activity is destroyed.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * The result is set before finishing, which is when it is handed to the caller.
     */
    @Override
    public void finish() {
        // Every exit through finish, including the back arrow and a successful upload, sends code
        // 100.
        setResult(100);
        super.finish();
    }

    /**
     * Reads duration, width, height and rotation of path into fields; the duration comes in
     * milliseconds, so "45230" gives 45.23 seconds.
     */
    private void getVideoTime(String path) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(path);

            String time = retr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            videoWidth = Integer
                    .valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer
                    .valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            videoRotation = Integer
                    .valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            LogUtil.d("mira", "videoWidth=" + videoWidth);
            LogUtil.d("mira", "videoHeight=" + videoHeight);
            // Assigned last, so a failure to read width, height or rotation also keeps the
            // caller's -1.
            videoTime = Double.parseDouble(time) / 1000.0;
        } catch (Exception e) {
            Log.i("mira", "e=" + e.getMessage());
                ToastUtils.showShort("视频获取失败");
        } finally {
            try {
                // The retriever is released whether or not reading succeeded.
                retr.release();
            } catch (Exception e) {
                Log.i("mira", "e=" + e.getMessage());
            }
        }
    }

}
