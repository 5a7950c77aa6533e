package com.garrenex.ttidiom.payshare;

/**
 * What ShareDialog shares: a web link with its title, subtitle and icon. share_type names the page that shares
 * (2 report, 3 invite, 4 card, 5 collected card) and so the event posted after a share.
 */
public class ShareBean {
    public String title;
    public String subtitle;
    public String icon_app;
    public String url;
    public int share_type;
}
