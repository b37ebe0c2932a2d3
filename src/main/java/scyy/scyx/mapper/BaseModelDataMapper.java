/*
 * Turns JSON response strings into beans with fastjson. The two envelope parsers, one for a plain
 * result and one for a paged result, also react to a token-invalid code: they post a
 * SessionFailActionEvent on the default EventBus and log the user out. Both return an empty
 * default bean rather than null when parsing yields nothing.
 */
package scyy.scyx.mapper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import scyy.scyx.AppApplication;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.PageInfo;
import scyy.scyx.bean.event.SessionFailActionEvent;
import scyy.scyx.common.AppErrorCode;

public class BaseModelDataMapper {
    /**
     * 接口返回 401 时通知会话失效并退出登录
     */
    public CommonBean parseCommonResult(String value) {
        CommonBean commonBean = new CommonBean();
        CommonBean parsed = JSON.parseObject(value, CommonBean.class);
        if(parsed!=null){
            commonBean = parsed;
            if(AppErrorCode.TOKEN_INVALID == commonBean.code){
                EventBus.getDefault().post(new SessionFailActionEvent());
                AppApplication.getInstance().userLogOut();
            }
        }
        return commonBean;
    }

    public PageInfo parsePageInfoResult(String value) {
        PageInfo pageInfo = new PageInfo();
        PageInfo parsed = JSON.parseObject(value, PageInfo.class);
        if(parsed!=null){
            pageInfo = parsed;
            if(AppErrorCode.TOKEN_INVALID == pageInfo.getCode()){
                EventBus.getDefault().post(new SessionFailActionEvent());
                AppApplication.getInstance().userLogOut();
            }
        }
        return pageInfo;
    }

    private List JsonToList(JSONArray json){
        List<Object> jsons = new ArrayList<>();
        for(int i=0;i<json.length();i++){
            // optJSONObject puts null in the list for an element that is not a JSON object, so the
            // result keeps the array's length and positions.
            jsons.add(json.optJSONObject(i));
        }
        return jsons;
    }

    public String parsePingDianCode(String value) {
        JSONObject response= JSON.parseObject(value);
        // Reads the EC field as a string. "fail" is returned only when the whole value does not
        // parse to an object, not when EC is absent.
        if(response!=null)
        return response.getString("EC");
        else
            return "fail";
    }

}
