/*
 * One team member: name, avatar and join time as strings, plus three separate int levels.
 */
package scyy.scyx.bean;

/**
 * 团队成员
 */
public class TeamItemInfo {

    private String name;
    private String avatar;
    /**
     * userLevel, storeLevel and vipLevel are independent ints; each stays 0 when never set.
     */
    private int userLevel;
    private int storeLevel;
    private int vipLevel;
    /**
     * Kept as received text.
     */
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getStoreLevel() {
        return storeLevel;
    }

    public void setStoreLevel(int storeLevel) {
        this.storeLevel = storeLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
