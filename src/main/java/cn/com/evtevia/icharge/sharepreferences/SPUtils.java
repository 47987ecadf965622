/*
 * Static helpers that read and write app settings and session values in one private
 * SharedPreferences file named by FILE_NAME. Most typed wrappers bind a fixed key constant and a
 * default value to the generic put, get, remove and contains methods, and each of those reopens
 * the file on every call. put picks the editor setter from the runtime type of the value, and get
 * picks the reader from the runtime type of the default. A wrapper's default must therefore have
 * the same type that its put stored. Writes go through the nested SharedPreferencesCompat, which
 * uses a reflectively found apply method and falls back to commit.
 */
package cn.com.evtevia.icharge.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * @description SharedPreferences data
 */
public class SPUtils {

    /**
     * Default returned by every operator getter when its key has no entry, so each operator reads
     * as 1 until a put stores another int.
     */
    private static int CHOOSE=1;//运营商默认选择值
    private static int NAN_CHOOSE;

    /**
     * Every method here opens this same file with MODE_PRIVATE, so values written by put, remove,
     * clear and getAll all refer to one shared set of keys.
     */
    public static final String FILE_NAME = "share_data";//保存用户APP设置的基本信息

    public static String KEY_APP_IS_FIRST_START = "first_start";//APP第一次启动

    public static String KEY_APP_PROTOCOL_START = "protocol";//协议勾选状态

    public static final String KEY_SCALE = "scale";

    public static final String KEY_CHARGE_TYPE_DC = "charge_type_dc";//桩类型
    public static final String KEY_CHARGE_TYPE_AC = "charge_type_ac";//桩类型
    public static final String KEY_CHARGE_TYPE_HH = "charge_type_hh";//桩类型
    public static final String KEY_ORDER = "order";
    public static final String KEY_NAN_ORDER = "nan_order";

    public static final String KEY_CUSTOM_NO = "custom_no";//用户编号

    public static final String KEY_OPERATOR_ALL = "operator_all";//全选按钮

    public static final String KEY_DEVICE_ID = "device_id";//用户手机设备号

    /**
     * These six display texts are used directly as preference keys; each stores an int that its
     * getter reads back with CHOOSE as the default.
     */
    public static final String KEY_OPERATOR_1 = "智芯智控";//运营商select
    public static final String KEY_OPERATOR_2 = "国家电网";
    public static final String KEY_OPERATOR_3 = "e充电";
    public static final String KEY_OPERATOR_4 = "特来电";
    public static final String KEY_OPERATOR_5 = "特斯拉";
    public static final String KEY_OPERATOR_6 = "比亚迪";

    public static final String KEY_ORDER_LOCK_STATUS = "lock_status";//充电桩枪锁状态

    public static final String KEY_COMPANY_PAY_ID = "pay_id";//第三方运营商支付id
    public static final String KEY_ORDER_CHARGE_NAME = "charge_name";//充电桩名称
    public static final String KEY_ORDER_CHARGE_ID = "charge_id";//充电桩id
    public static final String KEY_ORDER_GUN_ID = "gun_id";//充电桩枪id

    public static final String KEY_SORT = "sort";//充电桩枪搜索列表时排序方式
    public static final String KEY_PILE_VERSION = "pile_version";//充电桩版本号
    public static final String HEAD_IMAGE_URL = "head_image_url";//用户头像地址

    /**
     * Always throws, so the class is used only through its static members.
     */
    public SPUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * putSessionID and getSessionID take their key from the caller instead of reading this field.
     */
    public static String KEY_SESSION_ID = "session_id";//用户登录session_id

    /*------------------用户编号---------------------*/

    public static void putCustomNO(Context context, String cardNo) {
        put(context, KEY_CUSTOM_NO, cardNo);
    }

    public static String getCustomNO(Context context) {
        // Reads the file directly with a null default, so a missing number returns null, unlike
        // the getters built on get(), which return "".
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(KEY_CUSTOM_NO, null);
    }

    /*------------------充电站名称数据---------------------*/

    public static void putChargeName(Context context, String chargeName) {
        put(context, KEY_ORDER_CHARGE_NAME, chargeName);
    }

    public static String getChargeName(Context context) {
        // The empty-string default makes get() choose getString; the result is "" when no name was
        // stored.
        return (String) get(context, KEY_ORDER_CHARGE_NAME, "");
    }

    public static void removeChargeName(Context context) {
        remove(context, KEY_ORDER_CHARGE_NAME);
    }

    public static boolean containsChargeName(Context context) {
        return contains(context, KEY_ORDER_CHARGE_NAME);
    }

    /*------------------充电站id数据---------------------*/

    public static void putChargeId(Context context, String chargeId) {
        put(context, KEY_ORDER_CHARGE_ID, chargeId);
    }

    public static String getChargeId(Context context) {
        return (String) get(context, KEY_ORDER_CHARGE_ID, "");
    }

    public static void removeChargeId(Context context) {
        remove(context, KEY_ORDER_CHARGE_ID);
    }

    public static boolean containsChargeId(Context context) {
        return contains(context, KEY_ORDER_CHARGE_ID);
    }

    /*------------------充电枪id---------------------*/

    public static void putGunId(Context context, String gunId) {
        put(context, KEY_ORDER_GUN_ID, gunId);
    }

    public static String getGunId(Context context) {
        return (String) get(context, KEY_ORDER_GUN_ID, "");
    }

    /*------------------ 充电枪锁状态---------------------*/
    public static void putLockStatus(Context context, String gunId) {
        put(context, KEY_ORDER_LOCK_STATUS, gunId);
    }

    public static String getLockStatus(Context context) {
        return (String) get(context, KEY_ORDER_LOCK_STATUS, "");
    }
    public static void removeGunId(Context context) {
        remove(context, KEY_ORDER_GUN_ID);
    }
    /*------------------第三方运营商的支付ID---------------------*/

    public static void putCompanyPayId(Context context, String chargeId) {
        put(context, KEY_COMPANY_PAY_ID, chargeId);
    }

    public static String getCompanyPayId(Context context) {
        return (String) get(context, KEY_COMPANY_PAY_ID, "");
    }

    public static void removeCompanyPayId(Context context) {
        remove(context, KEY_COMPANY_PAY_ID);
    }

    /*------------------充电桩枪排序方式---------------------*/

    public static void putSort(Context context, int sort) {
        put(context, KEY_SORT, sort);
    }

    public static int getSort(Context context) {
        // The Integer default 0 routes get() to getInt; the (int) cast unboxes the returned
        // Integer, giving 0 when no sort was saved.
        return (int) get(context, KEY_SORT, 0);
    }

    /*------------------充电桩版本---------------------*/

    public static void putPileVersion(Context context, long version) {
        put(context, KEY_PILE_VERSION, version);
    }

    public static long getPileVersion(Context context) {
        // The default must be the Long 0L. With a plain 0, get() would call getInt and return an
        // Integer, and the (long) cast of that Object would throw ClassCastException.
        return (long) get(context, KEY_PILE_VERSION, 0L);
    }

    /*------------------KEY_SCALE数据---------------------*/

    public static void putScale(Context context, int scale) {
        put(context, KEY_SCALE, scale);
    }

    public static int getScale(Context context) {
        // Returns 60 when no scale has been saved.
        return (int) get(context, KEY_SCALE, 60);
    }

    /*----------//查询列表快充充电桩的选择-------------*/
    public static void putCharge_type_dc(Context context, boolean type_dc) {
        put(context, KEY_CHARGE_TYPE_DC, type_dc);
    }

    public static boolean getCharge_type_dc(Context context) {
        // The charge-type filters, like the order flags below, read true until a put stores false.
        return (boolean) get(context, KEY_CHARGE_TYPE_DC, true);
    }

    /*------------------KEY_CHARGE_TYPE_AC数据---------------------*/
    public static void putCharge_type_ac(Context context, boolean type_ac) {
        put(context, KEY_CHARGE_TYPE_AC, type_ac);
    }

    public static boolean getCharge_type_ac(Context context) {
        return (boolean) get(context, KEY_CHARGE_TYPE_AC, true);
    }

    /*------------------KEY_CHARGE_TYPE_HH数据---------------------*/
    public static void putCharge_type_hh(Context context, boolean type_hh) {
        put(context, KEY_CHARGE_TYPE_HH, type_hh);
    }

    public static boolean getCharge_type_hh(Context context) {
        return (boolean) get(context, KEY_CHARGE_TYPE_HH, true);
    }

    /*------------------KEY_ORDER数据---------------------*/
    public static void putOrder(Context context, boolean isOrder) {
        put(context, KEY_ORDER, isOrder);
    }

    public static boolean getOrder(Context context) {
        return (boolean) get(context, KEY_ORDER, true);
    }

    /*------------------KEY_NAN_ORDER数据---------------------*/
    public static void putNanOrder(Context context, boolean isOrder) {
        put(context, KEY_NAN_ORDER, isOrder);
    }

    public static boolean getNanOrder(Context context) {
        return (boolean) get(context, KEY_NAN_ORDER, true);
    }

    /*------------------KEY_OPERATOR数据---------------------*/
    public static void putOperator_1(Context context, int operator) {
        put(context, KEY_OPERATOR_1, operator);
    }

    public static int getOperator_1(Context context) {
        // An operator with no stored value reads as CHOOSE, which is 1.
        return (int) get(context, KEY_OPERATOR_1, CHOOSE);
    }

    public static void putOperator_2(Context context, int operator) {
        put(context, KEY_OPERATOR_2, operator);
    }

    public static int getOperator_2(Context context) {
        return (int) get(context, KEY_OPERATOR_2, CHOOSE);
    }

    public static void putOperator_3(Context context, int operator) {
        put(context, KEY_OPERATOR_3, operator);
    }

    public static int getOperator_3(Context context) {
        return (int) get(context, KEY_OPERATOR_3, CHOOSE);
    }

    public static void putOperator_4(Context context, int operator) {
        put(context, KEY_OPERATOR_4, operator);
    }

    public static int getOperator_4(Context context) {
        return (int) get(context, KEY_OPERATOR_4, CHOOSE);
    }

    public static void putOperator_5(Context context, int operator) {
        put(context, KEY_OPERATOR_5, operator);
    }

    public static int getOperator_5(Context context) {
        return (int) get(context, KEY_OPERATOR_5, CHOOSE);
    }

    public static void putOperator_6(Context context, int operator) {
        put(context, KEY_OPERATOR_6, operator);
    }

    public static int getOperator_6(Context context) {
        return (int) get(context, KEY_OPERATOR_6, CHOOSE);
    }

    /*----------//查询列表运营商的全选-------------*/
    public static void putOperator_all(Context context, boolean operator) {
        put(context, KEY_OPERATOR_ALL, operator);
    }

    /*----------//APP是否第一次启动-------------*/

    public static boolean getGuideISShow(Context context) {

        // A file with no first_start entry reads true, so the value stays true until
        // putGuideISShow stores false.
        return (boolean) get(context, KEY_APP_IS_FIRST_START, true);

    }

    /*----------//协议勾选状态-------------*/

    public static void putProtocolState(Context context, boolean bl) {

         put(context, KEY_APP_PROTOCOL_START, bl);

    }

    public static boolean getProtocolState(Context context) {

        // Reads true when the protocol state was never stored.
        return (boolean) get(context, KEY_APP_PROTOCOL_START, true);

    }

    /*----------//APP是否第一次启动-------------*/

    public static void putGuideISShow(Context context, boolean bl) {

        put(context, KEY_APP_IS_FIRST_START, bl);

    }

    /*----------//查询列表运营商的全选-------------*/
    public static boolean getOperator_all(Context context) {
        return (boolean) get(context, KEY_OPERATOR_ALL, true);
    }

    /*----------//用户头像地址-------------*/
    public static void putImageUrl(Context context, String url) {
        put(context, HEAD_IMAGE_URL, url);
    }

    public static String getImageUrl(Context context) {
        // Like getCustomNO, this returns null rather than "" when no URL is stored.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(HEAD_IMAGE_URL, null);
    }
    /*----------//用户登录session_id-------------*/

    public static void putSessionID(Context context, String key, String value) {

        // Because the key comes from the caller, this can write any entry in the shared file.
        put(context, key, value);

    }

    public static String getSessionID(Context context, String key) {

        // Returns "" when the key has no entry. The entry must have been stored as a String,
        // otherwise getString throws ClassCastException.
        return (String) get(context, key, "");

    }

    /*----------//用户设备号-------------*/
    public static void putDeviceID(Context context, String deviceId) {
        put(context, KEY_DEVICE_ID, deviceId);
    }

    public static String getDeviceID(Context context) {
        return (String) get(context, KEY_DEVICE_ID, "");
    }

    /*----------------------------通用方法------------------------------*/

    /**
     * 保存数据到手机文件
     *
     * @param context 上下文
     * @param key     键
     * @param object  值
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        // The branch is chosen by the runtime type of object. For example, 3.5 passed as a Double
        // matches none of these tests and is saved by the last branch as the String "3.5".
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is saved as its toString text. A null object fails every instanceof
            // test, so it reaches this line and throws NullPointerException.
            editor.putString(key, object.toString());
        }

        // Persists the edit through the compat helper, which prefers asynchronous apply and
        // otherwise uses synchronous commit.
        SharedPreferencesCompat.apply(editor);

    }

    /**
     * 从手机保存文件里面得到值
     *
     * @param context       上下文
     * @param key           键
     * @param defaultObject 默认值（用户没有保存时候的值）
     * @return 保存的值，默认值类型不支持时为null
     */

    public static Object get(Context context, String key, Object defaultObject) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // Only the type of defaultObject selects the reader, not the stored type. Reading a key
        // stored as a different type makes the SharedPreferences getter throw ClassCastException.
        if (defaultObject instanceof String) {

            return sp.getString(key, (String) defaultObject);

        } else if (defaultObject instanceof Integer) {

            return sp.getInt(key, (Integer) defaultObject);

        } else if (defaultObject instanceof Boolean) {

            return sp.getBoolean(key, (Boolean) defaultObject);

        } else if (defaultObject instanceof Float) {

            return sp.getFloat(key, (Float) defaultObject);

        } else if (defaultObject instanceof Long) {

            return sp.getLong(key, (Long) defaultObject);

        }

        // Reached for a null default or an unsupported type such as Double. A String cast by the
        // caller then yields null, and a primitive cast throws NullPointerException on unboxing.
        return null;

    }

    /**
     * 清除该key值
     *
     * @param context 上下文
     * @param key     键
     */
    public static void remove(Context context, String key) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        editor.remove(key);

        SharedPreferencesCompat.apply(editor);

    }

    /**
     * Removes every entry in this file in one edit, so afterwards every getter returns its
     * default.
     */
    public static void clear(Context context) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        editor.clear();

        SharedPreferencesCompat.apply(editor);

    }

    /**
     * True whenever the key has an entry of any type; a stored empty string still counts.
     */
    public static boolean contains(Context context, String key) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        return sp.contains(key);

    }

    /**
     * Returns every entry of this file keyed by name, with values boxed in the types they were
     * stored as.
     */
    public static Map<String, ?> getAll(Context context) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        return sp.getAll();

    }

    // 通过反射调用apply，找不到或调用失败时退回commit
    private static class SharedPreferencesCompat {

        /**
         * Looked up once, when the nested class is first used, so every apply call reuses the same
         * Method, or null.
         */
        private static final Method sApplyMethod = findApplyMethod();


        private static Method findApplyMethod() {

            try {

                Class clz = SharedPreferences.Editor.class;

                // getMethod sees only public methods; if Editor has no public apply,
                // NoSuchMethodException leads to the null returned below.
                return clz.getMethod("apply");

            } catch (NoSuchMethodException e) {

            }

            return null;

        }


        /**
         * Invokes apply when it was found and returns immediately; apply updates memory at once
         * and writes to disk asynchronously. If no method was found, or invoke throws one of the
         * caught exceptions, the synchronous commit below runs instead.
         */
        public static void apply(SharedPreferences.Editor editor) {

            try {

                if (sApplyMethod != null) {

                    sApplyMethod.invoke(editor);

                    return;

                }

            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {

            }

            editor.commit();

        }

    }

}
