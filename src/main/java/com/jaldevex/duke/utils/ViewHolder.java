package com.jaldevex.duke.utils;

import android.view.View;

/**
 * Finds a row's views once and keeps them in the row's tag.
 */
public class ViewHolder {

    public static View getView(View convertView, int id) {
        return com.jaldevex.duke.view.slidingtab.ViewHolder.get(convertView, id);
    }
}
