/*
 * Callback interface that hands a JSONObject response to its implementer.
 */
package com.jaldevex.duke.action;

import org.json.JSONObject;

public interface NetListener {
    public void onResponse(JSONObject response);
}
