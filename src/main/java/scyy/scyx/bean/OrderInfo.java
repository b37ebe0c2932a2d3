/*
 * One order together with its line items. Both this class and OrderItemListBean are Serializable,
 * so the whole order, item list included, can be passed between screens. status is kept as text,
 * while payType and freight are ints.
 */
package scyy.scyx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class OrderInfo implements Serializable {

    /**
     * Numeric id, kept apart from the orderNumber string.
     */
    private int orderId;
    private String orderNumber;
    // 订单状态，调用处用 Integer.parseInt 解析
    private String status;
    // 1 余额, 2 微信, 3 h5, 4 支付宝
    private int payType;
    /**
     * freight is an int while totalPrice is a String, so adding them needs the string parsed
     * first.
     */
    private int freight;
    private String totalPrice;
    private String addrOrderId;
    /**
     * createTime and payTime are kept as received text; nothing here parses dates.
     */
    private String createTime;
    private String payTime;
    /**
     * Null until set. The getter and setter hand over the same list object without copying it, so
     * changes made by a caller show up here.
     */
    private List<OrderItemListBean> orderItemList;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getAddrOrderId() {
        return addrOrderId;
    }

    public void setAddrOrderId(String addrOrderId) {
        this.addrOrderId = addrOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public List<OrderItemListBean> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderItemListBean> orderItemList) {
        this.orderItemList = orderItemList;
    }
}
