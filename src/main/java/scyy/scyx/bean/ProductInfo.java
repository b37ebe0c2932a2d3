/*
 * One product with its prices, stock, specs and gallery. Prices are strings while counts are ints.
 * The spec and image lists are returned as held and are null until set.
 */
package scyy.scyx.bean;

import java.util.List;

/**
 * 商品
 */
public class ProductInfo {

    /**
     * id is an int while productId is a String; the class keeps both.
     */
    private int id;
    private String productId;
    private String name;
    private String pic;
    /**
     * price and discountPrice are text, so comparing them needs parsing first.
     */
    private String price;
    private String discountPrice;
    private String content;
    private int soldNum;
    private int totalStocks;
    /**
     * Specs to choose from, each holding an id and a name.
     */
    private List<SkuListBean> skuList;
    /**
     * Gallery images, each wrapping one url; pic above is a separate single image.
     */
    private List<ProductImgListBean> productImgList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public int getTotalStocks() {
        return totalStocks;
    }

    public void setTotalStocks(int totalStocks) {
        this.totalStocks = totalStocks;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    public List<ProductImgListBean> getProductImgList() {
        return productImgList;
    }

    public void setProductImgList(List<ProductImgListBean> productImgList) {
        this.productImgList = productImgList;
    }
}
