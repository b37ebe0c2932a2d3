/*
 * Event that carries a message plus the BalanceRecord passed in at construction, read through
 * getInfo.
 */
package scyy.scyx.bean.event;

import scyy.scyx.bean.BalanceRecord;

/**
 * 用于获取余额记录
 */
public class BalanceRecodeEvent extends BaseEvent {
    BalanceRecord info;

    public BalanceRecodeEvent(String msg, BalanceRecord info) {
        super(msg);
        this.info = info;
    }

    public BalanceRecord getInfo() {
        return info;
    }
}
