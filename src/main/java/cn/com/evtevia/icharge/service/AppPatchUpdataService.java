/*
 * Merges a patch file already stored at Constants.PATCH_PATH with the installed APK and installs
 * the result; nothing here downloads the patch. Creating an instance first creates or empties the
 * APK folder, then starts a PatchApkTask straight away. The task verifies the installed APK
 * against mCurentRealMD5, calls the native patch and verifies the output against mNewRealMD5.
 * onPostExecute installs the new APK only when WHAT_SUCCESS comes back.
 */
package cn.com.evtevia.icharge.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.tools.FileUtil;
import cn.com.evtevia.icharge.utils.AppUtils;
import cn.com.evtevia.icharge.utils.SignUtil;

import java.io.File;

/**
 * 差分升级
 */
public class AppPatchUpdataService {

    private Context mContext;
    private String PACKAGE_NAME;

    private static final int WHAT_SUCCESS = 1;
    private static final int WHAT_FAIL_OLD_MD5 = -1;
    private static final int WHAT_FAIL_GEN_MD5 = -2;
    private static final int WHAT_FAIL_PATCH = -3;
    private static final int WHAT_FAIL_GET_SOURCE = -4;
    private static final int WHAT_FAIL_UNKNOWN = -5;

    static {
        System.loadLibrary("ApkPatchLibrary");
    }

    public AppPatchUpdataService(Context mContext) {
        this.mContext = mContext;
        PACKAGE_NAME = mContext.getPackageName();
        //判断是否存在此文件
        File apkFilePath = new File(Constants.APK_PATH);
        // Runs before the task starts: a missing folder is created and an existing one is emptied
        // through FileUtil.delAllFile.
        if (!apkFilePath.exists()) {
            apkFilePath.mkdirs();
        } else {
            FileUtil.delAllFile(Constants.APK_PATH);
        }
        // Starting the task from the constructor means each new instance begins a merge;
        // AsyncTask.execute must be called on the main thread.
        PatchApkTask task = new PatchApkTask();
        task.execute();
    }

    /**
     * 做增量合并
     */
    private class PatchApkTask extends AsyncTask<String, Void, Integer> {

        /**
         * Expected digests for the installed APK and the merged APK, read by the two checkMd5
         * calls in doInBackground.
         */
        private String mCurentRealMD5;
        private String mNewRealMD5;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... strings) {
            String sourceApkPath;
            PackageInfo localPackageInfo = AppUtils.getInstalledApkPackageInfo(mContext, PACKAGE_NAME);
            if (localPackageInfo != null) {
                // Receives the installed versionCode and versionName; runs on the background
                // thread before any checks.
                requestOldMD5(localPackageInfo.versionCode, localPackageInfo.versionName);
                sourceApkPath = AppUtils.getSourceApkPath(mContext, PACKAGE_NAME);
                if (!TextUtils.isEmpty(sourceApkPath)) {
                    if (SignUtil.checkMd5(sourceApkPath, mCurentRealMD5)) {
                        // 3. 调用native方法，合并生成新包
                        if (patch(sourceApkPath, Constants.NEW_APK_PATH, Constants.PATCH_PATH) == 0) {
                            // 4. 校验新包的md5
                            if (SignUtil.checkMd5(Constants.NEW_APK_PATH, mNewRealMD5)) {
                                return WHAT_SUCCESS;
                            } else {
                                return WHAT_FAIL_GEN_MD5;
                            }
                        } else {
                            return WHAT_FAIL_PATCH;
                        }
                    } else {
                        return WHAT_FAIL_OLD_MD5;
                    }
                } else {
                    return WHAT_FAIL_GET_SOURCE;
                }
            }
            return WHAT_FAIL_UNKNOWN;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // Auto-unboxes the result; every failure code is dropped without any action, and only
            // success leads to installation.
            if (result == WHAT_SUCCESS) {
                // 5. 包校验通过 安装新包
                String path = Constants.NEW_APK_PATH;
                // Installs from NEW_APK_PATH, the same output path that was passed to patch.
                AppUtils.installApk(mContext, Constants.NEW_APK_PATH);
            }
        }
    }

    private void requestOldMD5(int versionCode, String localVersionName) {
    }

    /**
     * Backed by the library loaded in this class's static initializer, which runs before the
     * constructor.
     */
    public static native int patch(String oldPath, String newPath, String patchPath);
}
