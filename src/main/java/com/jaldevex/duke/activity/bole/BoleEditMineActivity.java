/*
 * Shows and edits the signed-in user's profile. onCreate fetches the user info, caches it with
 * Tools.saveUser and fills the rows. Each row opens its own editor: a text dialog, a picker, an
 * action sheet, or a child activity whose result comes back through onActivityResult. A chosen
 * avatar is cropped, uploaded by uploadImg, and its returned path is kept in imagePath, the state
 * shared with the confirm handler. Confirm posts the row values with the token; on status "200" it
 * updates the cached user and UserManager, then finishes.
 */
package com.jaldevex.duke.activity.bole;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.global.GlideApp;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.utils.GlideRoundTransform;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BoleEditMineActivity extends BaseActivity{
  private Context context;
  private TextView dutyTV;
  private TextView nameTV;
  private TextView companyTV;
  private TextView emailTV;
  private TextView sexTV;
  private ImageView imageIV;
  /**
   * Avatar path sent as imageUrl on confirm; set from the fetched profile or from the upload
   * response. Stays empty for a user with no avatar, so an empty string is sent.
   */
  private String imagePath = "";
  /**
   * Both codes differ from 0 and 3, the duty and company codes, so onActivityResult can tell every
   * result apart.
   */
  int REQUEST_CAMERA_CODE = 200;
  int REQUEST_PHOTO_CODE = 201;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bole_edit_mine1);

    Intent intt = getIntent();
    // Defaults to 0 when the extra is absent; only the value 1 changes the screen, by hiding the
    // company and duty rows further down.
    int isQLM = intt.getIntExtra("isQLM",0);

    changeTitle("个人信息");
    bar.backColor(2);
    bar.titleColor(2);
    bar.titleSize(1);
    showBack2();
    context = this;
    dutyTV = findViewById(R.id.bole_edit_mine_duty_tv);
    nameTV = findViewById(R.id.bole_edit_mine_name_tv);
    companyTV = findViewById(R.id.bole_edit_mine_company_tv);
    emailTV = findViewById(R.id.bole_edit_mine_email_tv);
    sexTV = findViewById(R.id.bole_edit_mine_sex_tv);
    imageIV = findViewById(R.id.bole_edit_mine_image_iv);

    // The matching dissLoad runs first in the response callback, before the null check, so the
    // indicator is dismissed even when no JSON comes back.
    showLoad();
    //获取个人信息
    HashMap<String, String> mapper = new HashMap<String, String>();
    // Sends an empty parameter map; the token passed as the last argument identifies whose profile
    // is returned.
    NetTools.getInstance().postAsynHttp(context, true, BaseUrl.getInstance().userInfo, mapper, new NetListener() {
      @Override
      public void onResponse(JSONObject jo) {
        dissLoad();
        if (jo != null) {
          ILog.log(jo);
          try {

            // A missing "data" field or a parse failure throws into the catch below, which shows
            // the exception message and leaves every row as it was.
            final UserModel um = JSON.parseObject(jo.getString("data"), UserModel.class);
            // Caching here gives the confirm handler a base object when it later calls
            // Tools.getUser.
            Tools.saveUser(context, um);
            imagePath = um.getImageUrl();
            // Only non-empty values replace a row; a null or empty field keeps the layout's prompt
            // text and colour, which the confirm handler later turns back into an empty value.
            if (um.getCompanyJob() != null&&!um.getCompanyJob().equals("")){
              dutyTV.setText(um.getCompanyJob());
              dutyTV.setTextColor(Color.parseColor("#333333"));
            }
            if (um.getCompanyName() != null&&!um.getCompanyName().equals("")){
              companyTV.setText(um.getCompanyName());
              companyTV.setTextColor(Color.parseColor("#333333"));
            }
            if (um.getNickName() != null&&!um.getNickName().equals("")){
              nameTV.setText(um.getNickName());
              nameTV.setTextColor(Color.parseColor("#333333"));
            }
            // Any sex other than "1", including null, is shown as 女, so after a successful load
            // the sex row never keeps its prompt.
            if ("1".equals(um.getSex())){
              sexTV.setText("男");
              sexTV.setTextColor(Color.parseColor("#333333"));
            }else {
              sexTV.setText("女");
              sexTV.setTextColor(Color.parseColor("#333333"));
            }
            if (um.getEmail() != null&&!um.getEmail().equals("")){
              emailTV.setText(um.getEmail());
              emailTV.setTextColor(Color.parseColor("#333333"));
            }


            if (um.getImageUrl()!= null && !um.getImageUrl().equals("")){
              imagePath = um.getImageUrl();
              // Uses the default drawable both while loading and on failure, with rounded corners
              // from GlideRoundTransform given 25dp converted to pixels.
              GlideApp.with(context)
                      .load(um.getImageUrl())
                      .apply(
                              new RequestOptions()
                                      .placeholder(ContextCompat.getDrawable(BoleEditMineActivity.this, R.mipmap.defalut))
                                      .error(ContextCompat.getDrawable(BoleEditMineActivity.this, R.mipmap.defalut))
                                      .transform(new GlideRoundTransform(context, Tools.dip2px(context,25)))
                                      .priority(Priority.HIGH))
                      .into(imageIV);
            }

          } catch (Exception ex) {
            ex.printStackTrace();
            Tools.showAlert3(context, ex.getMessage());
          }
        }
      }
    }, Tools.getToken(context));


    RelativeLayout nameRL = findViewById(R.id.bole_edit_mine_name_rl);
    nameRL.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The dialog only changes the row text; nothing reaches the server until confirm.
        // Confirming an empty field leaves the row blank, which differs from the prompt and is
        // therefore sent as an empty name.
        final EditText et = new EditText(context);
        et.setHint("请输入姓名");
        et.setBackground(null);
        et.setLeft(20);
        new AlertDialog.Builder(context).setTitle("输入姓名")
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    nameTV.setText(et.getText().toString());
                    nameTV.setTextColor(Color.parseColor("#333333"));
                  }
                }).setNegativeButton("取消",null).show();
      }
    });
    RelativeLayout emailRL = findViewById(R.id.bole_edit_mine_email_rl);
    emailRL.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Same flow as the name dialog: the text entered becomes the row text as typed, with no
        // format check, and is sent only on confirm.
        final EditText et = new EditText(context);
        et.setHint("请输入邮箱");
        et.setBackground(null);
        et.setLeft(20);
        new AlertDialog.Builder(context).setTitle("输入邮箱")
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    emailTV.setText(et.getText().toString());
                    emailTV.setTextColor(Color.parseColor("#333333"));
                  }
                }).setNegativeButton("取消",null).show();
      }
    });
    RelativeLayout dutyRL = findViewById(R.id.bole_edit_mine_duty_rl);
    dutyRL.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, EditMineDutyActivity.class);
        // The prompt text is held back, so the duty editor opens empty rather than showing the
        // prompt as a value; its result returns under request code 0.
        if (!dutyTV.getText().toString().equals("请填写您的职务")) {
          intent.putExtra("duty", dutyTV.getText().toString());
        }
        startActivityForResult(intent, 0);
      }
    });
    RelativeLayout companyRL = findViewById(R.id.bole_edit_mine_company_rl);
    // Hiding only removes the rows from view. The duty shown is still read and sent on confirm.
    if (isQLM == 1){
      companyRL.setVisibility(View.GONE);
      dutyRL.setVisibility(View.GONE);

    }
    companyRL.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both options return under request code 3. Only the company row text is refreshed, and
        // that value is not included in the update request.
        new ActionSheetDialog(context)
                .builder()
                .setTitle("请选择")
                .addSheetItem("加入公司", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                          @Override
                          public void onClick(int which) {
                            Intent intent = new Intent(context, EditMineAddCompanyActivity.class);
                            startActivityForResult(intent, 3);
                          }
                        })
                .addSheetItem("新增公司", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                          @Override
                          public void onClick(int which) {
                            Intent intent = new Intent(context, EditMineCompanyActivity.class);
                            // As with duty, the prompt is not passed as an existing company name.
                            if (!companyTV.getText().toString().equals("请填写公司名称")) {
                              intent.putExtra("company", companyTV.getText().toString());
                            }
                            startActivityForResult(intent, 3);
                          }
                        })
                .show();

      }
    });
    RelativeLayout sexRL = findViewById(R.id.bole_edit_mine_sex_rl);
    sexRL.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The picker's first index maps straight into this list: options1 0 gives 男, 1 gives 女.
        final List<String> content = new ArrayList<String>();
        content.add("男");
        content.add("女");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(BoleEditMineActivity.this.context, new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int option2, int options3, View v) {
            sexTV.setText(content.get(options1));
            sexTV.setTextColor(Color.parseColor("#333333"));
          }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.blue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.blue))//取消按钮文字颜色
                .build();
        pvOptions.setPicker(content);//添加数据源

        pvOptions.show();

      }
    });
    RelativeLayout imageRL = findViewById(R.id.bole_edit_mine_image_rl);
    imageRL.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        new ActionSheetDialog(BoleEditMineActivity.this.context)
                .builder()
                .setTitle("请选择")
                .addSheetItem("相册", null, new ActionSheetDialog.OnSheetItemClickListener() {
                  @Override
                  public void onClick(int which) {
                    showlog("相册");
                    // Single selection with a square crop to 500 by 500. The result arrives under
                    // REQUEST_PHOTO_CODE as a list of paths in the "result" extra.
                    ISListConfig listConfig = new ISListConfig.Builder()
                            .multiSelect(false)/*是否多选*/
                            .rememberSelected(false)/*重新开启的时候是否保存第一次选择的图片*/
                            .btnBgColor(Color.GRAY)/*按钮的背景色*/
                            .btnTextColor(Color.BLUE)/*按钮的字体颜色*/
                            .statusBarColor(Color.parseColor("#3F51B5"))/*状态栏的颜色*/
                            .title("图片")/*标题文字*/
                            .titleColor(Color.WHITE)/*标题颜色*/
                            .titleBgColor(Color.parseColor("#3F51B5"))/*标题栏背景*/
                            .cropSize(1, 1, 500, 500)/*裁剪大小。needCrop为true的时候配置*/
                            .needCrop(true)/*是否裁剪*/
                            .needCamera(false)/*第一个条目是否是相机*/
                            .maxNum(1)/*最大选择图片数量*/
                            .build();
                    ISNav.getInstance().toListActivity(context, listConfig, REQUEST_PHOTO_CODE);
                  }
                })
                .addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                  @Override
                  public void onClick(int which) {
                    showlog("拍照");
                    // The camera path uses the same crop, but its result arrives as a single path
                    // string under REQUEST_CAMERA_CODE.
                    ISCameraConfig config = new ISCameraConfig.Builder()
                            .needCrop(true)
                            .cropSize(1, 1, 500, 500)
                            .build();
                    ISNav.getInstance().toCameraActivity(context, config, REQUEST_CAMERA_CODE);
                  }
                })
                .show();
      }
    });
    findViewById(R.id.bole_edit_mine_confirm_ll).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Map<String, String> map = new HashMap<String, String>();
        // The request carries whatever each row displays, not only the fields the user changed;
        // a row still showing its prompt is sent empty. The company is not part of it.
        final String duty = dutyTV.getText().toString().equals("请填写您的职务") ? "" : dutyTV.getText().toString();
        final String name = nameTV.getText().toString().equals("请填写您的名字") ? "" : nameTV.getText().toString();
        final String email = emailTV.getText().toString().equals("请填写您的邮箱") ? "" : emailTV.getText().toString();
        map.put("companyJob", duty);
        map.put("email", email);
        map.put("imageUrl", imagePath);
        map.put("nickName", name);
        // Reverses the mapping used on load: 男 gives "1", anything else gives "0". A stored sex
        // other than "0" or "1" is shown as 女 and therefore saved as "0".
        if (sexTV.getText().toString().equals("男")){
          map.put("sex","1");
        }else {
          map.put("sex","0");
        }
        showLoad();
        // Unlike the profile fetch, this goes through the authorization variant, with the token
        // passed last.
        NetTools.getInstance().postAsynHttpWithAuthorization(context, BaseUrl.getInstance().updateInfo, map, new NetListener() {
          @Override
          public void onResponse(JSONObject jo) {
            dissLoad();
            if (jo != null) {
              ILog.log(jo);
              try {
                 // The status is compared as a string. A response without "status" throws into the
                 // catch and shows the exception message, and the screen stays open.
                 if (jo.getString("status").equals("200")){
                   //修改成功
                   UserModel um = Tools.getUser(context);

                   um.setCompanyJob(duty);
                   um.setNickName(name);
                   um.setImageUrl(imagePath);
                   // Recomputed from the row at response time. A picker change made while the
                   // request was in flight would be cached even though it was not sent.
                   um.setSex(sexTV.getText().toString().equals("男") ? "1" : "0");
                   um.setEmail(email);
                   Tools.saveUser(context,um);
                   UserManager.getInstance().setUser(um);
                   Tools.showAlert3(_context,"保存成功");
                   finish();
                 }else {
                   Tools.showAlert3(context, jo.getString("message"));
                 }

              } catch (Exception ex) {
                ex.printStackTrace();
                Tools.showAlert3(context, ex.getMessage());
              }
            }
          }
        },Tools.getToken(context));

      }
    });




  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Duty result: a returned "duty" extra fills the row. A null extra resets the row to its
    // prompt and prompt colour, so confirm then sends an empty duty.
    if (requestCode == 0 && resultCode == RESULT_OK) {
      String text = data.getStringExtra("duty");
      if (text != null) {
        Log.d("text", text);
        dutyTV.setTextColor(Color.parseColor("#333333"));
        dutyTV.setText(text);
      } else {
        dutyTV.setText("请填写您的职务");
        dutyTV.setTextColor(Color.parseColor("#999999"));
      }
    }
    if (requestCode == 1 && resultCode == RESULT_OK) {
      String text = data.getStringExtra("name");
      if (text != null) {
        Log.d("text", text);
        nameTV.setTextColor(Color.parseColor("#333333"));
        nameTV.setText(text);
      } else {
        nameTV.setText("请填写您的名字");
        nameTV.setTextColor(Color.parseColor("#999999"));
      }
    }
    if (requestCode == 2 && resultCode == RESULT_OK) {
      String text = data.getStringExtra("email");
      if (text != null) {
        Log.d("text", text);
        emailTV.setTextColor(Color.parseColor("#333333"));
        emailTV.setText(text);
      } else {
        emailTV.setText("请填写您的邮箱");
        emailTV.setTextColor(Color.parseColor("#999999"));
      }
    }
    // Company result, handled the same way as duty. It changes only what the row shows.
    if (requestCode == 3 && resultCode == RESULT_OK) {
      String text = data.getStringExtra("company");
      if (text != null) {
        Log.d("text", text);
        companyTV.setTextColor(Color.parseColor("#333333"));
        companyTV.setText(text);
      } else {
        companyTV.setText("请填写公司名称");
        companyTV.setTextColor(Color.parseColor("#999999"));
      }
    }

    // A local file path from the camera; uploadImg replaces imagePath only once the server
    // replies.
    if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
      if (data != null) {
        //拍照结果的本地路径，上传
        String imgPath = data.getStringExtra("result");
        showlog(imgPath);
        uploadImg(imgPath);
      }
    } else if (requestCode == REQUEST_PHOTO_CODE && resultCode == RESULT_OK) {
      if (data != null) {
        // maxNum(1) limits this to one path in practice. With more, each upload would overwrite
        // imagePath, and the last response to arrive would win.
        List<String> paths = data.getStringArrayListExtra("result");
        for (String item : paths) {
          showlog(item);
          uploadImg(item);
        }
      }
    }
  }



  //上传图片
  public void uploadImg(String path){
    // The local path goes under "file" and the upload is tagged with module "user";
    // postImageAsynHttp receives both as plain map entries.
    Map<String,String> map = new HashMap<>();
    map.put("file",path);
    map.put("module","user");

    // No loading indicator is shown here, so confirm can be pressed before the upload finishes and
    // would then send the previous imagePath.
    NetTools.getInstance().postImageAsynHttp(BoleEditMineActivity.this, false, BaseUrl.getInstance().upFile, map, new NetListener() {
      @Override
      public void onResponse(JSONObject jo) {
        if (jo != null) {
          showlog(jo.toString());
          try {
            JSONObject data = jo.getJSONObject("data");
            //上传成功，成员变量中去赋值
            imagePath = data.getString("path");
            GlideApp.with(context)
                    .load(imagePath)
                    .apply(
                            new RequestOptions()
                                    .placeholder(ContextCompat.getDrawable(BoleEditMineActivity.this, R.mipmap.defalut))
                                    .error(ContextCompat.getDrawable(BoleEditMineActivity.this, R.mipmap.defalut))
                                    .transform(new GlideRoundTransform(context, Tools.dip2px(context,25)))
                                    .priority(Priority.HIGH))
                    .into(imageIV);
          } catch (Exception ex) {
            ex.printStackTrace();
            Tools.showAlert3(context, ex.getMessage());
          }
        }
      }
    });
  }

}
