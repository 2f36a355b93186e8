/*
 * Drives the home screen. A cached ad is shown at once, then loadAdMsg fetches a fresh ad, caches
 * it and shows it. The profile and message buttons require a stored token and otherwise open
 * registration. Three tiles open web pages in OneWebActivity, and the ad image opens the cached
 * ad's link at tap time. Search starts from Enter in the field or a tap on the search row. The
 * cached ad string and the two view fields set in onCreate are the state shared between these
 * paths.
 */
package com.jaldevex.duke.activity.qlm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldevex.duke.BaseActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.activity.bole.BoleMsgListActivity;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.account.registered.RegisterActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QlmIndexActivity extends BaseActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qlm_index);

        context = this;
        // Bound before the cached ad is shown because showAd loads the image into this view;
        // binding it later would give Picasso a null target.
        qlm_index_car_iv = findViewById(R.id.qlm_index_car_iv);

        // The ad cached by the last successful fetch appears immediately, and loadAdMsg replaces
        // it when fresh data arrives; a malformed cached string is only logged.
        String homeAdMessage = Tools.gethomeAd(_context);
        if (homeAdMessage != null) {
            try {
                JSONObject homeAd = new JSONObject(homeAdMessage);
                showAd(homeAd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        loadAdMsg();

        ImageButton mine_ib = findViewById(R.id.qlm_index_mine_ib);
        mine_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no token the user is sent to RegisterActivity instead of the target screen.
                boolean noToken = Tools.objIsNullStr(Tools.getToken(_context));
                if (noToken) {
                    Intent intent = new Intent(_context, RegisterActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, QlmMineActivity.class);
                startActivity(intent);
            }
        });
        ImageButton msg_ib = findViewById(R.id.qlm_index_msg_ib);
        msg_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same token gate as the profile button, sending a signed-out user to registration
                // instead of the message list.
                boolean noToken = Tools.objIsNullStr(Tools.getToken(_context));
                if (noToken) {
                    Intent intent = new Intent(_context, RegisterActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, BoleMsgListActivity.class);
                startActivity(intent);
            }
        });

        // These three tiles pass OneWebActivity a title and a site-relative jumpUrl, and no token
        // check applies to them.
        findViewById(R.id.qlm_index_job_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OneWebActivity.class);
                intent.putExtra("title", "首页职位");
                intent.putExtra("jumpUrl", "/user/positionList.html");
                startActivity(intent);
            }
        });
        findViewById(R.id.qlm_index_shop_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OneWebActivity.class);
                intent.putExtra("title", "渡选");
                intent.putExtra("jumpUrl", "/mall/mallHome.html");
                startActivity(intent);
            }
        });
        findViewById(R.id.qlm_index_circle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OneWebActivity.class);
                intent.putExtra("title", "圈子");
                intent.putExtra("jumpUrl", "/circle/circleHome.html");
                startActivity(intent);
            }
        });

        findViewById(R.id.qlm_index_car_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is read again at tap time rather than reusing the startup value, so a
                // tap after loadAdMsg succeeds follows the newer ad.
                String homeAdMessage = Tools.gethomeAd(_context);
                if (homeAdMessage != null) {
                    try {
                        JSONObject homeAd = new JSONObject(homeAdMessage);
                        String title = homeAd.getString("title");
                        String url = homeAd.getString("url");
                        int urlType = homeAd.getInt("urlType");
                        Intent intent = new Intent(context, OneWebActivity.class);
                        intent.putExtra("title", title);
                        if (urlType == 1) {
                            intent.putExtra("jumpUrl", url);
                        } else {
                            intent.putExtra("jumpUrl", "file:///android_asset/shop/index.html#/h5/" + url);
                        }
                        intent.putExtra("indexType", 1);
                        startActivity(intent);
                    } catch (JSONException e) {
                        // A cached ad lacking title, url or urlType ends here and the tap does
                        // nothing; with nothing cached the tap is ignored as well.
                        e.printStackTrace();
                    }
                }
            }
        });

        searchET = findViewById(R.id.qlm_index_search_et);
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Editor actions can arrive without a KeyEvent, for example from a keyboard action
                // button; those return false and start no search.
                if (event != null) {
                    // Only the key-down half of Enter starts the search, so the matching key-up
                    // does not open QlmSearchActivity a second time; returning true consumes the
                    // event.
                    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                        String etStr = searchET.getText().toString();
                        Intent intent = new Intent(context, QlmSearchActivity.class);
                        intent.putExtra("search", etStr);
                        startActivity(intent);
                        return true;
                    }
                }
                return false;
            }
        });
        findViewById(R.id.qlm_index_search_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etStr = searchET.getText().toString();
                Intent intent = new Intent(context, QlmSearchActivity.class);
                intent.putExtra("search", etStr);
                startActivity(intent);
            }
        });
    }

    private EditText searchET;
    ImageView qlm_index_car_iv;

    /**
     * Fetches the recommended ad with a GET that has no parameters. On status "200" the data
     * object is cached first and then shown, so the ad tap and the next startup both use it. Other
     * statuses, a null reply or a parse error leave the screen and the cache unchanged.
     */
    public void loadAdMsg() {
        HashMap<String, String> map = new HashMap<>();
        NetTools.getInstance().getAsynHttp(_context, "v1/shopFocuss/recommend", map, new NetListener() {
            @Override
            public void onResponse(JSONObject root) {
                if (root != null) {
                    ILog.log(root);
                    try {
                        String status = root.getString("status");
                        if (status.equals("200")) {
                            JSONObject data = root.getJSONObject("data");
                            Tools.savehomeAd(_context, data.toString());
                            showAd(data);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Reads all four keys before loading, so an ad missing title, url, urlType or image throws
     * first and keeps the current picture; an empty image value is also skipped. The app
     * placeholder covers both loading and failure.
     */
    public void showAd(JSONObject adJson) {
        try {
            String title = adJson.getString("title");
            String url = adJson.getString("url");
            int urlType = adJson.getInt("urlType");
            String image = adJson.getString("image");
            if (!Tools.objIsNullStr(image)) {
                Picasso.get()
                        .load(image)
                        .placeholder(R.mipmap.homeactivity)
                        .error(R.mipmap.homeactivity)
                        .tag(_context)
                        .into(qlm_index_car_iv);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private ImageButton msgIB;
}
