/*
 * One image url of a product's detail gallery.
 */
package scyy.scyx.bean;

/**
 * 商品详情轮播图
 */
public class ProductImgListBean {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
