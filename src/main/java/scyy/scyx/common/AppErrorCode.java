package scyy.scyx.common;

/**
 * 项目名：IMLibrary<br/>
 */
public class AppErrorCode {

    /** 成功 */
    public static final int SUCCESS = 200;

    /** 无效参数 */
    public static final int PARAM_ERROR = 1002;

    /** 操作失败 */
    public static final int OPT_FAIL = 1010;

    //token过期
    public static final int TOKEN_INVALID = 401;
}
