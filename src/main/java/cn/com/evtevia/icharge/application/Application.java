/*
 * Sets up the app process. It stores itself as a static instance, starts the xUtils, NoHttp and
 * push libraries, then writes the device fields in Constants: device id, model, OS version, app
 * version and IPv4 address. The device id is saved in preferences, so it stays the same across
 * launches.
 */
package cn.com.evtevia.icharge.application;

import android.content.pm.PackageManager;
import android.os.Build;

import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.service.MYIntentService;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.igexin.sdk.PushManager;
import com.yolanda.nohttp.NoHttp;

import org.xutils.x;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 应用入口：初始化各框架，并填好每个请求都要带上的设备信息。
 */
public class Application extends android.app.Application {

    /**
     * Set in onCreate; getInstance returns null until then.
     */
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Constants.setApplication(this);
        x.Ext.init(this);
        NoHttp.initialize(this);
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, MYIntentService.class);
        initDeviceInfo();
    }

    private void initDeviceInfo() {
        // 设备号首次生成后保存，以后每次启动沿用
        String deviceId = SPUtils.getDeviceID(this);
        if (deviceId.isEmpty()) {
            // A new id is a random UUID with its dashes removed, so the 36-character UUID text
            // becomes 32 hex digits.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            SPUtils.putDeviceID(this, deviceId);
        }
        Constants.DEVICE_ID = deviceId;
        Constants.PHONE_MODEL = Build.MODEL;
        Constants.OS_VERSION = Build.VERSION.RELEASE;
        try {
            Constants.VERSION_NUMBER = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Constants.PHONE_IP = getIpAddress();
    }

    /**
     * Returns the first non-loopback IPv4 address across all interfaces, in the order the system
     * lists them. IPv6 addresses are skipped. It returns "" when there is no such address or when
     * listing fails.
     */
    private static String getIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
