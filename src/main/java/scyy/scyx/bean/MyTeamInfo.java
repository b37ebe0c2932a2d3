/*
 * Team summary data for one user: two achievement breakdowns, money totals, level and count
 * values, and a list of dated data points. The money totals are stored as strings and returned
 * through Utils.stripTrailingZeros; the ints and the list are returned as stored.
 * AchievementVoBean uses the same string-and-format pattern for its four figures. DataVoListBean
 * pairs a numeric value with a label that is never parsed.
 */
package scyy.scyx.bean;

import java.io.Serializable;
import java.util.List;

import scyy.scyx.util.Utils;

/**
 * 我的团队
 */
public class MyTeamInfo implements Serializable {


    /**
     * achievementVo1 : {"commission":0,"community":200,"region":0,"total":200}
     * achievementVo2 : {"commission":0,"community":100,"region":0,"total":100}
     * commissionTotal : 10
     * dataVoList : [{"dataOne":200,"statisticsTime":"12-02"},{"dataOne":200,"statisticsTime":"12-03"},{"dataOne":200,"statisticsTime":"12-04"},{"dataOne":200,"statisticsTime":"12-05"},{"dataOne":200,"statisticsTime":"12-06"},{"dataOne":1000,"statisticsTime":"12-07"},{"dataOne":200,"statisticsTime":"12-08"}]
     * dividendsTotal :
     * stockBalance : 500
     * storeLevel : 0
     * teamNum : 1
     * userLevel : 0
     * vipLevel : 1
     */

    private AchievementVoBean achievementVo1;
    /**
     * Both achievement fields have the same type and are exposed by separate getters; they are
     * null until set.
     */
    private AchievementVoBean achievementVo2;
    /**
     * The string totals keep whatever text the setters received; only the getters reformat it.
     */
    private String commissionTotal;
    private String dividendsTotal;
    private String stockBalance;
    /**
     * The level and count ints default to 0 when the response never sets them.
     */
    private int storeLevel;
    private int teamNum;
    private int userLevel;
    private int vipLevel;
    /**
     * Null until setDataVoList is called.
     */
    private List<DataVoListBean> dataVoList;

    public AchievementVoBean getAchievementVo1() {
        return achievementVo1;
    }

    public void setAchievementVo1(AchievementVoBean achievementVo1) {
        this.achievementVo1 = achievementVo1;
    }

    public AchievementVoBean getAchievementVo2() {
        return achievementVo2;
    }

    public void setAchievementVo2(AchievementVoBean achievementVo2) {
        this.achievementVo2 = achievementVo2;
    }

    /**
     * Returns the formatted value, not the raw string that setCommissionTotal stored.
     */
    public String getCommissionTotal() {
        return Utils.stripTrailingZeros(commissionTotal);
    }

    public void setCommissionTotal(String commissionTotal) {
        this.commissionTotal = commissionTotal;
    }

    public String getDividendsTotal() {
        return Utils.stripTrailingZeros(dividendsTotal);
    }

    public void setDividendsTotal(String dividendsTotal) {
        this.dividendsTotal = dividendsTotal;
    }

    public String getStockBalance() {
        return Utils.stripTrailingZeros(stockBalance);
    }

    public void setStockBalance(String stockBalance) {
        this.stockBalance = stockBalance;
    }

    public int getStoreLevel() {
        return storeLevel;
    }

    public void setStoreLevel(int storeLevel) {
        this.storeLevel = storeLevel;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(int teamNum) {
        this.teamNum = teamNum;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }


    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean.
     */
    public List<DataVoListBean> getDataVoList() {
        return dataVoList;
    }

    /**
     * Stores the reference it is given, without copying it.
     */
    public void setDataVoList(List<DataVoListBean> dataVoList) {
        this.dataVoList = dataVoList;
    }

    /**
     * Four string figures, each returned through Utils.stripTrailingZeros, with the raw text
     * stored by its setter.
     */
    public static class AchievementVoBean implements Serializable {
        /**
         * commission : 0
         * community : 200
         * region : 0
         * total : 200
         */

        private String commission;
        private String community;
        private String region;
        private String total;

        public String getCommission() {
            return Utils.stripTrailingZeros(commission);
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getCommunity() {
            return Utils.stripTrailingZeros(community);
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public String getRegion() {
            return Utils.stripTrailingZeros(region);
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getTotal() {
            return Utils.stripTrailingZeros(total);
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * One point in the series: a double value and a label string that is kept as text.
     */
    public static class DataVoListBean implements Serializable {
        /**
         * dataOne : 200
         * statisticsTime : 12-02
         */

        private double dataOne;
        private String statisticsTime;

        /**
         * Returns the raw double; unlike the string figures, it gets no Utils formatting.
         */
        public double getDataOne() {
            return dataOne;
        }

        public void setDataOne(double dataOne) {
            this.dataOne = dataOne;
        }

        public String getStatisticsTime() {
            return statisticsTime;
        }

        public void setStatisticsTime(String statisticsTime) {
            this.statisticsTime = statisticsTime;
        }
    }
}
