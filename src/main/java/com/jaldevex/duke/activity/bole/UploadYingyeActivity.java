/*
 * Shows the business-licence upload screen with the shared title-bar styling; its submit button
 * reads no input and sends nothing, only opening CompanyCheckingActivity.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;

/**上传营业执照
 * */
public class UploadYingyeActivity extends BaseActivity {
	/**
	 * Assigned after the layout is set so the click listener can build its Intent from it.
	 */
	private Context context; 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bole_upload_yingye);
		
		changeTitle("上传营业执照");
		bar.backColor(2);
		bar.titleColor(2);
		bar.titleSize(1);
		showBack2();
		
		context = this;
	 
		
		findViewById(R.id.bole_upload_yingye_submit_ll).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CompanyCheckingActivity.class); 
				startActivity(intent);
			}
		});
		
	}

}
