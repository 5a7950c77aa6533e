/*
 * Holds one page of sections with paging numbers, finished and total section counts and an
 * all-collected flag. Each entry is a CardBean with a token, title, cover and collected flag, and
 * MyCardBean reuses that static type.
 */
package com.evrevik.ttidiom.bean;

import java.io.Serializable;
import java.util.List;

public class StageBean implements Serializable {

    public int page_count;
    public int page_index;
    public int finish_count;
    public int section_count;
    public boolean is_all_collect;
    public List<CardBean> section_list;

    public static class CardBean implements Serializable{

        public String token;
        public String section_title;
        public String section_front_cover;
        public boolean is_collect;
    }
}
