package cn.com.evtevia.icharge.tools;

import android.os.Environment;

import cn.com.evtevia.icharge.application.Application;

import java.io.File;

/**
 * File helpers: the app's root storage folder, making folders and emptying them.
 */
public class FileUtil {

    /** External storage when mounted, else the app's own files folder. */
    public static File getRootPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return Application.getInstance().getFilesDir();
    }

    /** Makes the folder and any missing parents. */
    public static void initDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Deletes everything inside the folder; the folder itself stays. */
    public static void delAllFile(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delAllFile(file.getAbsolutePath());
            }
            file.delete();
        }
    }
}
