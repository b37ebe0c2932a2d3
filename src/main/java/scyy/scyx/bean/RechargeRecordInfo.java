/*
 * Recharge total, returned through Utils.stripTrailingZeros, and a paging string held in a public
 * field read directly.
 */
package scyy.scyx.bean;

import java.io.Serializable;

import scyy.scyx.util.Utils;

/**
 * 我的余额记录红包
 */
public class RechargeRecordInfo implements Serializable {


    /**
     * totalRecharge : 200
     */

    String totalRecharge;

    public String page;

    public String getTotalRecharge() {
        return Utils.stripTrailingZeros(totalRecharge);
    }

    public void setTotalRecharge(String totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

}
