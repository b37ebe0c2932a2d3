/*
 * Pairs a logistics string with an AddressInfo; both are null until set.
 */
package scyy.scyx.bean;

import java.io.Serializable;

/**
 * 物流
 **/
public class Logisticsinfo implements Serializable {
    public String logistics;
    /**
     * 物流信息 & 地址信息
     */
    public AddressInfo address;
}
