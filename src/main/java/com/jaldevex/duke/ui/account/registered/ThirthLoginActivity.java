/*
 * Completes registration for a user who arrives with a partly filled `UserModel` in the `"user"`
 * extra, which supplies the nickname, avatar URL and openid. The screen collects a phone number,
 * verification code, password twice, nickname, a role chosen by two toggle icons, and an optional
 * avatar. An avatar comes from the album or camera through `ISNav`, returns in `onActivityResult`,
 * and is uploaded by `uploadImg`; the returned path is written back into `userModel`. The
 * registration button reads `userModel` when it builds the `wxRegister` request. On success it
 * saves the returned user, closes `LoginActivity` and `RegisterActivity`, and opens
 * `VerifyIdentityActivity`. The code button uses the same countdown `handler` as the phone sign-in
 * screen.
 */
package com.jaldevex.duke.ui.account.registered;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.qq.gdt.action.GDTAction;
import com.squareup.picasso.Picasso;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.MatcherTools;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.account.login.LoginActivity;
import com.jaldevex.duke.ui.account.verify.personal.VerifyIdentityActivity;
import com.jaldevex.duke.utils.ActivityManagerUtils;
import com.jaldevex.duke.utils.LogUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirthLoginActivity extends BaseActivity {
    private EditText usernameET;
    TextView codebtn;
    /**
     * Holds the incoming user. Its image URL is replaced after each successful upload, and that
     * URL is sent as `imageUrl` at registration.
     */
    UserModel userModel;
    ImageView bole_register_photo_iv;
    /**
     * `REQUEST_CAMERA_CODE` (200) marks camera results and `REQUEST_CODE` (201) marks album
     * results. `onActivityResult` uses them to tell the two pickers apart.
     */
    int REQUEST_CAMERA_CODE = 200;
    int REQUEST_CODE = 201;
    /**
     * Holds the path returned by the last upload; the same value is copied into `userModel`.
     */
    private String imagePath = "";
    /**
     * Holds either `"qlm"` or `"bole"` and is changed by the two role icons. It becomes `"type"`
     * `"1"` for `"bole"` and `"0"` for anything else.
     */
    private String role = "qlm";
    private ImageView boleIV;
    private ImageView qlmIV;

    private Context context;
    private EditText idCodeET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirth_login);
        changeTitle("快速登录");
        bar.backColor(1);
        bar.titleColor(1);
        bar.titleSize(1);

        // The `"user"` extra is required: `userModel` is used right away to fill the nickname.
        // Without the extra, `onCreate` throws.
        userModel = (UserModel) getIntent().getSerializableExtra("user");
        codebtn = findViewById(R.id.codebtn);
        context = this;
        usernameET = findViewById(R.id.bole_register_username_et);
        EditText nickNameET = findViewById(R.id.bole_register_nickname_et);
        nickNameET.setText(userModel.getNickName());
        EditText passwordEt = findViewById(R.id.bole_register_password_et);
        EditText checkPasswordET = findViewById(R.id.bole_register_check_password_et);
        idCodeET = findViewById(R.id.bole_register_idcode_et);
        boleIV = findViewById(R.id.fast_login_bole_iv);
        qlmIV = findViewById(R.id.fast_login_qlm_iv);
        String intentRole = getIntent().getStringExtra("role");
        if (null != intentRole && !intentRole.equals("")) role = intentRole;
        // Shows the starting role by giving the chosen icon its `check` image and the other its
        // plain image. Tapping either icon swaps the images the same way and sets `role`.
        if (role.equals("qlm")) {
            qlmIV.setImageResource(R.mipmap.usercheck);
            boleIV.setImageResource(R.mipmap.com);
        } else {
            qlmIV.setImageResource(R.mipmap.user);
            boleIV.setImageResource(R.mipmap.comcheck);
        }
        boleIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qlmIV.setImageResource(R.mipmap.user);
                boleIV.setImageResource(R.mipmap.comcheck);
                role = "bole";
            }
        });
        qlmIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qlmIV.setImageResource(R.mipmap.usercheck);
                boleIV.setImageResource(R.mipmap.com);
                role = "qlm";
            }
        });

        codebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same phone check as the code button in `RegisterActivity`: empty or non-matching
                // text shows the format alert and sends nothing.
                if (usernameET.getText() != null && !usernameET.getText().toString().equals("") && MatcherTools.isPhoneMatchered(usernameET.getText().toString())) {
                    // The countdown starts before the request, so the button stays locked for the
                    // full countdown whatever the server replies.
                    waitCode();
                    Map<String, String> params = new HashMap<>();
                    params.put("phone", usernameET.getText().toString());
                    showLoad();
                    NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().sendCode, params, new NetListener() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            dissLoad();
                            if (jsonObject != null) {
                                ILog.log(jsonObject);
                                try {
                                    String message = jsonObject.getString("message");
                                    Tools.showAlert3(context, message);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Tools.showAlert3(context, e.getMessage());
                                }
                            }
                        }
                    });
                } else {
                    Tools.showAlert3(context, "手机号码不符合规范");
                }
            }
        });
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Picasso.get()
                        .load("file://" + path)
                        .resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size)
                        .onlyScaleDown()
                        .tag(context)
                        .into(imageView);
            }
        });
        bole_register_photo_iv = findViewById(R.id.bole_register_photo_iv);
        // Shows the avatar the incoming user already has. If `Tools.objIsNullStr` reports the URL
        // as empty, the layout's default image stays.
        if (!Tools.objIsNullStr(userModel.getImageUrl())) {
            Picasso.get().load(userModel.getImageUrl()).placeholder(R.mipmap.defalut).error(R.mipmap.defalut).tag(_context).into(bole_register_photo_iv);
        }
        bole_register_photo_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers two choices in an action sheet. Both crop to a 1:1 square of 500×500 and
                // return through `onActivityResult`.
                new ActionSheetDialog(ThirthLoginActivity.this)
                        .builder()
                        .setTitle("请选择")
                        .addSheetItem("相册",
                                null, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        showlog("相册");
                                        // Album picker settings: single selection, no camera tile,
                                        // at most one image, and cropping required. The result
                                        // comes back under `REQUEST_CODE`.
                                        ISListConfig config = new ISListConfig.Builder()
                                                .multiSelect(false)
                                                .rememberSelected(false)
                                                .btnBgColor(Color.GRAY)
                                                .btnTextColor(Color.BLUE)
                                                .statusBarColor(Color.parseColor("#3F51B5"))
                                                .title("图片")
                                                .titleColor(Color.WHITE)
                                                .titleBgColor(Color.parseColor("#3F51B5"))
                                                .cropSize(1, 1, 500, 500)
                                                .needCrop(true)
                                                .needCamera(false)
                                                .maxNum(1)
                                                .build();

                                        ISNav.getInstance().toListActivity(ThirthLoginActivity.this, config, REQUEST_CODE);
                                    }
                                }).addSheetItem("拍照", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showlog("拍照");
                                // Camera settings: the photo is cropped to the same 1:1, 500×500
                                // square, and the result comes back under `REQUEST_CAMERA_CODE`.
                                ISCameraConfig config = new ISCameraConfig.Builder()
                                        .needCrop(true)
                                        .cropSize(1, 1, 500, 500)
                                        .build();

                                ISNav.getInstance().toCameraActivity(ThirthLoginActivity.this, config, REQUEST_CAMERA_CODE);
                            }
                        }).show();
            }
        });
        findViewById(R.id.fast_login_in_duke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty password, empty
                // confirmation, then a mismatch. For example, `"abc"` and `"abd"` pass the first
                // two checks and stop at the mismatch alert. The phone and code are not checked
                // here.
                if (passwordEt.getText().toString() == null || passwordEt.getText().toString().equals("")) {
                    Tools.showAlert3(context, "密码不能为空");
                    return;
                }
                if (checkPasswordET.getText().toString() == null || checkPasswordET.getText().toString().equals("")) {
                    Tools.showAlert3(context, "确认密码不能为空");
                    return;
                }
                if (!checkPasswordET.getText().toString().equals(passwordEt.getText().toString())) {
                    Tools.showAlert3(context, "两次输入的密码不同");
                    return;
                }


                // If the user clears the prefilled nickname, the field's hint text is sent
                // instead, so `nickName` is never empty because of a blank field.
                String name = nickNameET.getText() == null || nickNameET.getText().toString() == null || nickNameET.getText().toString().equals("") ? nickNameET.getHint().toString() : nickNameET.getText().toString();
                Map<String, String> params = new HashMap<>();
                params.put("username", usernameET.getText().toString());
                params.put("password", passwordEt.getText().toString());
                params.put("nickName", name);
                // The avatar URL and openid come from `userModel`. The URL is either the one that
                // came in or the last uploaded path.
                params.put("imageUrl", userModel.getImageUrl());
                params.put("openid", userModel.getOpenid());
                params.put("idCode", idCodeET.getText().toString());
                if (role.equals("bole")) {
                    params.put("type", "1");
                } else {
                    params.put("type", "0");
                }
                showLoad();
                // Unlike the phone sign-in screen, this response is not checked for a status.
                // Reading and parsing `"data"` counts as success.
                NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().wxRegister, params, new NetListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dissLoad();
                        if (jsonObject != null) {
                            ILog.log(jsonObject);
                            try {
                                // A missing `"data"` key or a fastjson parse failure jumps to the
                                // catch below, which shows the exception message and stays on this
                                // screen.
                                String dataStr = jsonObject.getString("data");
                                // This local `userModel` hides the field. The field keeps the data
                                // from before registration, while the saved user and token come
                                // from the server's reply.
                                UserModel userModel = JSON.parseObject(dataStr, UserModel.class);
                                Tools.saveUser(context, userModel);
                                Tools.saveToken(context, userModel.getToken());
                                // The registration event is logged once a user came back.
                                GDTAction.logAction("REGISTER");
                                // Stores the new user with `setUser`, where the phone sign-in path
                                // uses `refreshUser`.
                                UserManager.getInstance().setUser(userModel);
                                PushAgent.getInstance(_context).setAlias(userModel.username, "username", new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean isSuccess, String message) {
                                        LogUtil.d("david","message:"+message);
                                    }
                                });
                                // Closing the login and register screens means Back from the
                                // identity screen does not lead to the account screens again.
                                ActivityManagerUtils.getInstance().finishActivity(LoginActivity.class);
                                ActivityManagerUtils.getInstance().finishActivity(RegisterActivity.class);

                                // The `"from"` extra is `"registered"`, so
                                // `VerifyIdentityActivity` receives where it was opened from.
                                Intent intent = new Intent(context, VerifyIdentityActivity.class);
                                intent.putExtra("from","registered");
                                startActivity(intent);
                                finish();


                            } catch (Exception e) {
                                e.printStackTrace();
                                Tools.showAlert3(context, e.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK and non-null data, so a cancelled picker changes nothing.
        // The camera path and the album paths are uploaded.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            //单拍照
            String picturePath = data.getStringExtra("result");
            // The camera returns one path as a string extra under `"result"`. The album returns a
            // list under the same key.
            showlog(picturePath);
            uploadImg(picturePath);
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            //相册选图
            List<String> pathList = data.getStringArrayListExtra("result");
            // Each chosen path is uploaded separately. With `maxNum(1)` the list holds one path,
            // so one upload runs.
            for (String path : pathList) {
                showlog(path);
                uploadImg(path);
            }
        }
    }

    /**
     * Sends the local file path as `"file"` together with a fixed `"module"` value to `upFile`. No
     * loading dialog is shown. On success it reads `data.path`, stores it in `imagePath` and
     * `userModel`, and shows it in the avatar view.
     */
    public void uploadImg(String path) {

        Map<String, String> params = new HashMap<>();
        params.put("file", path);
        params.put("module", "123123");

        NetTools.getInstance().postImageAsynHttp(this, false, BaseUrl.getInstance().upFile, params, new NetListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    showlog(jsonObject.toString());
                    try {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // If `"data"` or `"path"` is missing, the catch shows the exception and
                        // `userModel` keeps its previous image URL.
                        imagePath = data.getString("path");
                        userModel.setImageUrl(imagePath);
                        Picasso.get().load(imagePath).placeholder(R.mipmap.defalut).error(R.mipmap.defalut).tag(context).into(bole_register_photo_iv);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Tools.showAlert3(context, e.getMessage());
                    }
                }
            }
        });
    }

    private void getVerifyToken() {
    }

    public void waitCode() {

        // Counts down 60 seconds on the code button, then re-enables it
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Trace: ticks are sent for 60 down to 0, which is 61 messages about one second
                // apart. The button shows "60s" to "0s" and is unlocked by message 101 about 61
                // seconds after the tap.
                int seconds = 60;

                while (seconds >= 0) {
                    Message msg = new Message();
                    msg.what = 100;
                    msg.obj = seconds + "s";
                    handler.sendMessage(msg);
                    seconds--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged. Counting continues, and that tick follows
                        // the previous one with no pause.
                        e.printStackTrace();
                    }
                }

                handler.sendEmptyMessage(101);

            }

        }).start();


    }

    /**
     * Initialised with the activity, so it is bound to the main looper before any click. Message
     * 100 shows the countdown text from `obj` and disables `codebtn`; message 101 re-enables it
     * and restores the default label.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                codebtn.setText(msg.obj.toString());
                codebtn.setEnabled(false);
            } else if (msg.what == 101) {
                codebtn.setEnabled(true);
                codebtn.setText("获取验证码");
            }

            super.handleMessage(msg);
        }

    };
}
