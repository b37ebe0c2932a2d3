/*
 * One carousel entry: a type flag read straight from its public field, plus cover and url strings
 * behind accessors.
 */
package scyy.scyx.bean;

/**
 * 首页轮播图
 */
public class BannerInfo {

    /**
     * 1 = 图片, 2 = 视频（点击播放 url）
     */
    public int type;

    private String cover;
    private String url;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
