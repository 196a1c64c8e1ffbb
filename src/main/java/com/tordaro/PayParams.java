/*
 * A mutable bean describing one order. Every field has a plain getter and setter with no checks,
 * and each field stays null, or 0 for the price, until it is set.
 */
package com.tordaro;

/**
 * An order to pay. The price is in yuan.
 */
public class PayParams {
    private String orderID;
    private String productName;
    /**
     * Held as an int, so only whole yuan can be stored; for example, 6 means six yuan and
     * fractions are not possible.
     */
    private int price;
    private String payNotifyUrl;
    private String productId;
    private String productDesc;
    /**
     * Free text carried along with the order; nothing in this class reads or checks it.
     */
    private String extension;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Accepts any int, including 0 or a negative value; no range is enforced here.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
