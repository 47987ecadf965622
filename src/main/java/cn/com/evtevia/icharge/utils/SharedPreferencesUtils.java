package cn.com.evtevia.icharge.utils;

import android.content.Context;

/**
 * Stores the file name of the user's head picture.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "user_info";
    private static final String KEY_USER_PIC = "user_pic";

    public static void saveUserPic(Context context, String fileName) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER_PIC, fileName).commit();
    }
}
