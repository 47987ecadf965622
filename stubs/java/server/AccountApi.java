// Part of the backend stand-in (the operator's server): the account endpoints F701-F711 (SMS codes,
// register, sign-in, passwords, sign-out) and the vehicle data F511/F512. Passwords are kept as the
// MD5 hex the app sends.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

public class AccountApi implements Backend.Endpoint {

    private static final Random RANDOM = new Random();

    static void install() {
        AccountApi api = new AccountApi();
        for (String code : new String[]{"F701", "F702", "F703", "F704", "F705", "F706", "F707",
                "F708", "F709", "F710", "F711", "F511", "F512"}) {
            Backend.ENDPOINTS.put(code, api);
        }
    }

    @Override
    public JSONObject handle(String code, JSONObject req) {
        switch (code) {
            case "F701":
                return sendCode(req);
            case "F702":
                return register(req);
            case "F703":
                return login(req);
            case "F704":
                return checkCode(req);
            case "F705":
                return setPayPassword(req);
            case "F706":
                return resetLoginPassword(req);
            case "F707":
                return resetPassword(req);
            case "F708":
                return checkPayPassword(req);
            case "F709":
                return hasPayPassword(req);
            case "F710":
                return logout(req);
            case "F511":
                return carInfo(req);
            case "F512":
                return editCarInfo(req);
            default:
                return beforeCode(req);
        }
    }

    /** F701: a new 6-digit code for the phone (no SMS: read it with Backend.smsCode or the log). */
    private JSONObject sendCode(JSONObject req) {
        String phone = req.getString("phone");
        if (isEmpty(phone)) {
            return Backend.fail(2, "请输入手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Backend.SMS_CODES.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return Backend.ok(null);
    }

    /** F702: a new account with its pay password and car. */
    private JSONObject register(JSONObject req) {
        String phone = req.getString("phone");
        if (isEmpty(phone)) {
            return Backend.fail(2, "请输入手机号");
        }
        if (Backend.account(phone) != null) {
            return Backend.fail(4, "该手机号已注册");
        }
        long last = 0;
        for (String no : Backend.ACCOUNTS.keySet()) {
            last = Math.max(last, Long.parseLong(no));
        }
        String customNo = String.format("%016d", last + 1);
        JSONObject car = new JSONObject(true);
        car.put("carNo", "1");
        car.put("customNo", customNo);
        car.put("carNumber", req.getString("carNumber"));
        car.put("carModel", req.getString("carModel"));
        car.put("engineNumber", req.getString("engineNumber"));
        car.put("carFarmeNumber", req.getString("carFrameNumber"));
        JSONObject account = new JSONObject(true);
        account.put("custom_no", customNo);
        account.put("phone", phone);
        account.put("password", req.getString("password"));
        account.put("pay_password", req.getString("payword"));
        account.put("custom_type", 1);
        account.put("multiple_type", "0");
        account.put("name", "");
        account.put("nickname", "");
        account.put("sex", "");
        account.put("balance", 0);
        account.put("devices", new JSONArray());
        account.put("car", car);
        Backend.ACCOUNTS.put(customNo, account);
        return Backend.ok(null);
    }

    /**
     * F703: checks the password (18 when wrong) and the device (19 when the account lists devices
     * and this is not one). A sign-in replaces the account's session on another device (1002 there).
     */
    private JSONObject login(JSONObject req) {
        JSONObject account = Backend.account(req.getString("ac_name"));
        if (account == null || !account.getString("password").equals(req.getString("password"))) {
            return Backend.fail(18, "账号或密码错误");
        }
        String mac = req.getString("mac");
        JSONArray devices = account.getJSONArray("devices");
        if (!devices.isEmpty() && !devices.contains(mac)) {
            return Backend.fail(19, "您正在新设备上登录，请进行短信验证");
        }
        String customNo = account.getString("custom_no");
        String previous = Backend.SESSIONS.put(customNo, mac);
        if (previous != null && !previous.equals(mac)) {
            Backend.DOWNLINE.add(customNo + "|" + previous);
        }
        Backend.DOWNLINE.remove(customNo + "|" + mac);
        JSONObject data = new JSONObject(true);
        data.put("custom_no", customNo);
        data.put("custom_type", account.getIntValue("custom_type"));
        data.put("multiple_type", account.getString("multiple_type"));
        return Backend.ok(data);
    }

    /** F704: checks the SMS code; type 1 register, 2 forgot password, 3 new device (added to the account). */
    private JSONObject checkCode(JSONObject req) {
        String phone = req.getString("ac_name");
        if (!codeMatches(phone, req.getString("checking_code"))) {
            return Backend.fail(3, "验证码错误");
        }
        int type = req.getIntValue("type");
        JSONObject account = Backend.account(phone);
        if (type == 1) {
            return account != null ? Backend.fail(4, "该手机号已注册") : Backend.ok(null);
        }
        if (account == null) {
            return Backend.fail(5, "该手机号未注册");
        }
        if (type == 2) {
            // the device may now set a new login password (F707 type 3)
            account.put("reset_mac", req.getString("mac"));
        }
        if (type == 3) {
            JSONArray devices = account.getJSONArray("devices");
            if (!devices.contains(req.getString("mac"))) {
                devices.add(req.getString("mac"));
            }
        }
        return Backend.ok(null);
    }

    /** F705: sets the pay password. */
    private JSONObject setPayPassword(JSONObject req) {
        JSONObject account = Backend.ACCOUNTS.get(req.getString("custom_no"));
        if (account == null) {
            return Backend.fail(5, "账号不存在");
        }
        account.put("pay_password", req.getString("password"));
        return Backend.ok(null);
    }

    /** F706: changes the login password; custom_type "01" also needs the SMS code. */
    private JSONObject resetLoginPassword(JSONObject req) {
        JSONObject account = Backend.ACCOUNTS.get(req.getString("custom_no"));
        if (account == null) {
            return Backend.fail(5, "账号不存在");
        }
        if (!account.getString("password").equals(req.getString("old_password"))) {
            return Backend.fail(6, "原登录密码错误");
        }
        if ("01".equals(req.getString("custom_type"))
                && !codeMatches(account.getString("phone"), req.getString("checking_code"))) {
            return Backend.fail(3, "验证码错误");
        }
        account.put("password", req.getString("new_password"));
        return Backend.ok(null);
    }

    /**
     * F707: password_type 1 new pay password (old pay password MD5 + SMS code), 2 new pay password
     * (car plate + SMS code), 3 new login password (custom_no is the phone; after F704 type 2).
     */
    private JSONObject resetPassword(JSONObject req) {
        JSONObject account = Backend.account(req.getString("custom_no"));
        if (account == null) {
            return Backend.fail(5, "账号不存在");
        }
        int type = req.getIntValue("password_type");
        String old = req.getString("old_password");
        if (type == 3) {
            if (isEmpty(req.getString("mac")) || !req.getString("mac").equals(account.remove("reset_mac"))) {
                return Backend.fail(3, "请先进行短信验证");
            }
            account.put("password", req.getString("new_password"));
            return Backend.ok(null);
        }
        if (type == 1 && !old.equals(account.getString("pay_password"))) {
            return Backend.fail(6, "原支付密码错误");
        }
        if (type == 2 && !old.equals(account.getJSONObject("car").getString("carNumber"))) {
            return Backend.fail(8, "车牌号与账号不符");
        }
        if (type != 1 && type != 2) {
            return Backend.fail(2, "参数错误");
        }
        if (!codeMatches(account.getString("phone"), req.getString("checking_code"))) {
            return Backend.fail(3, "验证码错误");
        }
        account.put("pay_password", req.getString("new_password"));
        return Backend.ok(null);
    }

    /** F708: checks the pay password. */
    private JSONObject checkPayPassword(JSONObject req) {
        JSONObject account = Backend.ACCOUNTS.get(req.getString("custom_no"));
        if (account == null) {
            return Backend.fail(5, "账号不存在");
        }
        if (isEmpty(account.getString("pay_password"))
                || !account.getString("pay_password").equals(req.getString("pay_password"))) {
            return Backend.fail(6, "支付密码错误");
        }
        return Backend.ok(null);
    }

    /** F709: status 1 when a pay password is set, 2 when not. */
    private JSONObject hasPayPassword(JSONObject req) {
        JSONObject account = Backend.ACCOUNTS.get(req.getString("custom_no"));
        if (account == null) {
            return Backend.fail(5, "账号不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("status", isEmpty(account.getString("pay_password")) ? 2 : 1);
        return Backend.ok(data);
    }

    /** The device signed in to this account (F703), or null after sign-out (F710). */
    public static String session(String customNo) {
        synchronized (Backend.class) {
            return Backend.SESSIONS.get(customNo);
        }
    }

    /** F511: the account's vehicle. */
    private JSONObject carInfo(JSONObject req) {
        JSONObject account = Backend.ACCOUNTS.get(req.getString("custom_no"));
        if (account == null) {
            return Backend.fail(5, "账号不存在");
        }
        JSONObject car = account.getJSONObject("car");
        if (car == null) {
            return Backend.fail(10, "暂无车辆信息");
        }
        return Backend.ok(car);
    }

    /** F512: replaces the vehicle's data (carNo names the vehicle; empty when there is none yet). */
    private JSONObject editCarInfo(JSONObject req) {
        String customNo = req.getString("custom_no");
        JSONObject account = Backend.ACCOUNTS.get(customNo);
        if (account == null) {
            return Backend.fail(5, "账号不存在");
        }
        JSONObject car = account.getJSONObject("car");
        String carNo = req.getString("carNo");
        if (car == null && isEmpty(carNo)) {
            car = new JSONObject(true);
            car.put("carNo", "1");
            car.put("customNo", customNo);
            account.put("car", car);
        } else if (car == null || !car.getString("carNo").equals(carNo)) {
            return Backend.fail(9, "车辆不存在");
        }
        car.put("carNumber", req.getString("carNumber"));
        car.put("carModel", req.getString("carModel"));
        car.put("engineNumber", req.getString("engineNumber"));
        car.put("carFarmeNumber", req.getString("carFrameNumber"));
        return Backend.ok(null);
    }

    /** F710: ends the session of this device. */
    private JSONObject logout(JSONObject req) {
        String customNo = req.getString("custom_no");
        String mac = req.getString("mac");
        if (mac != null && mac.equals(Backend.SESSIONS.get(customNo))) {
            Backend.SESSIONS.remove(customNo);
        }
        return Backend.ok(null);
    }

    /**
     * F711, before a code is sent: type "01" register (the phone must be new), "02" login password
     * change (the old login password), "03" pay password change (the old pay password).
     */
    private JSONObject beforeCode(JSONObject req) {
        String id = req.getString("customOrphone_no");
        String type = req.getString("type");
        if (isEmpty(id)) {
            return Backend.fail(2, "请输入手机号");
        }
        JSONObject account = Backend.account(id);
        if ("01".equals(type)) {
            return account != null ? Backend.fail(4, "该手机号已注册") : Backend.ok(null);
        }
        if (account == null) {
            return Backend.fail(5, "账号不存在");
        }
        if ("02".equals(type) && !account.getString("password").equals(req.getString("password"))) {
            return Backend.fail(6, "原登录密码错误");
        }
        if ("03".equals(type) && !req.getString("password").equals(account.getString("pay_password"))) {
            return Backend.fail(6, "原支付密码错误");
        }
        return Backend.ok(null);
    }

    private static boolean codeMatches(String phone, String code) {
        return !isEmpty(code) && code.equals(Backend.SMS_CODES.get(phone));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
