package com.evrevik.ttidiom.bean;

/**
 * An order created by v2/pay/order; its number, amount and body go into the payment request.
 */
public class PayOrderBean {

    private String order_no;
    private String total_fee;
    private String body;

    public String getOrder_no() {
        return order_no;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getBody() {
        return body;
    }
}
