/*
 * One withdrawal request: bank, amount as text, review status and time.
 */
package scyy.scyx.bean;

/**
 * 提现记录
 */
public class WithdrawableRecord {

    private String bankName;
    private String amount;
    // 0 待审核, 1 通过, 2 驳回
    private int status;
    private String createTime;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returned as stored; any value other than 0, 1 or 2 falls outside the three noted states.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
