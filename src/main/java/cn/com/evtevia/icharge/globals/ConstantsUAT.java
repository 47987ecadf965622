/*
 * Sets up a plain-http configuration that points at a server given as an address plus port. It
 * also supplies the external-storage paths, web page routes and REST service URLs, and holds
 * mutable static fields for session, customer, payment and device state. BASE_PIC_URL is
 * initialized from BASE_IP, so both name the same host and port. Later assignments to BASE_PIC_URL
 * leave BASE_IP unchanged. The literal-based URLs are compile-time constants, while the storage
 * paths are computed at class initialization.
 */
package cn.com.evtevia.icharge.globals;

import android.content.Context;
import android.os.Environment;

import cn.com.evtevia.icharge.application.Application;

import java.io.File;

/**
 * 测试环境配置
 */
public class ConstantsUAT extends Application {
    private static Context mContext;

    /**
     * Overwrites the static Context with whatever is passed, null included.
     */
    public static void setApplication(Context base) {
        mContext = base;
    }

    public static final boolean IS_DEBUG = false;


    public static final String BASE_IP = "203.0.113.52:8898";
    /**
     * Gets its value from BASE_IP at initialization; it is not final, so reassigning it later
     * affects only this field.
     */
    public static String BASE_PIC_URL = BASE_IP;             //BASE_IP = 图片地址

    public static final String BASE_URL = "http://" + BASE_IP + "/ichargeservice/rest/pro_v4.0/";
    /**
     * Asks Environment for the storage root once, when the class initializes; the paths below
     * build on it and must stay after it.
     */
    public static final String BASE_PATH = Environment.getExternalStorageDirectory() + File.separator + "icharge" + File.separator;
    public static final String IMAGE_PATH = BASE_PATH + "image" + File.separator;
    public static final String APK_PATH = BASE_PATH + "apk" + File.separator;
    public static final String Log_PATH = BASE_PATH + "log" + File.separator;
    public static final String NEW_APK_PATH = APK_PATH + "icharge" + ".apk";
    public static final String PATCH_PATH = APK_PATH + "icharge" + ".patch";

    //网络请求
    public static final String ACTION_UPDATE_SERVICE = "ACTION_UPDATE_SERVICE";
    public static final String START_UPDATE_SERVICE = "SART_UPDATE_SERVICE";
    public static final String STOP_UPDATE_SERVICE = "STOP_UPDATE_SERVICE";

    /**
     * 15000 in total, multiplied as int before being widened to long.
     */
    public static final long THEAD_SLEEP_TIME = 5 * 1000 * 3;

    public static final String PACKAGE_NAME = "";

    //签名加密
    public static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    //FTP配置
    public static String FTP_HOST_IP = "";                       //测试环境
    public static int FTP_SERVER_PORT = 21;
    public static String FTP_USER_NAME = "";
    public static String FTP_PASSWORD = "";

    public static String Session_id = "";

    //首页的路径
    public static final String loginUrl = "http://" + BASE_IP + "/ichargeservice/app/index.html#!/";
    /**
     * Everything after #!/ is a client-side fragment, so these pages share one index.html request
     * and differ only in route.
     */
    public static final String registerUrl = "http://" + BASE_IP + "/ichargeservice/app/index.html#!/createAccount";
    public static final String forgetpasswordUrl = "http://" + BASE_IP + "/ichargeservice/app/index.html#!/getPassword";
    public static final String protocolUrl = "http://" + BASE_IP + "/ichargeservice/app/index.html#!/protocols";
    public static final String findUrl = "http://" + BASE_IP + "/ichargeservice/app/index.html#!/find";
    public static final String mineUrl = "http://" + BASE_IP + "/ichargeservice/app/index.html#!/mine";

    public static final String MesUrl = "http://" + BASE_IP + "/ichargeservice/app/index.html#!/message";

    //接口相应
    public static final String HOME_URL = BASE_URL + "HomePageWebc/1.0/V1.0/";
    /**
     * Each service URL appends a service segment and /1.0/V1.0/ to BASE_URL, ending in a slash so
     * a further segment can follow.
     */
    public static final String ACONTINFO_URL = BASE_URL + "AcountInfoWebc/1.0/V1.0/";
    public static final String CorUser_URL = BASE_URL + "CorAccountPaidWebc/1.0/V1.0/";
    /**
     * Equal to CHARGEPILE_URL; both use the ChargePileWebc segment.
     */
    public static final String AUTOMOBILE_SALES_SERVICE_URL = BASE_URL + "ChargePileWebc/1.0/V1.0/";
    public static final String STORE_URL = BASE_URL + "StoreWebc/1.0/V1.0/";
    public static final String PAY_URL = BASE_URL + "ThirdPayWebc/1.0/V1.0/";

    public static final String MESSAGE_URL = BASE_URL + "MessageWebc/1.0/V1.0/";    //所有消息
    public static final String FTP_Config = BASE_URL + "FTPConfigurationWebc/1.0/V1.0/";
    public static final String APPHELP_URL = BASE_URL + "APPHelpWebc/1.0/V1.0/";
    public static final String ALERT_URL = BASE_URL + "AlertWebc/1.0/V1.0/";                 //紧急消息
    public static final String PAYBILL_URL = BASE_URL + "PayBillWebc/1.0/V1.0/";
    public static final String CHARGECONTRO_URL = BASE_URL + "ChargeControWebc/1.0/V1.0/";
    public static final String CHARGE_CARD_URL = BASE_URL + "ChargeCardWebc/1.0/V1.0/";
    public static final String CHARGEPILE_URL = BASE_URL + "ChargePileWebc/1.0/V1.0/";
    public static final String USERCHECK_URL = BASE_URL + "UserCheckWebc/1.0/V1.0/";
    public static final String CHARGEQUERY_URL = BASE_URL + "ChargeQueryWebc/1.0/V1.0/";
    public static final String RECHARGE_URL = BASE_URL + "RechargeActivityWebc/1.0/V1.0/";

    /**
     * Boxed Booleans: setting one to null causes a NullPointerException in any unboxing condition.
     */
    public static Boolean IS_FROM_FIRST_PAGE = false;         //判断是否从第一个地点进入选择用电量充电
    public static Boolean IS_SHOW_COLLECT = false;            //判断进入搜索界面之前是否是收藏页
    public static Boolean IS_SHOW_NEAREST = false;    //判断进入搜索界面是否是附近页
    public static Boolean IS_HAVE_NEARBY = false;            //判断是否有附近电桩
    public static String CUSTOM_NO = "";
    /**
     * An int code, so values beyond the two noted are not blocked here.
     */
    public static int YUNNAN_CUSTOM_TYPE = 0; //0:省内用户1:省外用户
    public static int CUSTOM_TYPE = 0;//个人-企业。1-企业，0-个人
    public static int PAY_SCHEMA = 0;//1-后付费 0-预付费
    public static String PHONE_NUMBER = "";                  //绑定手机号
    public static String TRADE_NUM = "";
    public static String WX_TRADE_NUM = "";         //微信小程序充值专用流水号


    public static String WX_SHOP_TRADE_NUM = "";                       //商家单据号
    public static int WX_PAY_TYPE = 0;                       //5:微信小程序支付6：APP支付宝小程序支付

    public static String DEVICE_ID = "";

    public static String VERSION_NUMBER = "";

    //手机型号
    public static String PHONE_MODEL = "";

    //系统版本
    public static String OS_VERSION = "";

    //手机IP地址
    public static String PHONE_IP = "";

    public static Boolean IS_PREPAID = false;
    public static Boolean IS_CZ = false;


    //客服电话
    public static String CS_TITLLE = "";

    //公众号
    public static String COMPANY_TITLE = "";


    /**
     * An int that starts at 0; this class assigns it no other value.
     */
    public static int IS_MULTITASK = 0;
}
