/*
 * Holds one shipping address as plain fields with getters and setters. It implements Serializable,
 * so a whole address can be put into an Intent or Bundle as one extra.
 */
package scyy.scyx.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressInfo implements Serializable {

    /**
     * Numeric id of the address; it stays 0 until set.
     */
    private int id;
    // 1 = 默认地址
    private int isDefault;
    /**
     * Province, city and county are kept as separate strings; nothing here joins them into a
     * single line.
     */
    private String province;
    private String city;
    private String county;
    private String detailAddress;
    private String receiveName;
    private String receivePhone;
    /**
     * Kept as a String, unlike the int id.
     */
    private String clientId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        // Any value other than 1 is treated by the note above as not the default; an unset field
        // reads 0.
        this.isDefault = isDefault;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
