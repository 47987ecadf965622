package cn.com.evtevia.icharge.utils;

import org.xutils.common.util.MD5;

import java.io.File;
import java.io.IOException;

/**
 * Checks files against an expected MD5.
 */
public class SignUtil {

    public static boolean checkMd5(String filePath, String md5) {
        return checkMd5(new File(filePath), md5);
    }

    /**
     * True when the file's MD5 (hex) equals md5, case ignored. An unreadable file gives false.
     */
    public static boolean checkMd5(File file, String md5) {
        try {
            return MD5.md5(file).equalsIgnoreCase(md5);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
