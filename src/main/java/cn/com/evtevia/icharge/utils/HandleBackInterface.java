package cn.com.evtevia.icharge.utils;

/**
 * A fragment that can take the back key itself. onBackPressed returns true when it used the key.
 */
public interface HandleBackInterface {

    boolean onBackPressed();
}
