/*
 * Home screen for this role, built from a banner ad, navigation tiles and a search box. The banner
 * is first drawn from the ad JSON cached through Tools.gethomeAd. loadAdMsg then fetches a fresh
 * ad, caches it and redraws the banner. The profile and message buttons need a stored token and
 * send users without one to RegisterActivity. The job, shop, circle, banner and search controls
 * open their pages directly. onStart redirects a user with no company id to BoleNoCompany, at most
 * once per onCreate, using the isOne flag.
 */
package com.jaldevex.duke.activity.bole;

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
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.tools.ILog;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.tools.Tools;
import com.jaldevex.duke.ui.account.registered.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BoleIndexActivity extends BaseActivity {

    private Context context;
    private ImageButton msgIB;
    private EditText searchET;
    ImageView qlm_index_car_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_index);
        // The field initializer sets isOne to false when the object is built, before onCreate
        // runs. Setting it to true here allows exactly one redirect in the following onStart.
        isOne = true;
        context = this;

        qlm_index_car_iv = findViewById(R.id.qlm_index_car_iv);
        // The cached ad is drawn before the network call, so a banner shows at once. Bad cached
        // JSON is only logged and the default image stays.
        String adstr = Tools.gethomeAd(_context);
        if (adstr != null) {
            try {
                JSONObject adjson = new JSONObject(adstr);
                showAd(adjson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        loadAdMsg();

        ImageButton button = findViewById(R.id.qlm_index_mine_ib);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty token means the user is not logged in. Such users are sent to
                // registration and the profile screen is not opened.
                if (Tools.objIsNullStr(Tools.getToken(_context))) {
                    Intent startIntent = new Intent(_context, RegisterActivity.class);
                    startActivity(startIntent);
                    return;
                }
                Intent intent = new Intent(context, BoleMineActivity.class);
                startActivity(intent);
            }
        });

        button = findViewById(R.id.qlm_index_msg_ib);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.objIsNullStr(Tools.getToken(_context))) {
                    Intent startIntent = new Intent(_context, RegisterActivity.class);
                    startActivity(startIntent);
                    return;
                }
                Intent intent = new Intent(context, BoleMsgListActivity.class);
                startActivity(intent);
            }
        });

        View view = findViewById(R.id.qlm_index_job_iv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BoleRencaiActivity.class);
                startActivity(intent);
            }
        });

        view = findViewById(R.id.qlm_index_shop_iv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OneWebActivity receives a title and a relative jumpUrl path for the page to
                // show.
                Intent intent = new Intent(context, OneWebActivity.class);
                intent.putExtra("title", "渡选");
                intent.putExtra("jumpUrl", "/mall/mallHome.html");
                startActivity(intent);
            }
        });

        view = findViewById(R.id.qlm_index_circle_iv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OneWebActivity.class);
                intent.putExtra("title", "圈子");
                intent.putExtra("jumpUrl", "/circle/circleHome.html");
                startActivity(intent);
            }
        });

        // The ad is read from the cache at click time, so a click uses whatever loadAdMsg saved
        // last. With nothing cached, the click does nothing.
        qlm_index_car_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String adstr = Tools.gethomeAd(_context);
                if (adstr != null) {
                    try {
                        JSONObject adjson = new JSONObject(adstr);
                        String title = adjson.getString("title");
                        String url = adjson.getString("url");
                        int urltype = adjson.getInt("urlType");

                        Intent intent = new Intent(context, OneWebActivity.class);
                        intent.putExtra("title", title);
                        if (urltype == 1) {
                            intent.putExtra("jumpUrl", url);
                        } else {
                            intent.putExtra("jumpUrl", "file:///android_asset/shop/index.html#/h5/" + url);
                        }
                        intent.putExtra("indexType", 1);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        searchET = findViewById(R.id.qlm_index_search_et);
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key-down event starts a search. A null event, as some
                // soft-keyboard actions send, returns false and is left to default handling.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String txt = searchET.getText().toString();
                    Intent intent = new Intent(context, BoleSearchActivity.class);
                    intent.putExtra("search", txt);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        // Tapping the search row does the same as pressing Enter. It passes the current text,
        // which may be empty.
        findViewById(R.id.qlm_index_search_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = searchET.getText().toString();
                Intent intent = new Intent(context, BoleSearchActivity.class);
                intent.putExtra("search", txt);
                startActivity(intent);
            }
        });
    }

    /**
     * One-shot guard for the no-company redirect in onStart.
     */
    boolean isOne = false;

    @Override
    protected void onStart() {
        super.onStart();
        UserModel userModel = Tools.getUser(context);
        // A null user, or a null or empty company id, counts as having no company. Trace: onCreate
        // sets isOne to true, then onStart redirects and clears it. If the user skips back, the
        // next onStart sees false and returns without redirecting again.
        if (userModel == null || userModel.getCompanyId() == null || userModel.getCompanyId().equals("")) {
            if (!isOne)
                return;
            isOne = false;
            Intent intent = new Intent(context, BoleNoCompany.class);
            startActivity(intent);
        }
    }


    /**
     * GET request with no parameters. On a "200" status the data object is cached as a string and
     * drawn. Other statuses and null responses leave the current banner unchanged.
     */
    public void loadAdMsg() {
        Map<String, String> bodyParams = new HashMap<>();
        NetTools.getInstance().getAsynHttp(_context, "v1/shopFocuss/recommend", bodyParams, new NetListener() {

            @Override
            public void onResponse(JSONObject json) {
                if (json != null) {
                    ILog.log(json);
                    try {
                        if (json.getString("status").equals("200")) {
                            JSONObject data = json.getJSONObject("data");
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
     * The title, url, urlType and image keys must all be present, or getString/getInt throws and
     * no image is loaded, even though only the image is used here. An empty image leaves the
     * current picture in place. The placeholder and error image share one drawable, and the
     * request is tagged with the context.
     */
    public void showAd(JSONObject adjson) {
        try {

            String title = adjson.getString("title");
            String url = adjson.getString("url");
            int urltype = adjson.getInt("urlType");
            String image = adjson.getString("image");
            if (!Tools.objIsNullStr(image)) {
                Picasso
                        .get()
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
}
