/*
 * Gives the older screens a shared frame around their layout. setContentView wraps each layout in
 * a vertical LinearLayout with a TitleBar above it, and the title and button methods fill that bar
 * and reveal it. showLoad and dissLoad pass straight through to the parent class's progress
 * dialog. loadProfessionTree fetches the profession tree, turns it into two index-aligned name
 * lists for a two-level picker, and hands the chosen profession to getProfessions, which
 * subclasses override. setContentView must run before any bar method, because bar is created
 * there.
 */
package com.jaldevex.duke;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jaldevex.duke.action.MyOnClickListener;
import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.global.BaseUrl;
import com.jaldevex.duke.model.ProfessionsModel;
import com.jaldevex.duke.tools.NetTools;
import com.jaldevex.duke.utils.ToastUtils;
import com.jaldevex.duke.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Base of the older screens: the title bar above the screen's layout, the loading dialog and the
 * profession picker.
 */
public class BaseActivity extends com.jaldevex.duke.base.BaseActivity {
    /**
     * Set to this activity in onCreate; the picker listener in loadProfessionTree needs it because
     * inside the anonymous listener "this" is the listener.
     */
    protected Context _context;
    /**
     * Null until setContentView(int) runs, and replaced by a new hidden bar on each later call.
     */
    public TitleBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = this;
    }

    /**
     * Puts the layout under the title bar, which stays hidden until a title or button is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        bar = new TitleBar(this);
        bar.setVisibility(View.GONE);
        // The layout is inflated against root but not attached, so its own layout params are
        // dropped in favour of the weighted params added below.
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        // a layout with its own title bar keeps that one
        if (content.findViewById(R.id.topbar_title_tv) == null) {
            // When skipped, bar still exists and the show methods still change it, but it is never
            // attached, so nothing of it appears.
            root.addView(bar);
        }
        // A height of 0 with weight 1 gives the content all the space under the bar, whether the
        // bar is shown or GONE.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    public void changeTitle(String title) {
        bar.setTitle(title);
        // Setting a title is enough to reveal the bar.
        bar.setVisibility(View.VISIBLE);
    }

    public void showBack() {
        showBack2();
    }

    public void showBack2() {
        bar.setVisibility(View.VISIBLE);
        bar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes only this activity.
                finish();
            }
        });
    }

    public void showRightText(String text, MyOnClickListener listener) {
        bar.setVisibility(View.VISIBLE);
        bar.setRightText(text, listener);
    }

    public void showShare(MyOnClickListener listener) {
        bar.setVisibility(View.VISIBLE);
        bar.setShareIcon(true);
        bar.setRight2OnClickListener(listener);
    }

    public void showLoad() {
        showProgress();
    }

    public void dissLoad() {
        dismissProgress();
    }

    public void showlog(String msg) {
        // String.valueOf lets a null message be logged as the text "null".
        Log.d(getClass().getSimpleName(), String.valueOf(msg));
    }

    /**
     * Shows the message and closes the screen.
     */
    public void showSuccessBack(String msg) {
        ToastUtils.showShort(msg);
        finish();
    }

    /**
     * Loads the profession tree and lets the user pick a category and a profession; the pick goes
     * to getProfessions.
     */
    public void loadProfessionTree() {
        showLoad();
        NetTools.getInstance().getAsynHttp(this, BaseUrl.getInstance().professionTree, new HashMap<String, String>(), new NetListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed before the status check, so it also closes when the
                // request fails.
                dissLoad();
                // Only the string status "200" counts as success; a null response or any other
                // status shows a toast and no picker.
                if (response == null || !"200".equals(response.optString("status"))) {
                    ToastUtils.showShort("职位加载失败");
                    return;
                }
                // The data field is parsed as a list of categories, each holding its professions
                // in children.
                final List<ProfessionsModel> tree = JSON.parseArray(response.optString("data"), ProfessionsModel.class);
                List<String> categories = new ArrayList<>();
                // professions.get(i) holds the names of categories.get(i)'s children, and that
                // alignment is what lets the picker fill its second column from the first. For
                // example, categories ["A","B"] with professions [["a1","a2"],["b1"]]: choosing B
                // and then b1 gives options1=1 and options2=0.
                List<List<String>> professions = new ArrayList<>();
                for (ProfessionsModel category : tree) {
                    categories.add(category.getName());
                    List<String> names = new ArrayList<>();
                    for (ProfessionsModel profession : category.children) {
                        names.add(profession.getName());
                    }
                    professions.add(names);
                }
                OptionsPickerView<String> picker = new OptionsPickerBuilder(_context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // With the picker at two levels, options3 plays no part; the same two
                        // indexes read the chosen model back out of tree.
                        getProfessions(tree.get(options1).children.get(options2));
                    }
                }).build();
                picker.setPicker(categories, professions);
                picker.show();
            }
        });
    }

    /**
     * The profession picked after loadProfessionTree.
     */
    public void getProfessions(ProfessionsModel model) {
    }
}
