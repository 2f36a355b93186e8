/*
 * Callback interface that reports a click by the position of the item.
 */
package com.jaldevex.duke.action;

public interface OnMyShareClickListener {
    void onClick(int position);
}
