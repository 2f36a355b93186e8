/*
 * Completes sign-up for a phone number passed in the "username" intent extra. The number is shown
 * read-only, while the user picks a role, enters a nickname and password, and can upload an
 * avatar. The avatar goes from the action sheet through the ISNav image selector to
 * onActivityResult and then to uploadImg, whose response stores the server path in imagePath and
 * shows the image. The submit button checks the passwords and posts username, password, nickname,
 * imagePath and a type derived from role to the register endpoint. On success it saves user and
 * token, sets a push alias and opens VerifyIdentityActivity. role and imagePath are the fields
 * these steps share.
 */
package com.jaldevex.duke.ui.account.registered;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.qq.gdt.action.GDTAction;
import com.squareup.picasso.Picasso;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.ILog;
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

import org.json.JSONObject;

public class FastLoginActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate and used as the context for alerts, requests and intents in
     * the callbacks.
     */
    private Context context;
    private ImageView boleIV;
    private ImageView qlmIV;
    /**
     * The two request codes let onActivityResult tell a camera capture (200) from an album pick
     * (201).
     */
    int REQUEST_CAMERA_CODE = 200;
    int REQUEST_CODE = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_login);
        changeTitle("快速登录");
        super.bar.backColor(1);
        super.bar.titleColor(1);
        super.bar.titleSize(1);
        context = this;
        // phoneNum is what gets sent as username at submit, not the text of usernameET; the field
        // is made unfocusable so the displayed number cannot be edited.
        String phoneNum = getIntent().getStringExtra("username");
        EditText usernameET =  findViewById(R.id.bole_register_username_et);
        final EditText nickNameET =  findViewById(R.id.bole_register_nickname_et);
        final EditText password_ET =  findViewById(R.id.bole_register_password_et);
        final EditText passwordCheck_ET = findViewById(R.id.bole_register_check_password_et);
        usernameET.setText(phoneNum);
        usernameET.setFocusable(false);
        boleIV = findViewById(R.id.fast_login_bole_iv);
        qlmIV = findViewById(R.id.fast_login_qlm_iv);
        // An absent or empty "role" extra keeps the default "qlm"; any other value replaces it.
        String _role = getIntent().getStringExtra("role");
        if (_role != null && !_role.equals("")) {
            role = _role;
        }
        // Only "qlm" shows the job-seeker icon as checked; any other role, including "bole", shows
        // the company icon as checked.
        if (role.equals("qlm")) {
            qlmIV.setImageResource(R.mipmap.usercheck);
            boleIV.setImageResource(R.mipmap.com);
        } else {
            qlmIV.setImageResource(R.mipmap.user);
            boleIV.setImageResource(R.mipmap.comcheck);
        }
        // Each icon's handler sets both images and the role together, so exactly one icon appears
        // checked and it always matches role.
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
        bole_register_photo_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet offers album and camera; both paths crop to a 1:1 ratio at 500 by 500,
                // so the uploaded avatar is square.
                new ActionSheetDialog(FastLoginActivity.this)
                        .builder()
                        .setTitle("请选择")
                        .addSheetItem("相册", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        FastLoginActivity.this.showlog("相册");
                                        // Single selection with maxNum 1 and no camera tile; the
                                        // result comes back under REQUEST_CODE as a string list.
                                        ISListConfig config = new ISListConfig.Builder()
                                                // 是否多选
                                                .multiSelect(false)
                                                // 是否记住上次选中记录
                                                .rememberSelected(false)
                                                // “确定”按钮背景色
                                                .btnBgColor(Color.GRAY)
                                                // “确定”按钮文字颜色
                                                .btnTextColor(Color.BLUE)
                                                // 状态栏颜色
                                                .statusBarColor(Color.parseColor("#3F51B5"))
                                                .title("图片")
                                                .titleColor(Color.WHITE)
                                                .titleBgColor(Color.parseColor("#3F51B5"))
                                                .cropSize(1, 1, 500, 500)
                                                .needCrop(true)
                                                // 第一个是否显示相机
                                                .needCamera(false)
                                                // 最大选择图片数量
                                                .maxNum(1)
                                                .build();
                                        ISNav.getInstance().toListActivity(FastLoginActivity.this, config, REQUEST_CODE);
                                    }
                                })
                        .addSheetItem("拍照", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        FastLoginActivity.this.showlog("拍照");
                                        // The camera result comes back under REQUEST_CAMERA_CODE
                                        // as a single path string.
                                        ISCameraConfig config = new ISCameraConfig.Builder()
                                                .needCrop(true) // 裁剪
                                                .cropSize(1, 1, 500, 500) // 裁剪宽高比及尺寸
                                                .build();
                                        ISNav.getInstance().toCameraActivity(FastLoginActivity.this, config, REQUEST_CAMERA_CODE);
                                    }
                                }).show();
            }
        });

        findViewById(R.id.fast_login_in_duke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three checks run in order: the password must be non-empty, the confirmation must
                // be non-empty, and the two must match. Each failure shows its own alert and
                // stops. For example, "abc" and "abd" give the mismatch alert and send no request.
                if (password_ET.getText().toString() != null && !password_ET.getText().toString().equals("")) {
                    if (passwordCheck_ET.getText().toString() != null && !passwordCheck_ET.getText().toString().equals("")) {
                        if (!passwordCheck_ET.getText().toString().equals(password_ET.getText().toString())) {
                            Tools.showAlert3(context,"两次输入的密码不同");
                            return;
                        }
                        String nickName = "";
                        // An empty nickname falls back to the field's hint text, so the hint the
                        // user sees is what gets submitted.
                        if (nickNameET.getText() != null && nickNameET.getText().toString() != null && !nickNameET.getText().toString().equals("")) {
                            nickName = nickNameET.getText().toString();
                        } else {
                            nickName = nickNameET.getHint().toString();
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("username", phoneNum);
                        params.put("password", password_ET.getText().toString());
                        params.put("nickName", nickName);
                        // imagePath is still "" unless an upload response arrived before the tap,
                        // so a registration without an avatar sends an empty string.
                        params.put("imageUrl", imagePath);
                        // Maps "bole" to type "1" and every other role to "0".
                        if (role.equals("bole")) {
                            params.put("type", "1");
                        } else {
                            params.put("type", "0");
                        }
                        // The loader shown here is dismissed first thing in the callback, whatever
                        // the response.
                        showLoad();
                        NetTools.getInstance().postAsynHttp(context, BaseUrl.getInstance().register, params, new NetListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                dissLoad();
                                if (response != null) {
                                    ILog.log(response);
                                    String json = null;
                                    try {
                                        // The registration event is logged before "data" is read,
                                        // so it is recorded even if parsing then fails.
                                        GDTAction.logAction("REGISTER"); //统计广点通 注册
                                        json = response.getString("data");
                                        UserModel user = JSON.parseObject(json, UserModel.class);
                                        Tools.saveUser(context, user);
                                        Tools.saveToken(context, user.getToken());
                                        AppApplication.getInstance().loginOk = 1;
                                        UserManager.getInstance().setUser(user);
                                        //设置别名
                                        PushAgent.getInstance(_context).setAlias(user.username, "username", new UTrack.ICallBack() {
                                            @Override
                                            public void onMessage(boolean isSuccess, String message) {
                                                LogUtil.d("pushlog", "message:" + message);
                                            }
                                        });
                                        //关闭登录界面和注册界面
                                        ActivityManagerUtils.getInstance().finishActivity(LoginActivity.class);
                                        ActivityManagerUtils.getInstance().finishActivity(RegisterActivity.class);
                                        // VerifyIdentityActivity receives "from" set to
                                        // "registered"; this screen then finishes, so pressing
                                        // back there does not return here.
                                        Intent intent = new Intent(context, VerifyIdentityActivity.class);
                                        intent.putExtra("from","registered");
                                        startActivity(intent);
                                        finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Tools.showAlert3(context,e.getMessage());
                                    }

                                }
                            }
                        });

                    } else {
                        Tools.showAlert3(context,"确认密码不能为空");
                    }
                } else {
                    Tools.showAlert3(context,"密码不能为空");
                }
            }
        });
    }


    /**
     * Avatar view; its click opens the picker, and uploadImg replaces its image once the upload
     * returns.
     */
    private ImageView bole_register_photo_iv;
    /**
     * Server path of the uploaded avatar; it stays "" until an upload response supplies
     * "data.path".
     */
    private String imagePath = "";  //头像
    private String role = "qlm";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require RESULT_OK and non-null data, so a cancelled picker or camera
        // changes nothing.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK && data != null) {
            showlog(data.getStringExtra("result"));
            uploadImg(data.getStringExtra("result"));
        } else if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The album returns a list under the same "result" key, and each path is uploaded.
            // With maxNum 1 there is one entry; if there were several, each response would
            // overwrite imagePath and the last to arrive would win.
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                showlog(path);
                uploadImg(path);
            }
        }
    }

    /**
     * 上传图片
     */
    public void uploadImg(String path) {
        // "file" carries the local path for postImageAsynHttp to upload, and "module" is a fixed
        // value sent with every upload.
        Map<String, String> params = new HashMap<>();
        params.put("file", path);
        params.put("module", "123123");
        NetTools.getInstance().postImageAsynHttp(this, false, BaseUrl.getInstance().upFile, params, new NetListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    showlog(response.toString());
                    try {
                        // The server path is read from "data.path". If either key is missing, the
                        // exception is caught below and shown as an alert, and imagePath keeps its
                        // previous value.
                        JSONObject json = response.getJSONObject("data");
                        imagePath = json.getString("path");
                        // Loads the uploaded image from the returned path into the avatar view,
                        // using the default image as placeholder and on error.
                        Picasso.get()
                                .load(imagePath)
                                .placeholder(R.mipmap.defalut)
                                .error(R.mipmap.defalut)
                                .tag(context)
                                .into(bole_register_photo_iv);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Tools.showAlert3(context,e.getMessage());
                    }
                }
            }
        });
    }



}
