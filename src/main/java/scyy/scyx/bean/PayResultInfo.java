/*
 * Holds what the payment step needs after an order or top-up: the chosen pay type and the string
 * that goes with it.
 */
package scyy.scyx.bean;

/**
 * 下单/充值后的支付信息
 */
public class PayResultInfo {

    // 1 余额, 2 微信, 3 h5, 4 支付宝
    private int payType;
    // 支付宝/h5 支付所需的订单串或地址
    private String recode;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }
}
