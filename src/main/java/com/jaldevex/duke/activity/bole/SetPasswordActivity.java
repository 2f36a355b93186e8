/*
 * Lets the signed-in user reset their password by phone. The get-code button checks the phone
 * format and that it equals the logged-in username, asks checkRegister whether the number is
 * registered, and only then posts to sendCode. The submit button checks the format again, compares
 * the two password fields, and posts username, vcode and password to forgetPassword, opening
 * BoleSettingActivity when the status is "200". Both handlers share isPhoneNumberUsed: the
 * registration check sets it and submit refuses while it is false. Because it starts true, submit
 * also proceeds when the get-code step was never run.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.MatcherTools;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**设置密码
 * */
public class SetPasswordActivity extends BaseActivity {
	private Context context;
	EditText phoneET, vcodeET, pwdET, confirmET;
	
	/**
	 * Written only by the checkRegister response (true when registered, false otherwise) and read
	 * by the submit handler.
	 */
	Boolean isPhoneNumberUsed = true;
	/**
	 * Recomputed on every submit click before it is read, so its starting value is never used.
	 */
	Boolean isConfirmPwd = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bole_set_password);

		changeTitle("设置密码");
		bar.backColor(2);
		bar.titleColor(2);
		bar.titleSize(1);
		showBack2();

		context = this;

		phoneET = findViewById(R.id.bole_set_password_phone_number_tv);
		vcodeET = findViewById(R.id.bole_set_password_code_tv);
		pwdET = findViewById(R.id.bole_set_password_pwd_et);
		confirmET = findViewById(R.id.bole_set_password_confirmpwd_et);

		findViewById(R.id.bole_set_password_get_code_ll).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Rejects a null or empty field, or text that
						// MatcherTools.isPhoneMatchered refuses; submit repeats the same test.
						if (phoneET.getText() == null
								|| phoneET.getText().toString().equals("")
								|| !MatcherTools.isPhoneMatchered(phoneET
										.getText().toString())) {
							Tools.showAlert3(context, "手机号码不符合规范");
							return;
						} else {

							// Codes are sent only to the number the user logged in with; submit
							// does not repeat this comparison.
							if (!Tools.getUser(context).getUsername().equals(phoneET.getText().toString())) {
								Tools.showAlert3(context, "手机号码与当前登录用户不符");
								return;
							}
							
							Map<String, String> params = new HashMap<String, String>();
							params.put("phone", phoneET.getText().toString());

							showLoad();
							NetTools.getInstance().getAsynHttp(context,
									BaseUrl.getInstance().checkRegister, params,
									new NetListener() {

										@Override
										public void onResponse(JSONObject result) {

											dissLoad();
											// A null result only hides the loader, with no message
											// shown.
											if (result == null) {

											} else {
												ILog.log(result);
												try {
													// A true "data" field means the number is
													// registered; a missing or non-boolean field throws
													// JSONException, which the catch below shows as an
													// alert.
													Boolean isOk = result
															.getBoolean("data");
													if (isOk) {
														isPhoneNumberUsed = true;
														// 获取短信验证码

														Map<String, String> params = new HashMap<String, String>();
														params.put("phone",
																phoneET.getText()
																		.toString());
														
														showLoad();
														// This request is nested so it runs only after the
														// registration check succeeds; its reply message is
														// shown whatever it says.
														NetTools.getInstance()
																.postAsynHttp(
																		context,
																		BaseUrl.getInstance().sendCode,
																		params,
																		new NetListener() {

																			@Override
																			public void onResponse(
																					JSONObject result) {
																				dissLoad();
																				if (result == null) {

																				} else {
																					ILog.log(result);
																					try {
																						String message = result.getString("message");
																						Tools.showAlert3(context, message);

																					} catch (JSONException e) {
																						e.printStackTrace();
																						Tools.showAlert3(
																								context,
																								e.getMessage());
																					}
																				}
																			}
																		});
													} else {
														isPhoneNumberUsed = false;
														Tools.showAlert3(
																context,
																"该号码还未注册渡客，无法找回密码");
													}
												} catch (JSONException e) {
													e.printStackTrace();
													Tools.showAlert3(context,
															e.getMessage());
												}
											}
										}
									});
						}
					}
				});

		findViewById(R.id.bole_account_change_pw_ll).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The map is created up front but filled only after the phone,
						// password-match and registration checks all pass.
						Map<String, String> params = new HashMap<String, String>();
						if (phoneET.getText() == null
								|| phoneET.getText().toString().equals("")
								|| !MatcherTools.isPhoneMatchered(phoneET
										.getText().toString())) {
							Tools.showAlert3(context, "手机号码不符合规范");
							return;
						} else {

							// Plain string equality, so two empty fields count as matching.
							if (pwdET.getText().toString()
									.equals(confirmET.getText().toString())) {
								isConfirmPwd = true;
							} else {
								isConfirmPwd = false;

							}

							if (isConfirmPwd) {
								if (isPhoneNumberUsed) {
									params.put("username", phoneET.getText()
											.toString());
									params.put("vcode", vcodeET.getText()
											.toString());
									params.put("password", pwdET.getText()
											.toString());
									showLoad();
									NetTools.getInstance().postAsynHttp(
											context,
											BaseUrl.getInstance()
													.forgetPassword, params,

											new NetListener() {

												@Override
												public void onResponse(
														JSONObject result) {
													dissLoad();
													if (result == null) {

													} else {
														ILog.log(result);

														try {
															String status = result
																	.getString("status");
															// The status is compared as text, so a numeric 200
															// passes only because getString returns it as "200".
															if (status
																	.equals("200")) {
																Intent intent = new Intent(
																		context,
																		BoleSettingActivity.class);
																// The new screen is opened without finishing this
																// one, so it stays on the back stack.
																startActivity(intent);

															} else {
																Tools.showAlert3(
																		context,
																		result.getString("message"));
															}
														} catch (Exception e) {
															e.printStackTrace();
															Tools.showAlert3(
																	context,
																	e.getMessage());
														}
													}
												}

											});
								} else {
									Tools.showAlert3(context, "该号码还未注册渡客，无法找回密码");
								}
							} else {
								Tools.showAlert3(context, "两次输入的密码不一致，请重新确认");
							}
						}

					}
				});

	}

}
