/*
 * A category inside one shop, with id and name as strings; it has the same shape as CategoryInfo
 * but is not Serializable.
 */
package scyy.scyx.bean;

/**
 * 店铺内商品分类
 */
public class StoreCategoryInfo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
