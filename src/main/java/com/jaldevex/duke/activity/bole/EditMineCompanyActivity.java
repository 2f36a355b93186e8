/*
 * Creates a new company from a typed name, a typed code and an uploaded image. Tapping the image
 * opens an action sheet that launches the gallery selector or the camera. onActivityResult passes
 * the returned path to uploadImg, which posts the file and stores the server's path in imagePath.
 * Save then posts the name, the code and imagePath to the create-company endpoint. On status "200"
 * the verification-status screen opens, both verification screens are closed, and the typed name
 * is returned. imagePath is the only state shared between the upload path and the save path.
 */
package com.jaldevex.duke.activity.bole;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.MyOnClickListener;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.global.GlideApp;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.account.verify.company.VerifyCompanyActivity;
import com.jaldevex.duke.ui.account.verify.personal.VerifyIdentityActivity;
import com.jaldevex.duke.ui.account.verify.status.VerifyStatusActivity;
import com.jaldevex.duke.utils.ActivityManagerUtils;
import com.jaldevex.duke.utils.LogUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改会员信息_修改公司
 */
public class EditMineCompanyActivity extends BaseActivity {

    /**
     * These two codes let onActivityResult tell camera results (200) apart from gallery results
     * (201). Nothing reassigns them, even though they are not final.
     */
    int REQUEST_CAMERA_CODE = 200;
    int REQUEST_PHOTO_CODE = 201;
    /**
     * Empty until an upload succeeds, so saving first sends an empty "blUrl". Each later
     * successful upload overwrites it.
     */
    private String imagePath = "";
    private EditText nameET, bcCodeET;
    private TextView numberTV;
    private ImageView imageIV;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bole_input_company);

        changeTitle("输入公司名称 ");

        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);

        showBack2();

        context = this;
        nameET = findViewById(R.id.bole_edit_mine_company_name_et);
        numberTV = findViewById(R.id.bole_input_company_number_tv);
        bcCodeET = findViewById(R.id.bole_edit_mine_company_bccode_et);
        imageIV = findViewById(R.id.bole_edit_mine_company_yinye_iv);

        // The counter shows the current length of the name. Typing "Acme" shows 4. It changes only
        // after an edit, so until then it shows whatever the layout holds.
        nameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numberTV.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Nothing checks the fields here: empty name, code or image path are sent as they are, and
        // only the server's status decides the outcome.
        showRightText("保存", new MyOnClickListener() {
            @Override
            public void onClick(View v) {

                // 上传
                Map<String, String> map = new HashMap<>();
                map.put("bcCode",bcCodeET.getText().toString());
                map.put("blUrl",imagePath);
                map.put("name",nameET.getText().toString());
                showLoad();
                // The request carries the stored token; BaseUrl supplies the create-company
                // address.
                NetTools.getInstance().postAsynHttpWithAuthorization(context, BaseUrl.getInstance().createCompany, map,
                        new NetListener() {
                            @Override
                            public void onResponse(JSONObject json) {
                                // The loading indicator is dismissed first. A null response ends
                                // the callback with no feedback.
                                dissLoad();
                                if (json != null) {
                                    ILog.log(json);
                                    try {
                                        String status = json.getString("status");
                                        if (status.equals("200")) {
                                            // 成功 跳转到审核界面
                                            startActivity(new Intent(context, VerifyStatusActivity.class));
                                            ActivityManagerUtils.getInstance().finishActivity(VerifyIdentityActivity.class);
                                            ActivityManagerUtils.getInstance().finishActivity(VerifyCompanyActivity.class);
                                            // The name is read from the field when the response
                                            // arrives, so an edit made during the request is what
                                            // gets returned.
                                            setResult(RESULT_OK, new Intent().putExtra("company", nameET.getText().toString()));
                                            finish();
                                        } else {
                                            Tools.showAlert3(context, json.getString("message"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Tools.showAlert3(context, e.getMessage());
                                    }
                                }
                            }
                        }, Tools.getToken(context));
            }
        });
        imageIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action sheet offers two items: gallery ("相册") and camera ("拍照"). Each one
                // leads back to onActivityResult with its own request code.
                new ActionSheetDialog(context)
                        .builder()
                        .setTitle("请选择")
                        .addSheetItem("相册", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showlog("相册");
                                // Configured for a single image with no crop and no camera tile,
                                // so a normal pick yields a one-element list.
                                ISListConfig config = new ISListConfig.Builder()
                                        // 是否多选
                                        .multiSelect(false)
                                        // 是否记住上次选中记录
                                        .rememberSelected(false)
                                        // 按钮背景色
                                        .btnBgColor(Color.GRAY)
                                        // 按钮文字颜色
                                        .btnTextColor(Color.BLUE)
                                        // 使用沉浸式状态栏
                                        .statusBarColor(Color.parseColor("#3F51B5"))
                                        // 自定义标题
                                        .title("图片")
                                        // 标题文字颜色
                                        .titleColor(Color.WHITE)
                                        // TitleBar背景色
                                        .titleBgColor(Color.parseColor("#3F51B5"))
                                        // 裁剪大小。needCrop为true的时候配置
                                        .cropSize(1, 1, 500, 500)
                                        // 是否裁剪
                                        .needCrop(false)
                                        // 第一个是否显示相机
                                        .needCamera(false)
                                        // 最大选择图片数量
                                        .maxNum(1)
                                        .build();


                                // 跳转到图片选择器
                                ISNav.getInstance().toListActivity(context, config, REQUEST_PHOTO_CODE);
                            }
                        })
                        .addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ISCameraConfig config = new ISCameraConfig.Builder()
                                        .needCrop(false)
                                        .cropSize(1, 1, 500, 500)
                                        .build();
                                // The camera result comes back with REQUEST_CAMERA_CODE as one
                                // path string.
                                ISNav.getInstance().toCameraActivity(context, config, REQUEST_CAMERA_CODE);
                            }
                        })
                        .show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns a single path under "result", while the gallery returns a list under
        // the same key. Cancelled picks and null data fall through both branches and are ignored.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            LogUtil.d("david", "REQUEST_CAMERA_CODE:" + path);
            uploadImg(path);
        } else if (requestCode == REQUEST_PHOTO_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            // With maxNum(1) the list normally holds one path. If it held more, each would be
            // uploaded, and whichever response arrived last would set imagePath.
            for (String path : pathList) {
                LogUtil.d("david", "REQUEST_PHOTO_CODE:" + path);
                uploadImg(path);
            }
        }
    }

    /**
     * Posts the local file path as "file" with module "company". It then takes "data.path" from
     * the response, stores it in imagePath for the later save, and loads it into the image view.
     * The response status is not checked: a reply without "data" or "path" throws, and the catch
     * shows the exception message.
     */
    public void uploadImg(final String path) {


        showLoad();
        Map<String, String> map = new HashMap<String, String>();
        map.put("file", path);
        map.put("module", "company");


        NetTools.getInstance().postImageAsynHttp(this, false, BaseUrl.getInstance().upFile, map, new NetListener() {
            @Override
            public void onResponse(JSONObject json) {
                dissLoad();
                if (json != null) {
                    showlog(json.toString());
                    try {
                        JSONObject data = json.getJSONObject("data");
                        imagePath = data.getString("path");
                        // Glide shows R.mipmap.upload when the image cannot be loaded; HIGH
                        // priority asks it to fetch this request ahead of lower-priority ones.
                        GlideApp.with(context).load(imagePath).apply(new RequestOptions().error(R.mipmap.upload).priority(Priority.HIGH)).into(imageIV);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Tools.showAlert3(context, e.getMessage());
                    }
                }
            }

        });
    }

}
