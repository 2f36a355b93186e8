/*
 * Stand-in for the GDT action SDK (ad tracking, not to be had here): actions go to the log.
 */
package com.qq.gdt.action;

import android.util.Log;

public class GDTAction {

    public static void logAction(String action) {
        Log.i("GDTAction", action);
    }
}
