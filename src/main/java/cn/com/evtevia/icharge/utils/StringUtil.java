package cn.com.evtevia.icharge.utils;

/**
 * Text checks of the input fields.
 */
public class StringUtil {

    /** True when the text holds at least one Chinese character (CJK ideograph). */
    public static boolean isContainChinese(String text) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch >= '\u4e00' && ch <= '\u9fa5') {
                return true;
            }
        }
        return false;
    }
}
