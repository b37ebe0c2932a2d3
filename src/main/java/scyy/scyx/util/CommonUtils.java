/*
 * Keeps app-wide session state: the logged-in user, the access token, remembered passwords per
 * account, a code timestamp and config info. The single lazily built instance loads the first
 * three from the SPUtils store under Constant keys when it is created. Each setter for them writes
 * the value straight back, so memory and storage stay in step. Code time and config info live only
 * in memory and start empty on every launch.
 */
package scyy.scyx.util;

import android.text.TextUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import scyy.scyx.bean.AccessTokenInfo;
import scyy.scyx.bean.ConfigInfo;

public class CommonUtils {
    /**
     * The holder class is initialised, and the instance built, on the first getInstance call. An
     * exception thrown by the constructor at that point surfaces as ExceptionInInitializerError.
     */
    private static class HolderClass {
        private static CommonUtils INSTANCE = new CommonUtils();
    }

    public CommonUtils() {
        //用户登录相关信息
        String userInfo = SPUtils.getInstance(Constant.SP_NAME).getString(Constant.KEY_USER_INFO);
        // A null or empty stored string is skipped, which leaves the field null.
        if (userInfo != null && !userInfo.equals("")) {
            mUserInfo = JsonUtils.toBean(UserInfo.class, userInfo);
        }
        String tokenInfo = SPUtils.getInstance(Constant.SP_NAME).getString(Constant.KEY_TOKEN_INFO);
        if (tokenInfo != null &&! tokenInfo.equals("")) {
            mAccessTokenInfo = JsonUtils.toBean(AccessTokenInfo.class, tokenInfo);
        }
        String recordPasswordss = SPUtils.getInstance(Constant.SP_NAME).getString(Constant.KEY_PASSWORD_INFO);
        if (!TextUtils.isEmpty(recordPasswordss)) {
            try {
                recordPassword=jsonToMap(recordPasswordss);
            } catch (JSONException e) {
                // Stored password JSON that fails to parse stops construction instead of being
                // ignored.
                throw new RuntimeException(e);
            }
        }
    }
    /**
     * Declared after the constructor, but as an instance field it is set up before the constructor
     * body runs. It stays null until something is stored.
     */
    Map<String,String> recordPassword ;

    /**
     * Returns an empty string when no passwords were ever stored, but null for an account that is
     * missing from an existing map.
     */
    public String getRecordPassword(String account){
        if (recordPassword == null) {
            return "";
        }
        return  recordPassword.get(account);
    }

    public  void setRecordPassword(String account,String password){
        if (recordPassword == null) {
            recordPassword = new HashMap<>();
        }
        // A repeated account overwrites its old password, and the whole map is then rewritten to
        // storage.
        recordPassword.put(account,password);
        savePassword();
    }

    void savePassword(){
        // Serialises the map as one JSON object keyed by account, which is the form jsonToMap
        // reads back.
        JSONObject jsonObject=new JSONObject(recordPassword);
        String jsonStr = jsonObject.toString();
        SPUtils.getInstance(Constant.SP_NAME).put(Constant.KEY_PASSWORD_INFO, jsonStr, true);
    }

    private static Map<String, String> jsonToMap(String jsonStr) throws JSONException {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(jsonStr);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            // Every value must be a JSON string. Any other type throws ClassCastException, which
            // the constructor's JSONException catch does not cover.
            map.put(key, (String) value);
        }
        return map;
    }

    public static CommonUtils getInstance() {
        return HolderClass.INSTANCE;
    }

    public UserInfo getmUserInfo() {
        return mUserInfo;
    }

    private UserInfo mUserInfo;
    AccessTokenInfo mAccessTokenInfo;

    public void setmUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
        saveUserInfo();
    }

    public void setmAccessTokenInfo(AccessTokenInfo mAccessTokenInfo) {
        this.mAccessTokenInfo = mAccessTokenInfo;
        saveTokenInfo();
    }

    public void saveTokenInfo() {
        SPUtils.getInstance(Constant.SP_NAME).put(Constant.KEY_TOKEN_INFO, JsonUtils.toJson(mAccessTokenInfo), true);
    }

    public void saveUserInfo() {
        SPUtils.getInstance(Constant.SP_NAME).put(Constant.KEY_USER_INFO, JsonUtils.toJson(mUserInfo), true);
    }

    // 获取泛型化type
    public static Type type(final Class<?> raw, final Type... args) {
        // Builds a runtime ParameterizedType, so type(List.class, UserInfo.class) stands for
        // List<UserInfo> wherever the full generic type is needed. A null owner marks a top-level
        // raw class.
        return new ParameterizedType() {

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    public String getUserToken() {
        // Callers get an empty string, never null, when there is no token.
        if (mAccessTokenInfo != null && mAccessTokenInfo.access_token != null)
            return mAccessTokenInfo.access_token;
        return "";
    }

    public void userLogOut() {
        // Clears only the token, leaving user info and remembered passwords in place. Storing an
        // empty string makes the constructor treat the token as absent on the next launch.
        mAccessTokenInfo = null;
        SPUtils.getInstance(Constant.SP_NAME).put(Constant.KEY_TOKEN_INFO, "",true);
    }


    /**
     * Kept in memory only, so it returns to 0 on each launch.
     */
    private long codeTime = 0;

    public long getCodeTime() {
        return codeTime;
    }

    public void setCodeTime(long codeTime) {
        this.codeTime = codeTime;
    }


    ConfigInfo mConfigInfo;

    public ConfigInfo getConfigInfo() {
        return mConfigInfo;
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        this.mConfigInfo = configInfo;
    }
}
