package cn.com.evtevia.icharge.bean;

/**
 * Result of binding a charging card (F1701). ret 0 means done.
 */
public class Bean1701 {

    private int ret;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
