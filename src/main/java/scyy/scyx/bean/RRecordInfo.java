/*
 * One top-up record: description, amount and time, all kept as strings. Unlike RecordInfo, it has
 * no type field.
 */
package scyy.scyx.bean;

/**
 * 充值记录
 */
public class RRecordInfo {

    private String detailName;
    private String num;
    private String createTime;

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
