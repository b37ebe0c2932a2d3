/*
 * Generic response envelope: status code, count, token, message, server timestamp, and a data
 * payload kept as a raw string for later parsing.
 */
package scyy.scyx.bean;

import java.io.Serializable;

/**
 * 项目名：IMLibrary<br/>
 * 功能描述：请求回来的进行解析<br/>
 */
public class CommonBean implements Serializable {

    public int code;
    public int count;

    public String token;

    public String msg;
//    返回时间戳
    /**
     * stime : 1575420772
     */

    public long stime;

    public String data;

    /**
     * Returns msg unchanged, with no locale lookup.
     */
    public String getMsgLocale(){
        return msg;

    }

    /**
     * Leaves token out of the text.
     */
    @Override
    public String toString() {
        return "CommonBean{" +
                "code=" + code +
                ", count=" + count +
                ", msg='" + msg + '\'' +
                ", stime=" + stime +
                ", data='" + data + '\'' +
                '}';
    }
}
