/*
 * One product line inside an order: name, spec, count, line price and review time. It is
 * Serializable, so it travels inside a serialized OrderInfo.
 */
package scyy.scyx.bean;

import java.io.Serializable;

/**
 * 订单中的商品
 */
public class OrderItemListBean implements Serializable {

    /**
     * Item id as a String, unlike OrderInfo.orderId, which is an int.
     */
    private String orderItemId;
    private String pic;
    private String prodName;
    private String skuName;
    /**
     * Quantity as an int; totalPrice below is a separate String and is not derived from it here.
     */
    private int prodCount;
    /**
     * Line total as text; no arithmetic with prodCount happens in this class.
     */
    private String totalPrice;
    // 未评价时为 null
    private String commentTime;

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getProdCount() {
        return prodCount;
    }

    public void setProdCount(int prodCount) {
        this.prodCount = prodCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
}
