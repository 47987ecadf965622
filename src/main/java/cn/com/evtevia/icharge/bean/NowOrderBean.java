/*
 * Holds the pile id and gun id of the user's current reservation from the F305 reply. Each is null
 * when the reply leaves it out.
 */
package cn.com.evtevia.icharge.bean;

/**
 * The user's current reservation (F305): pile and gun.
 */
public class NowOrderBean {

    private String term_id;
    private String gun_id;

    public String getTerm_id() {
        return term_id;
    }

    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public String getGun_id() {
        return gun_id;
    }

    public void setGun_id(String gun_id) {
        this.gun_id = gun_id;
    }
}
