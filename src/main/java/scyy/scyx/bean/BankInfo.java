/*
 * One bound card as plain fields. It is Serializable, so it can be passed between screens in an
 * Intent or Bundle.
 */
package scyy.scyx.bean;

import java.io.Serializable;

/**
 * 已绑定的银行卡
 */
public class BankInfo implements Serializable {

    private int id;
    private String bankName;
    /**
     * The card number is a String, which keeps leading zeros and any length; no masking is done
     * here.
     */
    private String cardNo;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
