/*
 * Plain data holder for the logged-in user's profile, with private fields and getter and setter
 * pairs. That is the shape bean-mapping JSON libraries such as fastjson use to read and write
 * fields by name. It holds no logic: fields missing from the JSON stay null for strings and 0 for
 * the level numbers.
 */
package scyy.scyx.util;

/**
 * 登录用户的资料（app/pc/client/userInfo 返回的 data），以 JSON 形式保存在 SharedPreferences 中
 */
public class UserInfo {

    private String clientId;
    private String parentId;
    private String mobile;
    private String name;
    private String avatar;
    private String inviteCode;
    // 0..4
    private int userLevel;
    /**
     * storeLevel and vipLevel are plain ints with no range check here, so any value from the
     * server is kept as is.
     */
    private int storeLevel;
    private int vipLevel;
    /**
     * balance and integral are kept as text, not parsed numbers, so the server's digits are stored
     * unchanged; formatting such as Utils.stripTrailingZeros works on strings.
     */
    private String balance;
    private String integral;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
