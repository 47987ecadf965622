/*
 * Holds a user's account data as ten plain fields with a getter and setter each. Nothing is
 * derived: unset numbers read 0 and unset texts read null.
 */
package cn.com.evtevia.icharge.bean;

/**
 * The user's account data (F507).
 */
public class UserInfoBean {

    private String name;
    private String nickname;
    /**
     * An int code; the unset default of 0 cannot be told apart from a sent 0.
     */
    private int sex;
    private String phone;
    private String imageurl;
    private String customGroup;
    private int level;
    /**
     * A float keeps about seven significant digits, so an amount such as 0.1 is stored
     * approximately; format it to two decimals for display.
     */
    private float balance;
    /**
     * Kept apart from balance; nothing here adds the two.
     */
    private float gift_money;
    /**
     * Whole points as an int, unlike the float amounts above.
     */
    private int credits;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getCustomGroup() {
        return customGroup;
    }

    public void setCustomGroup(String customGroup) {
        this.customGroup = customGroup;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getGift_money() {
        return gift_money;
    }

    public void setGift_money(float gift_money) {
        this.gift_money = gift_money;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }
}
