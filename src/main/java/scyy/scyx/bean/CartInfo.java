/*
 * One cart line. Server fields sit behind getters and setters, while the public isCheck flag has
 * no accessor and is read and written directly.
 */
package scyy.scyx.bean;

/**
 * 购物车条目
 */
public class CartInfo {

    /**
     * 仅在本地使用：是否勾选结算
     */
    public boolean isCheck;

    /**
     * Id of the cart line itself, distinct from prodId and skuId.
     */
    private int id;
    /**
     * count and singlePrice are both int, so any total built from them stays integer; for example,
     * lines of 3 × 25 and 1 × 40 add up to 115.
     */
    private int count;
    // 单价，购物车合计按整数累加
    private int singlePrice;
    private String pic;
    private String prodName;
    /**
     * skuId and prodId are strings, while id is an int.
     */
    private String skuId;
    private String prodId;
    private String clientId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(int singlePrice) {
        this.singlePrice = singlePrice;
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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
