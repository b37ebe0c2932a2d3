/*
 * Shared keys and settings: tab tags, extras for the web page screen, the preference file name,
 * the keys that CommonUtils reads and writes, and the page size for list requests.
 */
package scyy.scyx.util;

public class Constant {
    public static final String HOME_TAB_TAG = "home_tab";
    public static final String CLASSIC_TAB_TAG = "classic_tab";
    public static final String ORDER_TAB_TAG = "order_tab";
    public static final String MINE_TAB_TAG = "mine_tab";
    public static final String H5_TITLE = "h5_title";
    public static final String H5_URL = "h5_url";
    public static final String SP_NAME = "sp_name";
    public static final String KEY_USER_INFO = "userInfo";
    public static final String KEY_TOKEN_INFO = "access_token";
    /**
     * Number of items per page sent with each paged request, for example by StoreProductFragment.
     */
    public final static int PAGESIZE = 5;
    public final static String CONTENT_URL = "https://tb.53kf.com/code/client/YOUR_CLIENT_ID/1";
    public final static String LOGIN_CODE = "1001";

    public static final String KEY_SEARCH_HISTORY = "search_history";
    public static final String KEY_FIRST_SPLASH = "first_splash";
    /**
     * Holds the per-account password map as a JSON object string.
     */
    public static final String KEY_PASSWORD_INFO = "remember_password";


}
