/*
 * Abstract event base: the message is fixed at construction, and the optional JSONObject payload
 * stays null until setData is called.
 */
package scyy.scyx.bean.event;

import org.json.JSONObject;

/**
 * 项目名：IMLibrary<br/>
 * 功能描述：事件基类<br/>
 */
public abstract class BaseEvent {

    protected String _msg;
    protected JSONObject _dataObject = null;

    public BaseEvent(String msg) {
        _msg = msg;
    }

    public String getMsg() {
        return _msg;
    }

    public void setData(JSONObject data) {
        _dataObject = data;
    }

    public JSONObject getData() {
        return _dataObject;
    }


}
