/*
 * Latest-version data from the server: a text, a status flag, the version code to compare and a
 * download url, all as plain fields.
 */
package scyy.scyx.bean;

/**
 * 最新版本信息
 */
public class ConfigInfo {

    private String content;
    // 1 = 强制更新
    private int status;
    // 服务器上最新版本的版本号，大于 BuildConfig.VERSION_CODE 时提示更新
    private int versionCode;
    // 新版本下载地址
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Compared as an int: a server value of 12 against a local 11 means an update is offered,
     * while 11 against 11 does not.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
