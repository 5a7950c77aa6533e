/*
 * Holds one page of cards as StageBean.CardBean entries, with the page count, page index and total
 * record count.
 */
package com.evrevik.ttidiom.bean;

import java.io.Serializable;
import java.util.List;

public class MyCardBean implements Serializable{

    public int page_count;
    public int page_index;
    public int total_record_count;
    public List<StageBean.CardBean> card_list;

}
