/*
 * Holds server base addresses and path fragments as static strings for the networking code. Every
 * field except API_HTTP_URL is public static but not final, so other code can reassign these at
 * runtime. UPLOAD_URL begins with a slash and needs a host prefix before it can be used.
 */
package scyy.scyx.api;

public class HttpApi {

    /**
     * 服务器地址
     */
    public static  String BASE_HTTP_URL_DEBUG = "http://192.168.1.125:8080";  //测试环境
    public static  String BASE_HTTPS_URL_RELEASE = "https://mobile.shopapp.example:8443"; //生产环境
    public static  String BASE_HTTPS_URL_RELEASE_TEST = "http://mobile.shopapp.example:8086";  //生产测试环境
    public static  String BASE_HTTP_URL = "http://203.0.113.10:8080/";

    public static  String ALIPAY_NOTIFY = "http://mobile.shopapp.example:8081/pingdian/rest/payService/notify2";
    public static  String UPLOAD_URL = "/pingdian/rest/updateService/uplodeimage";

    //登陆相关
    public static final String API_HTTP_URL = "app/";//登陆


    //分享相关

    public static  String WeiXin_URL = "https://api.weixin.qq.com";
    public static  String QQ_URL = "https://graph.qq.com";
    public static  String COM_SHARE = "https://mobile.shopapp.example:8443/pingdian/share.html";

}
