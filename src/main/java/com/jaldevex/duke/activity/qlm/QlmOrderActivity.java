/*
 * Shows an order list in a WebView, titled by the status extra and loading the shop's order page
 * with that same status in its query.
 */
package com.jaldevex.duke.activity.qlm;

import android.os.Bundle;
import android.webkit.WebView;

import com.jaldevex.duke.BaseWebActivity;
import com.jaldevex.duke.R;

public class QlmOrderActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bole_company_edit_info);

        String status = getIntent().getStringExtra("status");

        // This default title is replaced when status is "0" to "5". A null or any other value
        // keeps 全部订单.
        changeTitle("全部订单");

        if(status != null && status.equals("0")){
            changeTitle("待付款");
        }

        if(status != null && status.equals("1")){
            changeTitle("待发货");
        }

        if(status != null && status.equals("2")){
            changeTitle("已取消");
        }

        if(status != null && status.equals("3")){
            changeTitle("待收货");
        }

        if(status != null && status.equals("4")){
            changeTitle("待评价");
        }

        if(status != null && status.equals("5")){
            changeTitle("已完成");
        }

        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);

        showBack2();

        WebView webView = findViewById(R.id.webView);

        initWebView(webView);
        // status is appended as is. A null extra puts the text "null" in the query, and an empty
        // one leaves status= with no value.
        loadUrl("https://shop.recruit.example/#/h5/orderList?status=" + status);
    }

}
