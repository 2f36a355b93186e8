/*
 * Writes a JSON object to the debug log; a null object prints as "null".
 */
package com.jaldevex.duke.tools;

import android.util.Log;

import org.json.JSONObject;

public class ILog {

    public static void log(JSONObject json) {
        Log.d("ILog", String.valueOf(json));
    }
}
