/*
 * Shows a talent page in a WebView and, on first entry, a guide overlay. initView runs first. When
 * the MMKV flag is_guide_bole is true, it lays a translucent layer with guide images over
 * root_layout, and taps step through the images. The last tap removes the layer, stores false and
 * loads the page. When the flag is already false, onCreate loads the page itself, so the page is
 * loaded on one of the two paths and not both. Pressing Enter in the search box or tapping the
 * search row opens BoleSearchActivity with the typed keyword.
 */
package com.jaldevex.duke.activity.bole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.jaldevex.duke.BaseWebActivity;
import com.jaldevex.duke.R;
import com.jaldevex.duke.utils.NoDoubleClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BoleRencaiActivity extends BaseWebActivity {

    private Context context;

    EditText searchET;

    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_rencai);
// initView runs before webView is assigned. The guide's final tap, the only place it uses webView,
// can only come after onCreate has finished.
initView();
        context = this;
        searchET = findViewById(R.id.bole_search_et);


        searchET.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // onEditorAction gets a null event for editor actions that come without a key
                // event, and those return false here. Only an Enter key-down starts a search.
                if (event != null) {
                    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                        String keyword = searchET.getText().toString();
                        Intent intent = new Intent(context, BoleSearchActivity.class);
                        intent.putExtra("search", keyword);
                        startActivity(intent);
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });

        findViewById(R.id.bole_search_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchET.getText().toString();
                Intent intent = new Intent(context, BoleSearchActivity.class);
                intent.putExtra("search", keyword);
                startActivity(intent);

            }
        });

        ImageButton mine_ib = findViewById(R.id.bole_mine_ib);
        mine_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The mine button just finishes this screen and returns to whatever started it.
                finish();
            }
        });

        ImageButton msg_ib = findViewById(R.id.bole_msg_ib);
        msg_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(_context,BoleMsgListActivity.class);
                startActivity(intent);
            }
        });

        webView = findViewById(R.id.webView);
        initWebView(webView);
        // The default of true means a device with no stored flag shows the guide and skips this
        // load.
        boolean isGuide=MMKV.defaultMMKV().decodeBool("is_guide_bole", true);
        if (!isGuide){
            webView.loadUrl("https://webview.recruit.example/dukeH5/html"+"/company/companyList.html");
        }
    }

    /**
     * Tracks which image the next guide tap shows. images[0] is shown at setup and index starts at
     * 1, so taps one to four show images[1] to images[4], moving index up to 5. The fifth tap
     * falls to the default branch and closes the guide.
     */
    int index = 1;

    private void initView(){
        boolean isGuide=MMKV.defaultMMKV().decodeBool("is_guide_bole", true);
        if (isGuide){
            // The guide images, in the order they are shown.
            int[] images = new int[]{R.mipmap.guide_bole1, R.mipmap.guide_bole2, R.mipmap.guide_bole3, R.mipmap.guide_bole4, R.mipmap.guide_bole5};

            RelativeLayout root=findViewById(R.id.root_layout);

            FrameLayout frameLayout = new FrameLayout(this);

            int width = RelativeLayout.LayoutParams.FILL_PARENT;
            int height = RelativeLayout.LayoutParams.FILL_PARENT;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            frameLayout.setLayoutParams(params);
            // The layer fills the root layout with a translucent background, and the image fills
            // the layer aligned to the bottom end (FIT_END).
            frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.translucent));

            AppCompatImageView iv = new AppCompatImageView(this);
            iv.setImageDrawable( ContextCompat.getDrawable(_context, images[0]));
            iv.setScaleType(ImageView.ScaleType.FIT_END);
            frameLayout.addView(iv);

            root.addView(frameLayout);

            FrameLayout.LayoutParams imageParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
            iv.setLayoutParams(imageParams);



            iv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    switch (index) {
                        case 0:
                            index++;
                            iv.setImageDrawable(ContextCompat.getDrawable(_context, images[0]));
                            break;
                        case 1:
                            iv.setImageDrawable(ContextCompat.getDrawable(_context, images[1]));
                            index++;
                            break;
                        case 2:
                            iv.setImageDrawable(ContextCompat.getDrawable(_context, images[2]));
                            index++;
                            break;
                        case 3:
                            iv.setImageDrawable(ContextCompat.getDrawable(_context, images[3]));
                            index++;
                            break;
                        case 4:
                            iv.setImageDrawable(ContextCompat.getDrawable(_context, images[4]));
                            index++;
                            break;
                        default:
                            if (iv != null) {
                                root.removeView(frameLayout);
                            }
                            // Storing false before loading means later visits skip the overlay in
                            // initView and load the page directly in onCreate.
                            MMKV.defaultMMKV().encode("is_guide_bole", false);
                            webView.loadUrl("https://webview.recruit.example/dukeH5/html"+"/company/companyList.html");
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void getJsMsg(JSONObject json) {
        super.getJsMsg(json);
        try {
            json.getString("key");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
