/*
 * One shop, held as an int merchant id and five strings for names and images. There is no logic
 * beyond the accessors.
 */
package scyy.scyx.bean;

/**
 * 社区店铺
 */
public class MerchantInfo {

    /**
     * The only numeric field; it stays 0 if never set.
     */
    private int merchantId;
    private String merchantName;
    private String linkName;
    /**
     * clientName and clientAvatar sit beside merchantName and masterImg as separate fields;
     * nothing here links them.
     */
    private String clientName;
    private String clientAvatar;
    private String masterImg;

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientAvatar() {
        return clientAvatar;
    }

    public void setClientAvatar(String clientAvatar) {
        this.clientAvatar = clientAvatar;
    }

    public String getMasterImg() {
        return masterImg;
    }

    public void setMasterImg(String masterImg) {
        this.masterImg = masterImg;
    }
}
