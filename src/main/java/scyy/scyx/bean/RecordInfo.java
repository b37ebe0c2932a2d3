/*
 * One balance entry. type tells spending from income, and num stays a string, so the direction
 * comes from type rather than from the amount.
 */
package scyy.scyx.bean;

/**
 * 余额收支记录
 */
public class RecordInfo {

    // 0 = 支出, 其它 = 收入
    private int type;
    private String detailName;
    /**
     * Amount as text, with no numeric parsing here.
     */
    private String num;
    private String createTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
