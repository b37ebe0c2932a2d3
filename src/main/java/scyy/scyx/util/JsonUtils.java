/*
 * Converts between objects and JSON text with fastjson; toBean takes the class first and the text
 * second.
 */
package scyy.scyx.util;

import com.alibaba.fastjson.JSON;

/**
 * fastjson 的对象与 JSON 文本互转
 */
public class JsonUtils {

    public static <T> T toBean(Class<T> clazz, String json) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * null 转为 ""（保存空值时即清除）
     */
    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        return JSON.toJSONString(object);
    }
}
