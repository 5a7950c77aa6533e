package com.garrenex.ttidiom.appcommon.interfaces;

/**
 * Click on the list item at a position.
 */
public interface ViewItemClick {
    void onClick(int position);
}
