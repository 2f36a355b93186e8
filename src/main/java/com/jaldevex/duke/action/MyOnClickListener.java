/*
 * Callback interface that receives the View which was clicked.
 */
package com.jaldevex.duke.action;

import android.view.View;

public interface MyOnClickListener {
    public void onClick(View view);
}
