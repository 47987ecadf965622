package cn.com.evtevia.icharge.bean;

/**
 * Whether the user has an unpaid bill (F407): ispay.
 */
public class IsPayBean {

    private int ispay;

    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }
}
