/*
 * Runs an incremental APK update on a background thread. doInBackground finds the installed
 * package and requests update info from the server. It then checks the installed APK's MD5,
 * empties the download folder, downloads a patch, merges it with the installed APK through a
 * native library and checks the merged APK's MD5. Each failing step returns its own negative WHAT_
 * code and success returns 1. 0 is returned when the download reports failure or the cleanup or
 * download throws an IOException. The static initializer loads the native library that patch calls
 * into.
 */
package cn.com.evtevia.icharge.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.JavaBeanBasicRequest;
import cn.com.evtevia.icharge.utils.AppUtils;
import cn.com.evtevia.icharge.utils.SignUtil;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppPatchUpdataAsyncTask extends AsyncTask<String, String, Integer> {

    private Context mContext;
    /**
     * Read once from the context in the constructor; used for both the package-info lookup and the
     * source APK path lookup.
     */
    private String PACKAGE_NAME;

    /**
     * Result codes of doInBackground; each negative value names the step that stopped the update,
     * and 0 (not declared here) marks a failed download.
     */
    private static final int WHAT_SUCCESS = 1;
    private static final int WHAT_FAIL_OLD_MD5 = -1;
    private static final int WHAT_FAIL_GEN_MD5 = -2;
    private static final int WHAT_FAIL_PATCH = -3;
    private static final int WHAT_FAIL_GET_SOURCE = -4;

    private static final int WHAT_FAIL_UNKNOWN = -5;

    public AppPatchUpdataAsyncTask(Context mContext) {
        this.mContext = mContext;
        PACKAGE_NAME = mContext.getPackageName();
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    //使用publishProgress传值后会执行此方法,相当于Handler的handleMessage(msg)
    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Integer doInBackground(String... params) {

        // The same currentMD5 value is compared against both the installed APK and the merged APK.
        String sourceApkPath, currentMD5 = "";


        // When the installed package cannot be found, every step is skipped and WHAT_FAIL_UNKNOWN
        // is returned.
        PackageInfo localPackageInfo = AppUtils.getInstalledApkPackageInfo(mContext, PACKAGE_NAME);
        if (localPackageInfo != null) {
            //获取服务器现有版本信息
            getUpdataInfo();

            sourceApkPath = AppUtils.getSourceApkPath(mContext, PACKAGE_NAME);
            if (!TextUtils.isEmpty(sourceApkPath)) {
                // The installed APK is checked before anything is deleted or downloaded, because
                // the merge rebuilds the new APK from exactly this file.
                if (SignUtil.checkMd5(sourceApkPath, currentMD5)) {
                    try {
                        // 1. 清空下载文件夹
                        cleanApkDir(Constants.APK_PATH);
                        // 2. 请求服务器patch包
                        if (downloadPatchHttp("", Constants.PATCH_PATH)) {
                            // 3. 调用native方法，合并生成新包
                            if (patch(sourceApkPath, Constants.NEW_APK_PATH, Constants.PATCH_PATH) == 0) {
                                // 4. 校验新包的md5
                                if (SignUtil.checkMd5(Constants.NEW_APK_PATH, currentMD5)) {
                                    // 5. 包校验通过
                                    return WHAT_SUCCESS;
                                } else {
                                    return WHAT_FAIL_GEN_MD5;
                                }
                            } else {
                                return WHAT_FAIL_PATCH;
                            }
                        }
                    } catch (IOException e) {
                        // An IOException from cleanup or download is only printed and falls
                        // through to return 0, the same result as a download that returned false.
                        e.printStackTrace();
                    }
                    // 补丁包下载失败
                    return 0;
                } else {
                    return WHAT_FAIL_OLD_MD5;
                }
            } else {
                return WHAT_FAIL_GET_SOURCE;
            }
        }
        return WHAT_FAIL_UNKNOWN;
    }

    /**
     * Sends a synchronous POST through NoHttp on the calling thread, casts the result to
     * BasicJavaBean and reads isSuccess without using the value; it must therefore run off the
     * main thread, as it does from doInBackground.
     */
    private void getUpdataInfo() {
        // 请求服务器升级信息
        ((BasicJavaBean) NoHttp.startRequestSync(new JavaBeanBasicRequest("", RequestMethod.POST)).get()).isSuccess();
    }

    /**
     * 删除下载的文件或者创建新文件夹
     *
     * @param folderPath 要删除的路径
     * @throws IOException
     */
    private void cleanApkDir(String folderPath) throws IOException {
        // Deletes files recursively but leaves every subdirectory in place; a missing folder is
        // created with its parents instead, so the patch target folder exists after the first call
        // if mkdirs succeeds. Results of delete and mkdirs are ignored.
        File file = new File(folderPath);
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a readable directory; nothing is deleted
            // then.
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    cleanApkDir(files[i].getAbsolutePath());
                } else {
                    files[i].delete();
                }
            }
        } else {
            file.mkdirs();
        }
    }

    /**
     * 下载服务器生成的PATCH包到本地
     *
     * @param patchUrl patch包的下载地址
     * @param path     patch包保存路径
     * @return true，下载成功
     * @throws IOException
     */
    private boolean downloadPatchHttp(String patchUrl, String path) throws IOException {
        URL url = null;
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        File patchFile = null;

        // Redirects are followed and the request is sent as POST with user interaction disabled.
        url = new URL(patchUrl);
        conn = (HttpURLConnection) url.openConnection();
        conn.setAllowUserInteraction(false);
        conn.setInstanceFollowRedirects(true);
        // 设置http请求方法
        conn.setRequestMethod("POST");
        conn.connect();
        int stateCode = conn.getResponseCode();
        // Any status other than 200 disconnects and returns false before a local file is opened.
        if (stateCode != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            return false;
        }
        // getContentLength returns -1 when the server sends no length header.
        int filesize = conn.getContentLength();

        try {
            is = conn.getInputStream();
            patchFile = new File(path);
            fos = new FileOutputStream(patchFile);
            byte[] temp = new byte[1024 * 8];
            int i = 0;
            int max = 0;
            int min = 0;
            // Copies in 8 KB chunks until read signals end of stream.
            while ((i = is.read(temp, 0, temp.length)) > 0) {
                fos.write(temp, 0, i);
                min += i;
                // Percentage of bytes received so far, e.g. 16384 of 65536 bytes gives 25; with an
                // unknown length of -1, 8192 bytes gives -819200, so max stays 0.
                int progress = (int) (((float) min / filesize) * 100);
                if (progress > max) {
                    max = progress;
                }
            }
        } finally {
            // Runs even if a read or write throws, so both streams are closed and the connection
            // released before the exception propagates.
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
            conn.disconnect();
        }
        // 校验下载下来的patch文件的md5
        if (SignUtil.checkMd5(patchFile, "")) {
            return true;
        }
        return false;
    }

    /**
     * Native merge of the old APK and patch into newPath; callers treat a return of 0 as success.
     */
    public static native int patch(String oldPath, String newPath, String patchPath);

    static {
        // Loaded once when the class initializes; if the library is missing, an
        // UnsatisfiedLinkError is thrown then and the class cannot be used.
        System.loadLibrary("ApkPatchLibrary");
    }
}
