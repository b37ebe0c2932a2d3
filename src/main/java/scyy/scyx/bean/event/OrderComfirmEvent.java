/*
 * Event subclass that adds nothing beyond BaseEvent's message and data.
 */
package scyy.scyx.bean.event;

/**
 * 确认收货
 */
public class OrderComfirmEvent extends BaseEvent {

    public OrderComfirmEvent(String msg) {
        super(msg);
    }
}
