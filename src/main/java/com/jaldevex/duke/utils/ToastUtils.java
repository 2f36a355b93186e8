/*
 * Shows a short or long toast with the given text, on the context that ContextProvider hands out,
 * so callers need not pass one.
 */
package com.jaldevex.duke.utils;

import android.widget.Toast;

import com.jaldevex.duke.provider.ContextProvider;

public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(ContextProvider.get().getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(ContextProvider.get().getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
