/*
 * Pairs a VIP user's type, expiry flag and expiry time with a list of BuyData price options.
 */
package com.evrevik.ttidiom.bean;

import java.util.List;

public class BuyInfo {

    public VipUser vip_user;
    public List<BuyData> price;

    public class VipUser {

        public String type;
        public String type_id;
        public boolean is_expired;
        public String expire_at;
    }
}
