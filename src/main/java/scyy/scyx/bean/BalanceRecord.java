/*
 * Balance data shared by several record screens: the money values are stored as raw strings, and
 * each getter returns them after Utils.stripTrailingZeros formatting. The setters store their
 * input unchanged, so a field and its getter can differ. The page and withdrawalMin values are
 * returned exactly as stored.
 */
package scyy.scyx.bean;

import java.io.Serializable;

import scyy.scyx.util.Utils;

/**
 * 用于我的余额记录 查看提款记录 我的提成记录 查看红包记录
 */
public class BalanceRecord implements Serializable {

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFrozenBalance(String frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public void setTotalWithdrawalBalance(String totalWithdrawalBalance) {
        this.totalWithdrawalBalance = totalWithdrawalBalance;
    }

    public void setWithdrawalBalance(String withdrawalBalance) {
        this.withdrawalBalance = withdrawalBalance;
    }

    public void setWithdrawalProcedures(String withdrawalProcedures) {
        this.withdrawalProcedures = withdrawalProcedures;
    }

    public void setPage(String page) {
        this.page = page;
    }

    //红包余额
    private String balance;
    //冻结红包余额
    private String frozenBalance;
    //累计提现金额
    private String totalWithdrawalBalance;
    //红包余额
    private String withdrawalBalance;
    //提现手续费
    private String withdrawalProcedures;

    /**
     * Only the getters apply Utils.stripTrailingZeros, so code that reads these values should use
     * the getters rather than rely on the setter input.
     */
    public String getBalance() {
        return Utils.stripTrailingZeros(balance);
    }

    public String getFrozenBalance() {
        return Utils.stripTrailingZeros(frozenBalance);
    }

    public String getTotalWithdrawalBalance() {
        return Utils.stripTrailingZeros(totalWithdrawalBalance);
    }

    public String getWithdrawalBalance() {
        return Utils.stripTrailingZeros(withdrawalBalance);
    }

    public String getWithdrawalProcedures() {
        return Utils.stripTrailingZeros(withdrawalProcedures);
    }

    public String getPage() {
        return page;
    }

    /**
     * An int that stays 0 until it is set, because it has no default of its own.
     */
    public int getWithdrawalMin() {
        return withdrawalMin;
    }

    public void setWithdrawalMin(int withdrawalMin) {
        this.withdrawalMin = withdrawalMin;
    }

    //最小提成金额
    private int withdrawalMin;
    /**
     * A paging value kept as a string and returned without formatting.
     */
    private String page;

}
