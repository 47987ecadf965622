// Part of the backend stand-in (the operator's server): the "my account" endpoints. Profile (F501
// phone, F502 name/nickname/sex, F507 summary, F510 avatar upload), preferences (F503, F508), records
// by time span (F301 charging, F306 reservations, F402 top-ups), invoice permission and invoices
// (F401, F404, F405, F412), the top-up offer (F1403), coupons (F1407) and charging cards
// (F1701-F1707). State: the "my" section of seed.json ("recharge_activity", and per custom_no in
// "customers"); records carry "days_ago" there and get their time when asked for.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

public class MyApi implements Backend.Endpoint {

    private static final long DAY = 24L * 3600 * 1000;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void install() {
        MyApi api = new MyApi();
        for (String code : new String[]{"F301", "F306", "F401", "F402", "F404", "F405", "F412", "F501",
                "F502", "F503", "F507", "F508", "F510", "F1403", "F1407", "F1701", "F1702", "F1703",
                "F1704", "F1705", "F1706", "F1707"}) {
            Backend.ENDPOINTS.put(code, api);
        }
    }

    /** The "my" section of the running backend (tests read it, and change it as the operator would). */
    public static JSONObject state() {
        return Backend.SEED.getJSONObject("my");
    }

    /**
     * Tests only: from now on keeps each request of these codes as the app sent it (whichever area
     * answers them), in the returned list.
     */
    public static List<JSONObject> sent(String... codes) {
        final List<JSONObject> log = Collections.synchronizedList(new ArrayList<JSONObject>());
        for (String code : codes) {
            Backend.Endpoint endpoint = Backend.ENDPOINTS.get(code);
            final Backend.Endpoint real = endpoint instanceof Spy ? ((Spy) endpoint).real : endpoint;
            Backend.ENDPOINTS.put(code, new Spy(real, log));
        }
        return log;
    }

    private static class Spy implements Backend.Endpoint {
        final Backend.Endpoint real;
        final List<JSONObject> log;

        Spy(Backend.Endpoint real, List<JSONObject> log) {
            this.real = real;
            this.log = log;
        }

        @Override
        public JSONObject handle(String code, JSONObject req) {
            log.add(req);
            return real.handle(code, req);
        }
    }

    /** The account's part of the section; an account without one (a new one) gets an empty part. */
    public static JSONObject customer(String customNo) {
        JSONObject customers = state().getJSONObject("customers");
        JSONObject mine = customers.getJSONObject(customNo);
        if (mine == null) {
            mine = JSONObject.parseObject("{\"level\":0,\"credits\":0,\"gift_money\":0,\"customGroup\":\"\","
                    + "\"imageurl\":\"\",\"charges\":[],\"topups\":[],\"reservations\":[],\"coupons\":[],"
                    + "\"cards\":[],\"card_applies\":[],\"tax\":{\"state\":0,\"customTitle\":\"\","
                    + "\"companyTitle\":\"\"},\"invoices\":[],\"preference\":{}}");
            customers.put(customNo, mine);
        }
        return mine;
    }

    @Override
    public JSONObject handle(String code, JSONObject req) {
        JSONObject account = Backend.ACCOUNTS.get(req.getString("custom_no"));
        if (account == null) {
            return Backend.fail(5, "账号不存在");
        }
        JSONObject mine = customer(account.getString("custom_no"));
        switch (code) {
            case "F301":
                return records(req, mine.getJSONArray("charges"), "start_time");
            case "F306":
                return records(req, mine.getJSONArray("reservations"), "order_time");
            case "F402":
                return records(req, mine.getJSONArray("topups"), "start_time");
            case "F401":
                return applyInvoicePermission(req, mine.getJSONObject("tax"));
            case "F404":
                return lastInvoicePost(mine.getJSONArray("invoices"));
            case "F405":
                return makeInvoice(req, mine);
            case "F412":
                return invoicePermission(mine.getJSONObject("tax"));
            case "F501":
                return changePhone(req, account);
            case "F502":
                return changeInfo(req, account);
            case "F503":
                mine.put("preference", preference(req));
                return Backend.ok(null);
            case "F507":
                return summary(account, mine);
            case "F508":
                return Backend.ok(mine.getJSONObject("preference"));
            case "F510":
                return uploadAvatar(req, mine);
            case "F1403":
                return rechargeRule();
            case "F1407":
                return coupons(req, mine.getJSONArray("coupons"));
            default:
                return cards(code, req, mine);
        }
    }

    // ---- profile

    /** F507: the account's summary (UserInfoBean). */
    private JSONObject summary(JSONObject account, JSONObject mine) {
        JSONObject data = new JSONObject(true);
        data.put("name", account.getString("name"));
        data.put("nickname", account.getString("nickname"));
        data.put("sex", isEmpty(account.getString("sex")) ? 0 : account.getIntValue("sex"));
        data.put("phone", account.getString("phone"));
        data.put("imageurl", mine.getString("imageurl"));
        data.put("customGroup", mine.getString("customGroup"));
        data.put("level", mine.getIntValue("level"));
        data.put("balance", account.getBigDecimal("balance"));
        data.put("gift_money", mine.getBigDecimal("gift_money"));
        data.put("credits", mine.getIntValue("credits"));
        return Backend.ok(data);
    }

    /** F502: type 1 nickname, 2 name (neither empty), 3 sex ("1" male, "2" female). */
    private JSONObject changeInfo(JSONObject req, JSONObject account) {
        String content = req.getString("content");
        switch (req.getIntValue("type")) {
            case 1:
                if (isEmpty(content)) {
                    return Backend.fail(2, "昵称不能为空");
                }
                account.put("nickname", content);
                return Backend.ok(null);
            case 2:
                if (isEmpty(content)) {
                    return Backend.fail(2, "姓名不能为空");
                }
                account.put("name", content);
                return Backend.ok(null);
            case 3:
                if (!"1".equals(content) && !"2".equals(content)) {
                    return Backend.fail(2, "性别错误");
                }
                account.put("sex", content);
                return Backend.ok(null);
            default:
                return Backend.fail(2, "参数错误");
        }
    }

    /** F501: a new phone number, with the login password and the SMS code sent to the new number. */
    private JSONObject changePhone(JSONObject req, JSONObject account) {
        String phone = req.getString("new_phone");
        if (!account.getString("password").equals(req.getString("login_password"))) {
            return Backend.fail(6, "登录密码错误");
        }
        if (isEmpty(phone) || !phone.matches("1\\d{10}")) {
            return Backend.fail(2, "手机号格式错误");
        }
        JSONObject owner = Backend.account(phone);
        if (owner != null && owner != account) {
            return Backend.fail(4, "该手机号已注册");
        }
        String code = req.getString("checking_code");
        if (isEmpty(code) || !code.equals(Backend.SMS_CODES.get(phone))) {
            return Backend.fail(3, "验证码错误");
        }
        account.put("phone", phone);
        return Backend.ok(null);
    }

    /** F510: the avatar picture (multipart file "iamge"), kept as sent; the summary names it. */
    private JSONObject uploadAvatar(JSONObject req, JSONObject mine) {
        byte[] picture = req.getObject("iamge", byte[].class);
        try {
            if (picture == null || ImageIO.read(new ByteArrayInputStream(picture)) == null) {
                return Backend.fail(2, "头像图片无效");
            }
        } catch (IOException e) {
            return Backend.fail(2, "头像图片无效");
        }
        mine.put("avatar", picture);
        mine.put("imageurl", "/avatar/" + req.getString("iamge_filename"));
        return Backend.ok(null);
    }

    /** F503: the map preferences; F508 gives them back. */
    private JSONObject preference(JSONObject req) {
        JSONObject preference = new JSONObject(true);
        for (String key : new String[]{"charge_extent", "charge_type", "order_status", "operator"}) {
            preference.put(key, req.get(key));
        }
        return preference;
    }

    // ---- records

    /**
     * F301/F306/F402: the rows whose time falls from the start day to the end of the stop day (the
     * app sends midnights), newest first; start_num is the page (from 1), rcd_cnt its size.
     */
    private JSONObject records(JSONObject req, JSONArray rows, String timeKey) {
        long from = req.getLongValue("start_time");
        long to = req.getLongValue("stop_time") + DAY;
        final List<JSONObject> hits = new ArrayList<JSONObject>();
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = (JSONObject) rows.getJSONObject(i).clone();
            long when = time(row, timeKey);
            if (when >= from && when < to) {
                row.remove("days_ago");
                row.put(timeKey, new SimpleDateFormat(TIME, Locale.CHINA).format(when));
                row.put("_when", when);
                hits.add(row);
            }
        }
        Collections.sort(hits, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("_when"), a.getLongValue("_when"));
            }
        });
        JSONArray info = new JSONArray();
        for (JSONObject row : page(hits, req.getIntValue("start_num"), req.getIntValue("rcd_cnt"))) {
            row.remove("_when");
            info.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("count", hits.size());
        data.put("info", info);
        return Backend.ok(data);
    }

    /** A row's time: its own time text, or 10:00 of the day "days_ago" days before today. */
    private static long time(JSONObject row, String timeKey) {
        if (row.containsKey("days_ago")) {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 10);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            day.add(Calendar.DATE, -row.getIntValue("days_ago"));
            return day.getTimeInMillis();
        }
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(row.getString(timeKey)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        if (size <= 0 || from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- top-up offer

    /** F1403: the running top-up activity with its rules, or error 20 when there is none. */
    private JSONObject rechargeRule() {
        JSONObject activity = state().getJSONObject("recharge_activity");
        if (activity == null || isEmpty(activity.getString("activity_no"))) {
            return Backend.fail(20, "暂无充值活动");
        }
        return Backend.ok(activity);
    }

    // ---- coupons

    /**
     * F1407: the coupons of activity_type 1 usable, 2 used, 3 expired (not used, its end day past);
     * start_num is the page (from 1) of page_size rows. aux/use/lost count all three kinds. The
     * bill coupons of the charging section count too (used once a bill is paid with one; no end).
     */
    private JSONObject coupons(JSONObject req, JSONArray mine) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis());
        JSONArray all = new JSONArray(new ArrayList<Object>(mine));
        JSONObject charging = Backend.SEED.getJSONObject("charging");
        JSONArray billCoupons = charging == null ? null : charging.getJSONArray("coupons");
        for (int i = 0; billCoupons != null && i < billCoupons.size(); i++) {
            JSONObject coupon = billCoupons.getJSONObject(i);
            if (coupon.getString("custom_no").equals(req.getString("custom_no"))) {
                JSONObject row = new JSONObject(true);
                row.put("activity_name", coupon.getString("activity_name"));
                row.put("activity_end", coupon.containsKey("activity_end") ? coupon.getString("activity_end") : "长期有效");
                row.put("rule_desc", coupon.containsKey("rule_desc") ? coupon.getString("rule_desc") : coupon.getString("activity_name"));
                row.put("used", coupon.getBooleanValue("used"));
                all.add(row);
            }
        }
        int[] counts = new int[4];
        List<JSONObject> kind = new ArrayList<JSONObject>();
        for (int i = 0; i < all.size(); i++) {
            JSONObject coupon = all.getJSONObject(i);
            String end = coupon.getString("activity_end");
            int type = coupon.getBooleanValue("used") ? 2 : end.matches("\\d{4}-\\d\\d-\\d\\d") && end.compareTo(today) < 0 ? 3 : 1;
            counts[type]++;
            if (type == req.getIntValue("activity_type")) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"activity_name", "activity_end", "rule_desc"}) {
                    row.put(key, coupon.getString(key));
                }
                kind.add(row);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("aux", counts[1]);
        data.put("use", counts[2]);
        data.put("lost", counts[3]);
        data.put("list", page(kind, req.getIntValue("start_num"), req.getIntValue("page_size")));
        return Backend.ok(data);
    }

    // ---- invoices

    /** F412: permission state 0 none, 1 granted, 2 refused, 3 in review; the titles. */
    private JSONObject invoicePermission(JSONObject tax) {
        JSONObject data = new JSONObject(true);
        data.put("date", tax.getIntValue("state"));
        data.put("customTitle", tax.getString("customTitle"));
        data.put("companyTitle", tax.getString("companyTitle"));
        return Backend.ok(data);
    }

    /** F401: applies for the invoice permission (goes in review); data "0" when taken. */
    private JSONObject applyInvoicePermission(JSONObject req, JSONObject tax) {
        int state = tax.getIntValue("state");
        if (state == 1 || state == 3) {
            return Backend.fail(7, state == 1 ? "发票服务已开通" : "发票服务开通中");
        }
        String name = req.getString("invoice_name");
        String id = req.getString("invoice_id");
        int sex = req.getIntValue("invoice_sex");
        int type = req.getIntValue("invoice_type");
        if (isEmpty(name) || isEmpty(id) || sex < 1 || sex > 2 || type < 1 || type > 3) {
            return Backend.fail(2, "申请信息不完整");
        }
        if (type == 1 && !id.matches("\\d{15}|\\d{17}[\\dxX]")) {
            return Backend.fail(2, "身份证号码格式错误");
        }
        tax.put("state", 3);
        tax.put("customTitle", name);
        tax.put("applicant", req);
        return Backend.ok("0");
    }

    /**
     * F405: an invoice application, by charging records (trade_task_nos) or by months (month_ids).
     * Needs the permission; the title; the taxpayer number for a company (type 2); the postal
     * receiver for paper (invoice_is_ele not "Y"), else the mail box.
     */
    private JSONObject makeInvoice(JSONObject req, JSONObject mine) {
        if (mine.getJSONObject("tax").getIntValue("state") != 1) {
            return Backend.fail(7, "未开通发票服务");
        }
        String type = req.getString("invoice_type");
        boolean byMonth = req.containsKey("month_ids");
        boolean electronic = "Y".equals(req.getString("invoice_is_ele"));
        if (isEmpty(req.getString("invoice_title"))) {
            return Backend.fail(2, "发票抬头不能为空");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return Backend.fail(2, "发票类型错误");
        }
        if (isEmpty(req.getString(byMonth ? "month_ids" : "trade_task_nos"))) {
            return Backend.fail(2, "请选择开票记录");
        }
        if (!byMonth && "2".equals(type) && isEmpty(req.getString("taxpayer_no"))) {
            return Backend.fail(2, "纳税人识别号不能为空");
        }
        if (electronic ? isEmpty(req.getString("mail_box")) : isEmpty(req.getString("mail_address"))
                || isEmpty(req.getString("receiver_name")) || isEmpty(req.getString("receiver_tel"))) {
            return Backend.fail(2, "收件信息不完整");
        }
        JSONArray invoices = mine.getJSONArray("invoices");
        JSONObject invoice = (JSONObject) req.clone();
        invoice.remove("mac");
        invoice.put("invoice_no", String.format("FP%08d", invoices.size() + 1));
        invoice.put("money", byMonth ? 0 : money(mine.getJSONArray("charges"), req.getString("trade_task_nos")));
        invoice.put("status", "01");
        invoice.put("time", new SimpleDateFormat(TIME, Locale.CHINA).format(System.currentTimeMillis()));
        invoices.add(invoice);
        return Backend.ok(null);
    }

    /** The sum of the charging records named in "A,B,...". */
    private static double money(JSONArray charges, String taskNos) {
        List<String> names = java.util.Arrays.asList(taskNos.split(","));
        double sum = 0;
        for (int i = 0; i < charges.size(); i++) {
            if (names.contains(charges.getJSONObject(i).getString("data_num"))) {
                sum += charges.getJSONObject(i).getDoubleValue("money");
            }
        }
        return sum;
    }

    /** F404: where the last invoice went (empty fields before the first). */
    private JSONObject lastInvoicePost(JSONArray invoices) {
        JSONObject last = invoices.isEmpty() ? new JSONObject() : invoices.getJSONObject(invoices.size() - 1);
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"invoice_title", "invoice_type", "mail_address", "receiver_name",
                "receiver_tel"}) {
            data.put(key, last.containsKey(key) ? last.getString(key) : "");
        }
        return Backend.ok(data);
    }

    // ---- charging cards

    /**
     * Cards (F1703 list) are 2 active, 3 reported lost, 5 void. Applications (F1704) are 0 to
     * review, 1 refused, 2 barred, 3 approved, 4 card sent (then F1705 makes it an active card).
     * F1701 ret 1 while an application is open (0, 3 or 4), when F1702 refuses another.
     */
    private JSONObject cards(String code, JSONObject req, JSONObject mine) {
        JSONArray cards = mine.getJSONArray("cards");
        JSONArray applies = mine.getJSONArray("card_applies");
        JSONObject data = new JSONObject(true);
        switch (code) {
            case "F1701":
                data.put("ret", openApplication(applies) ? 1 : 0);
                return Backend.ok(data);
            case "F1702":
                return applyCard(req, applies);
            case "F1703":
                data.put("info", page(cards, Integer.parseInt(req.getString("start_num")),
                        Integer.parseInt(req.getString("rcd_cnt"))));
                return Backend.ok(data);
            case "F1704":
                data.put("list", applies);
                return Backend.ok(data);
            case "F1705":
                JSONObject sent = find(applies, req.getString("card_no"));
                if (sent == null || sent.getIntValue("status") != 4) {
                    return Backend.fail(9, "该卡不能激活");
                }
                applies.remove(sent);
                JSONObject card = new JSONObject(true);
                card.put("card_no", sent.getString("card_no"));
                card.put("status", 2);
                cards.add(card);
                return Backend.ok(null);
            default:
                boolean lose = "F1706".equals(code);
                JSONObject mineCard = find(cards, req.getString("card_no"));
                if (mineCard == null || mineCard.getIntValue("status") != (lose ? 2 : 3)) {
                    return Backend.fail(9, lose ? "该卡不能挂失" : "该卡不能解挂");
                }
                mineCard.put("status", lose ? 3 : 2);
                return Backend.ok(null);
        }
    }

    /** F1702: card_type 01/02; delivery 00 pick-up, 01 courier (address, receiver, 11-digit phone). */
    private JSONObject applyCard(JSONObject req, JSONArray applies) {
        if (openApplication(applies)) {
            return Backend.fail(8, "新卡申请中，无法再次申请");
        }
        String type = req.getString("card_type");
        String delivery = req.getString("card_distribute_type");
        if (!"01".equals(type) && !"02".equals(type) || !"00".equals(delivery) && !"01".equals(delivery)) {
            return Backend.fail(2, "参数错误");
        }
        boolean courier = "01".equals(delivery);
        if (courier && (isEmpty(req.getString("card_distribute_adress")) || isEmpty(req.getString("card_addressee"))
                || req.getString("user_phone_number") == null || !req.getString("user_phone_number").matches("\\d{11}"))) {
            return Backend.fail(2, "派送信息不完整");
        }
        JSONObject apply = new JSONObject(true);
        apply.put("card_no", "");
        apply.put("card_express", "");
        apply.put("card_express_number", "");
        apply.put("distributeType", courier ? "邮寄" : "自取");
        apply.put("cardstatus", "已提交申请，待审核");
        apply.put("status", 0);
        apply.put("card_type", type);
        apply.put("address", req.getString("card_distribute_adress"));
        apply.put("addressee", req.getString("card_addressee"));
        apply.put("phone", req.getString("user_phone_number"));
        applies.add(apply);
        return Backend.ok(null);
    }

    private static boolean openApplication(JSONArray applies) {
        for (int i = 0; i < applies.size(); i++) {
            int status = applies.getJSONObject(i).getIntValue("status");
            if (status == 0 || status == 3 || status == 4) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject find(JSONArray rows, String cardNo) {
        for (int i = 0; i < rows.size(); i++) {
            if (!isEmpty(cardNo) && cardNo.equals(rows.getJSONObject(i).getString("card_no"))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
