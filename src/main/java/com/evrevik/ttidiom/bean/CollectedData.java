/*
 * Holds a collected section's title and cover, with share details taken from CardInfo.ShareInfo.
 */
package com.evrevik.ttidiom.bean;

public class CollectedData {

    public String section_title;
    public String section_front_cover;
    public CardInfo.ShareInfo share_info;
}
