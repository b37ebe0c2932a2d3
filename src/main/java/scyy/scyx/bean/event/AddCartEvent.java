/*
 * Event subclass that adds nothing beyond BaseEvent's message and data.
 */
package scyy.scyx.bean.event;

/**
 * 添加到购物车回调
 */
public class AddCartEvent extends BaseEvent {

    public AddCartEvent(String msg) {
        super(msg);
    }
}
