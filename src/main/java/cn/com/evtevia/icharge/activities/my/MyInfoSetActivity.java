/*
 * Settings screen that handles logout, the update check with APK download and install, and links
 * to the sub-settings screens. onCreate fills the header and reads the installed version name into
 * versionSelf. A logout click asks the server to log out, and only on success clears the stored
 * credentials, push alias and global user fields. An update click fetches the server version and
 * stores its download link in url. If the installed version compares lower, a dialog offers the
 * update: downLoadApk downloads on a worker thread, checks the APK's signature and hands it to the
 * system installer. showToast is reposted to the UI thread because the worker thread calls it.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.CarInfoActivity;
import cn.com.evtevia.icharge.activities.LoginActivity;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.AppVersionBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;
import cn.com.evtevia.icharge.tools.Toast;

import com.igexin.sdk.PushManager;
import com.obnetor.chargingpile.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/********************************************
 * 类名：MyInfoSetActivity
 * 功能：设置界面
 *********************************************/
@ContentView(R.layout.activity_my_set)
public class MyInfoSetActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;

    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;

    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;

    @ViewInject(R.id.my_set_news)
    private LinearLayout llNews;

    @ViewInject(R.id.my_set_preference)
    private LinearLayout llPreference;

    @ViewInject(R.id.my_set_update)
    private LinearLayout llUpdate;

    @ViewInject(R.id.my_set_quit)
    private Button quitBtn;

    @ViewInject(R.id.my_set_safe)
    private LinearLayout llSafe;

    @ViewInject(R.id.my_set_version)
    private TextView tvVersion;

    /**
     * Assigned only in the logout success callback; nothing else in this class reads it.
     */
    private SharedPreferences sp;
    /**
     * Written by the update-check success callback before the dialog is shown, and read later by
     * the download thread, so a download can only start after a successful version query.
     */
    private String url;//下载链接
    /**
     * Stays null if getVersionName throws; compareVersion then throws inside the update callback,
     * which swallows it, so the update click shows neither the dialog nor a toast.
     */
    private String versionSelf;//app当前版本

    /**
     * Left empty; the header setup is done in onCreate after super.onCreate returns instead.
     */
    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvBack.setText(getString(R.string.back));
        tvHeader.setText(getString(com.chinaums.pppay.R.string.action_settings));
        tvRight.setVisibility(View.INVISIBLE);

        // A failure here leaves the version label with its layout text and versionSelf null.
        try {
            versionSelf= getVersionName();
            tvVersion.setText("V" + versionSelf);
            Log.e("versionSelf",versionSelf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提示放到主线程（下载线程里也会调用）
    @Override
    public void showToast(final String info) {
        // getFileFromServer reports errors through showToast from the download thread, so the call
        // is posted to the UI thread rather than run directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches BaseActivity's implementation; a plain
                // showToast(info) would re-enter this override and keep reposting itself.
                MyInfoSetActivity.super.showToast(info);
            }
        });
    }

    @Event(R.id.tv_header_left)
    private void goback(View v){
        finish();
    }

//    退出登录
    @Event(R.id.my_set_quit)
    private void quit(View v){
        // Local login state is cleared only when the server confirms; on failure the user stays
        // logged in and only a toast appears.
        new HttpService(this).quitLogin(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean bean) {

                sp= getSharedPreferences("userInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                // commit writes synchronously, so the cleared mobile and pwd and the new
                // isAutoLogin value are stored before the login screen starts.
                editor.putInt("isAutoLogin", 2);
                editor.putString("mobile", "");
                editor.putString("pwd", "");
                editor.commit();

                // Must run before PHONE_NUMBER is blanked below, because the alias being unbound
                // is the current phone number.
                PushManager.getInstance().unBindAlias(MyInfoSetActivity.this, Constants.PHONE_NUMBER, true);

                Constants.CUSTOM_NO = "";
                Constants.PHONE_NUMBER = "";

                // The login screen is started before ActivitySwtitchControl is told about this
                // logout and asked to finish.
                Intent aIntent = new Intent(MyInfoSetActivity.this,LoginActivity.class);
                startActivity(aIntent);
                ActivitySwtitchControl.getInstance().setQuitLogin(MyInfoSetActivity.this);
                ActivitySwtitchControl.getInstance().finishQuitLogin();
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                Toast.myShow("退出登录失败,请稍后重试");
            }
        });
    }

    //    安全设置
    @Event(R.id.my_set_safe)
    private void goSafe(View v){

        Intent aIntent = new Intent(this,MyInfoSetSafeActivity.class);
        startActivity(aIntent);
    }

    //  检查版本更新
    @Event(R.id.my_set_update)
    private void update(View v){

       new HttpService(this).getAppVersion(new BsHttpCallBack<AppVersionBean>() {
           @Override
           public void failed(int errorCode, String errorMsg) {
               // The server's error message is shown as is; url keeps whatever value it had
               // before.
               showToast(errorMsg);
           }

           @Override
           public void succeed(final AppVersionBean bean) {
               // Stored before the comparison so that the download thread started from the dialog
               // can read it.
               url=bean.getUrl();

               try {
                   // Only a strictly lower installed version prompts. For example, installed
                   // "1.2.9" against server "1.2.10" gives a third-segment length difference of 1
                   // - 2 = -1, so the dialog appears. Equal or higher versions get the "latest
                   // version" toast.
                   if (compareVersion(versionSelf, bean.getVersion()) < 0) {
                       AlertDialog.Builder builder= new AlertDialog.Builder(MyInfoSetActivity.this);
                       // Not cancelable, so only the buttons close it; the negative button does
                       // nothing beyond closing the dialog.
                       builder.setMessage(R.string.set_versionupdate)
                               .setCancelable(false)
                               .setPositiveButton(getString(android.R.string.ok),
                           new DialogInterface.OnClickListener() {
                               public void onClick(
                                       DialogInterface dialog,int id) {
                                   downLoadApk();
                               }
                           });
                       builder.setNegativeButton(getString(android.R.string.cancel),
                           new DialogInterface.OnClickListener() {
                               public void onClick(DialogInterface dialog, int id) {
                               }
                           });
                       builder.create().show();
                   } else {
                       Toast.myShow( "已是最新版本");
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
       });

    }

    /**
     * 消息提醒设置
     */
    @Event(R.id.my_set_news)
    private void goNews(View v){

        Intent aIntent = new Intent(this,MyInfoSetNewsActivity.class);
        startActivity(aIntent);
    }

    /**
     * 偏好设置
     */
    @Event(R.id.my_set_preference)
    private void goPreference(View v){
        Intent aIntent = new Intent(this,MyInfoSetPreferenceActivity.class);
        startActivity(aIntent);
    }

    @Event(R.id.my_set_myCar)
    private void goCarinfo(View v){

        Intent intent = new Intent(this, CarInfoActivity.class);
        intent.setFlags(2);
        startActivity(intent);
    }

    /**
     * Returns this package's versionName from PackageManager; a lookup failure propagates to the
     * caller as Exception.
     */
    private String getVersionName() throws Exception
    {

        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Splits both strings on literal dots and walks the shared segments, stopping at the first
     * difference. It returns a signed difference rather than -1/0/1, so callers should only test
     * the sign. A null argument throws instead of returning.
     */
    public int compareVersion(String version1, String version2) throws Exception {
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");
        int minLength = Math.min(versionArr1.length, versionArr2.length);//取最小长度值
        int diff = 0;
        for (int i = 0; i < minLength; i++) {//先比较长度
            // Comparing lengths first makes digit-only segments without leading zeros compare
            // numerically: "2.10" vs "2.9" gives 2 - 1 = 1 at the second segment, so "2.10" is
            // newer.
            diff = versionArr1[i].length() - versionArr2[i].length();
            if (diff != 0) {
                break;
            }
            // With equal lengths, character order matches numeric order for digits, e.g. "19" vs
            // "21" gives '1' - '2' = -1. Non-digit segments fall back to plain character-code
            // order.
            diff = versionArr1[i].compareTo(versionArr2[i]);//再比较字符
            if (diff != 0) {
                break;
            }
        }
        // When every shared segment matches, the longer version counts as newer: "1.2" vs "1.2.0"
        // gives 2 - 3 = -1.
        diff = (diff != 0) ? diff : versionArr1.length - versionArr2.length;//如果位数不一致，比较多余位数
        return diff;
    }

    /**
     * Shows a non-cancelable horizontal progress dialog and runs the download, check and install
     * on a new thread using the url field. Every exit path dismisses the dialog.
     */
    protected void downLoadApk() {
        final ProgressDialog pd;
        pd = new ProgressDialog(MyInfoSetActivity.this);
        pd.setCancelable(false);//点击的时候不能在外面取消
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage(getString(R.string.downloading));
        pd.show();

        //网络请求都必须开启线程执行
        new Thread() {
            @Override
            public void run() {
                try {
                    // A null result means getFileFromServer already reported the problem, or the
                    // server declared zero length; an empty file is also skipped without
                    // installing.
                    File file = getFileFromServer(url, pd);
                    if(file!=null&&file.length()!=0){
                        try {
                            // Keeps the dialog up for three seconds before the signature check; if
                            // interrupted, the dialog is dismissed early and the check and install
                            // still follow.
                            sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            pd.dismiss();
                        }
                        //安装apk（仅安装与当前应用签名一致的安装包）
                        if (hasSameSignature(file)) {
                            installApk(file);
                        }
                        pd.dismiss(); //结束掉进度条对话框
                    }else {
                        pd.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }.start();
    }


    //比较安装包与当前应用的签名
    private boolean hasSameSignature(File file) {
        // Any parse or lookup failure returns false. Arrays.equals requires the same number of
        // signatures in the same order, each equal by Signature.equals.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || self.signatures == null) {
                return false;
            }
            return Arrays.equals(archive.signatures, self.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    //安装apk
    protected void installApk(File file) {
        // Hands the APK to the system installer through ACTION_VIEW with the package-archive MIME
        // type; FLAG_GRANT_READ_URI_PERMISSION lets the installer read a content URI.
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //执行的数据类型（Android 7.0起经FileProvider交给安装程序）
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(this, "com.obnetor.chargingpile.fileprovider", file) : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 获取APK文件大小---以byte为单位
     * 从服务器下载解析apk
     * 将数据写入到本的应用内
     */
    public File getFileFromServer(String path, ProgressDialog pd) {
        //如果相等的话表示当前的sdcard挂载在手机中并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
                // This branch runs when external storage is mounted and writes to the storage
                // root. The other branch first checks available memory against the download size
                // and writes to the cache directory. Both return the written file, or null after a
                // toast (or silently for a zero length).
                try {
                    URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                // Only a connect timeout is set, so a stalled read has no time limit here.
                conn.setConnectTimeout(5000);

                if(conn.getResponseCode()==200){
                    // Only a declared length of exactly 0 is rejected; an unknown length, which
                    // getContentLength reports as -1, goes on to the download.
                    if ((conn.getContentLength())==0) {

                        return null;
                    }else {
                        //获取到文件的大小
                        pd.setMax((conn.getContentLength()));
                        InputStream is = conn.getInputStream();

                        // A fixed file name means each download overwrites the previous one.
                        File file = new File(
                                Environment.getExternalStorageDirectory(),
                                "icharge.apk");
                        FileOutputStream fos = new FileOutputStream(file);
                        BufferedInputStream bis = new BufferedInputStream(is);
                        byte[] buffer = new byte[1024];
                        int len;
                        int total = 0;
                        // Progress is the running byte total, measured against the setMax value
                        // taken from the declared content length.
                        while ((len = bis.read(buffer)) != -1) {
                            //param1:buffer 从那一个字节数组里面开始读
                            //param2:开始的位置
                            //param3:往数组里面存放的数据的字节的大小
                            fos.write(buffer, 0, len);
                            total += len;
                            pd.setProgress(total);
                        }
                        fos.close();
                        bis.close();
                        is.close();
                        return file;
                    }
                }else {
                    showToast(getString(R.string.url_fault));
                    return null;
                }
            } catch (Exception e) {

                // Any I/O or URL failure ends here; the toast goes through the overridden
                // showToast, so it reaches the UI thread.
                showToast(getString(R.string.download_anomaly));
                return null;
            }

        } else {
                try {
                    //得到文件的剩余内存---以byte为单位
                    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(outInfo);
                    // availMem is the system's available RAM in bytes; it is used as the space
                    // check before writing to the cache directory.
                    long availMem = outInfo.availMem;

                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setConnectTimeout(5000);
                    if(conn.getResponseCode()==200){
                        // For example, 500000000 available against a 20000000-byte APK proceeds;
                        // an unknown length of -1 always passes.
                        if(availMem>(conn.getContentLength())){
                            //获取到文件的大小
                            pd.setMax((conn.getContentLength()));
                            InputStream is = conn.getInputStream();

                            File file = new File(getCacheDir().getAbsolutePath(), "icharge.apk");
                            // Creates the cache directory if it is missing so that
                            // FileOutputStream can open the file.
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }
                            FileOutputStream fos = new FileOutputStream(file);
                            BufferedInputStream bis = new BufferedInputStream(is);
                            byte[] buffer = new byte[1024];
                            int len;
                            int total = 0;
                            while ((len = bis.read(buffer)) != -1) {
                                //param1:buffer 从那一个字节数组里面开始读
                                //param2:开始的位置
                                //param3:往数组里面存放的数据的字节的大小
                                fos.write(buffer, 0, len);
                                total += len;
                                pd.setProgress(total);
                            }
                            fos.close();
                            bis.close();
                            is.close();
                            return file;
                        }else {
                            //其他情况
                            showToast(getString(R.string.memory_notenough));
                            return null;
                        }
                    }else {
                        showToast(getString(R.string.url_fault));
                        return null;
                    }


                } catch (Exception e) {
                    showToast(getString(R.string.download_anomaly));
                    return null;
                }
        }

    }

}
