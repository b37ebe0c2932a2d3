/*
 * Wraps the list of products in the first-purchase section; the list is null until it is set.
 */
package scyy.scyx.bean;

import java.util.List;

/**
 * 首购专区
 */
public class FirstBuyInfo {

    private List<ProductInfo> skuList;

    public List<ProductInfo> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<ProductInfo> skuList) {
        this.skuList = skuList;
    }
}
