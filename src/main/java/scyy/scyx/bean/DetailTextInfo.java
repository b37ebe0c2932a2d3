/*
 * A titled block of text; name and content are returned as stored, with no formatting here.
 */
package scyy.scyx.bean;

/**
 * 协议/说明文本
 */
public class DetailTextInfo {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
