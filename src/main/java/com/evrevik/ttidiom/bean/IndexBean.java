/*
 * Holds the user's info, a finished count, background music, VIP and purchase flags, purchase
 * tokens and a list of chapters. Each chapter has a title, subtitle, small cover, token, and
 * unlock and audition flags. The nested BuyInfo and ChapterBean are static and Serializable, so
 * they can be created and serialized without an enclosing IndexBean.
 */
package com.evrevik.ttidiom.bean;

import java.io.Serializable;
import java.util.List;

public class IndexBean implements Serializable{

    public CardInfo.UserInfo user_info;
    public int finish_count;
    public String bg_music;
    public boolean is_vip;
    public boolean is_buy;
    /**
     * This is the nested IndexBean.BuyInfo, not com.evrevik.ttidiom.bean.BuyInfo. The nested name
     * shadows the package class inside this file.
     */
    public BuyInfo buy_info;
    public List<ChapterBean> chapter_list;

    public static class BuyInfo implements Serializable{

        public String album_token;
        public String album_price_token;
    }

    public static class ChapterBean implements Serializable{

        public String chapter_title;
        public String chapter_subtitle;
        public String chapter_small_cover;
        public String chapter_token;
        public boolean unlock;
        public boolean is_audition;
    }
}
