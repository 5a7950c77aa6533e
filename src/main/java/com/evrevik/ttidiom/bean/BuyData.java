/*
 * Holds one purchasable price option: name, price, total fee, type id and a selection flag.
 */
package com.evrevik.ttidiom.bean;

public class BuyData {

    public String name;
    public String price;
    public String total_fee;
    public String type_id;
    public boolean isSelected;

}
