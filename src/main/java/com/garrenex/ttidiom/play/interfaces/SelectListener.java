/*
 * Callback that reports a selection as one int position.
 */
package com.garrenex.ttidiom.play.interfaces;

public interface SelectListener {
    void onSelected(int position);
}
