/*
 * A category id and name, both strings. It is Serializable, so a category can be handed whole to
 * another screen.
 */
package scyy.scyx.bean;

import java.io.Serializable;

/**
 * 优选商品分类
 */
public class CategoryInfo implements Serializable {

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
