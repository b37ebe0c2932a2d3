/*
 * Describes one kind of card a user can add, as name, color and icon; all three are strings with
 * no parsing here.
 */
package scyy.scyx.bean;

/**
 * 可添加的银行卡种类
 */
public class BankCardInfo {

    private String name;
    /**
     * The color is kept as text, so whoever draws it has to parse it.
     */
    private String color;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
