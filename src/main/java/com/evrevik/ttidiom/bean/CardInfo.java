/*
 * Carries one card's section title, cover, recording link and length as strings. Its nested
 * UserInfo and ShareInfo types are also reused by CollectedData, IndexBean and ReportInfo.
 */
package com.evrevik.ttidiom.bean;

public class CardInfo {

    public String section_title;
    public String section_front_cover;
    public String record_url;
    public String record_seconds;
    public UserInfo user_info;

    public ShareInfo share_info;

    public class UserInfo {

        public String user_nickname;
        public String user_phone;
        public String user_avatar_url;
    }

    public class ShareInfo {
        public String title;

        public String subtitle;

        public String icon_app;

        public String url;
    }
}
