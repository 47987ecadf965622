// Part of the backend stand-in (the operator's server): invoices and refunds (F409, F410, F413,
// F416-F419), feedback (F504), reminder settings (F603-F605), reservation alerts (F604), the app
// version with its update package (F901) and the service contacts (F902). State: the "settings"
// section of seed.json; the charging records and invoice requests are those of the "my" and
// "charging" sections, the alerts those of the "stations" section.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SettingsApi implements Backend.Endpoint {

    /** Path of the update package named by F901, served as bytes by Backend. */
    static final String PACKAGE_PATH = "/download/icharge.apk";

    static void install() {
        SettingsApi api = new SettingsApi();
        for (String code : new String[]{"F409", "F410", "F413", "F416", "F417", "F418", "F419",
                "F504", "F603", "F604", "F605", "F901", "F902"}) {
            Backend.ENDPOINTS.put(code, api);
        }
        // The update package is 8 KiB of computed filler bytes rather than an Android package
        // archive, so the download that F901 points the app to cannot be installed.
        byte[] pkg = new byte[8 * 1024];
        for (int i = 0; i < pkg.length; i++) {
            pkg[i] = (byte) (i * 31 + 7);
        }
        Backend.FILES.put(PACKAGE_PATH, pkg);
    }

    /** This area's state (the "settings" section of the seed), for tests to read. */
    public static JSONObject state() {
        synchronized (Backend.class) {
            return Backend.SEED.getJSONObject("settings");
        }
    }

    @Override
    public JSONObject handle(String code, JSONObject req) {
        JSONObject state = Backend.SEED.getJSONObject("settings");
        if ("F901".equals(code)) {
            JSONObject data = new JSONObject(true);
            data.put("version", state.getString("app_version"));
            data.put("url", System.getProperty("nohttp.host") + PACKAGE_PATH);
            return Backend.ok(data);
        }
        if ("F902".equals(code)) {
            return Backend.ok(state.getJSONObject("contact"));
        }
        String customNo = req.getString("custom_no");
        JSONObject account = Backend.ACCOUNTS.get(customNo);
        if (account == null) {
            return Backend.fail(5, "账号不存在");
        }
        switch (code) {
            case "F409":
                return months(state, customNo);
            case "F410":
                return page("info", invoices(state, customNo), req, true);
            case "F413":
                return refund(state, account, req);
            case "F416":
                return page("list", open(state, customNo, false), req, false);
            case "F417":
                return page("list", open(state, customNo, true), req, false);
            case "F418":
                return page("list", mine(state.getJSONArray("refunds"), customNo), req, false);
            case "F419":
                return Backend.ok(balanceRefundRunning(state, customNo) ? "2" : "1");
            case "F504":
                return opinion(state, customNo, req);
            case "F603":
                return setReminder(state, customNo, req);
            case "F604":
                return alerts(customNo);
            default:
                return Backend.ok(reminders(state, customNo));
        }
    }

    /** The account's rows of a list of this section. */
    private static List<JSONObject> mine(JSONArray rows, String customNo) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < rows.size(); i++) {
            if (customNo.equals(rows.getJSONObject(i).getString("custom_no"))) {
                out.add(rows.getJSONObject(i));
            }
        }
        return out;
    }

    /**
     * One page of rows: start_num is the page number from 1 (0 reads as the first page), rcd_cnt
     * its size. With count, the reply also gives the number of all rows.
     */
    private static JSONObject page(String key, List<JSONObject> rows, JSONObject req, boolean count) {
        int size = req.getIntValue("rcd_cnt");
        int from = Math.max(0, (req.getIntValue("start_num") - 1) * size);
        JSONObject data = new JSONObject(true);
        if (count) {
            data.put("count", rows.size());
        }
        data.put(key, rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
        return Backend.ok(data);
    }

    /**
     * The account's paid charging records, newest first: its history (the "my" section, where the
     * invoice requests F405 go) and the bills paid in the app (the "charging" section). A record
     * without its fee split counts as electricity only.
     */
    private static List<JSONObject> records(String customNo) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray charges = MyApi.customer(customNo).getJSONArray("charges");
        for (int i = 0; i < charges.size(); i++) {
            JSONObject c = charges.getJSONObject(i);
            if (c.getIntValue("pay_status") == 1) {
                out.add(record(c.getString("data_num"), time(c), c.getString("station_name"),
                        c.getString("term_name"), c.getBigDecimal("money"), c.getBigDecimal("charge_fee"),
                        c.getBigDecimal("service_fee")));
            }
        }
        JSONObject charging = Backend.SEED.getJSONObject("charging");
        JSONArray bills = charging == null ? null : charging.getJSONArray("bills");
        for (int i = 0; bills != null && i < bills.size(); i++) {
            JSONObject b = bills.getJSONObject(i);
            if (customNo.equals(b.getString("custom_no")) && b.getBooleanValue("paid")) {
                out.add(record(b.getString("data_num"), parse(b.getString("stop_time")), b.getString("station_name"),
                        b.getString("pile_name"), b.getBigDecimal("money"), b.getBigDecimal("elec_fee"),
                        b.getBigDecimal("service_fee")));
            }
        }
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("commit_time"), a.getLongValue("commit_time"));
            }
        });
        return out;
    }

    private static JSONObject record(String no, long time, String station, String pile, BigDecimal money,
                                     BigDecimal chargeFee, BigDecimal serviceFee) {
        JSONObject row = new JSONObject(true);
        row.put("trade_task_no", no);
        row.put("commit_time", time);
        row.put("station_name", station);
        row.put("pile_name", pile);
        row.put("reality_money", money);
        row.put("charge_fee", chargeFee != null ? chargeFee : money);
        row.put("service_fee", serviceFee != null ? serviceFee : BigDecimal.ZERO);
        return row;
    }

    /** A history record's time: 10:00 of the day "days_ago" days before today (as F301 tells it). */
    private static long time(JSONObject charge) {
        if (!charge.containsKey("days_ago")) {
            return parse(charge.getString("start_time"));
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 10);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DATE, -charge.getIntValue("days_ago"));
        return day.getTimeInMillis();
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The account's invoices, newest first: the requests (F405, "my" section), then the older
     * ones of this section. Each names its records (trade_task_nos) or months (month_ids, by id or
     * name); its money is the sum of those records unless it was stored.
     */
    private static List<JSONObject> invoices(JSONObject state, String customNo) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray requested = MyApi.customer(customNo).getJSONArray("invoices");
        for (int i = requested.size() - 1; i >= 0; i--) {
            out.add(requested.getJSONObject(i));
        }
        out.addAll(mine(state.getJSONArray("invoices"), customNo));
        List<JSONObject> rows = new ArrayList<JSONObject>();
        List<JSONObject> records = records(customNo);
        for (JSONObject invoice : out) {
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"invoice_no", "invoice_title", "express_company", "express_no",
                    "receiver_name", "mail_address", "invoice_is_ele", "mail_box"}) {
                row.put(key, invoice.containsKey(key) ? invoice.getString(key) : "");
            }
            BigDecimal money = invoice.getBigDecimal("money");
            if (money == null || money.signum() == 0) {
                money = BigDecimal.ZERO;
                for (JSONObject record : records) {
                    if (covers(invoice, record)) {
                        money = money.add(record.getBigDecimal("reality_money"));
                    }
                }
            }
            row.put("money", money);
            row.put("invoice_status", invoice.containsKey("invoice_status") ? invoice.getString("invoice_status")
                    : invoice.getString("status"));
            rows.add(row);
        }
        return rows;
    }

    private static boolean covers(JSONObject invoice, JSONObject record) {
        List<String> nos = split(invoice.getString("trade_task_nos"));
        List<String> months = split(invoice.getString("month_ids"));
        long time = record.getLongValue("commit_time");
        return nos.contains(record.getString("trade_task_no")) || months.contains(monthId().format(time))
                || months.contains(monthName().format(time));
    }

    private static boolean invoiced(JSONObject state, String customNo, JSONObject record) {
        for (JSONObject invoice : mine(state.getJSONArray("invoices"), customNo)) {
            if (covers(invoice, record)) {
                return true;
            }
        }
        JSONArray requested = MyApi.customer(customNo).getJSONArray("invoices");
        for (int i = 0; i < requested.size(); i++) {
            if (covers(requested.getJSONObject(i), record)) {
                return true;
            }
        }
        return false;
    }

    private static boolean refunded(JSONObject state, String customNo, String tradeNo) {
        for (JSONObject refund : mine(state.getJSONArray("refunds"), customNo)) {
            if (refund.getIntValue("refund_type") == 1 && tradeNo.equals(refund.getString("trade_task_no"))
                    && refund.getIntValue("refund_status") != 3) {
                return true;
            }
        }
        return false;
    }

    /** Paid records neither invoiced nor refunded: for an invoice (F416) or a refund (F417). */
    private static List<JSONObject> open(JSONObject state, String customNo, boolean forRefund) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject record : records(customNo)) {
            if (!invoiced(state, customNo, record) && !refunded(state, customNo, record.getString("trade_task_no"))) {
                if (forRefund) {
                    record.put("create_time", record.remove("commit_time"));
                }
                out.add(record);
            }
        }
        return out;
    }

    /** F409: the months with paid records not refunded; status 1 when all of them are invoiced. */
    private static JSONObject months(JSONObject state, String customNo) {
        Map<String, JSONObject> months = new LinkedHashMap<String, JSONObject>();
        for (JSONObject record : records(customNo)) {
            if (refunded(state, customNo, record.getString("trade_task_no"))) {
                continue;
            }
            long time = record.getLongValue("commit_time");
            String id = monthId().format(time);
            JSONObject month = months.get(id);
            if (month == null) {
                month = new JSONObject(true);
                month.put("month_id", id);
                month.put("month_name", monthName().format(time));
                month.put("month_energy", BigDecimal.ZERO);
                month.put("status", 1);
                months.put(id, month);
            }
            month.put("month_energy", month.getBigDecimal("month_energy").add(record.getBigDecimal("reality_money")));
            if (!invoiced(state, customNo, record)) {
                month.put("status", 2);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("month_count", months.size());
        data.put("month_info", new ArrayList<JSONObject>(months.values()));
        return Backend.ok(data);
    }

    private static SimpleDateFormat monthId() {
        return new SimpleDateFormat("yyyyMM", Locale.CHINA);
    }

    private static SimpleDateFormat monthName() {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<String>();
        for (String part : (list == null ? "" : list).split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    private static boolean balanceRefundRunning(JSONObject state, String customNo) {
        for (JSONObject refund : mine(state.getJSONArray("refunds"), customNo)) {
            if (refund.getIntValue("refund_type") == 2 && refund.getIntValue("refund_status") == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * F413: refund_type 2 the whole balance (one at a time), 1 one charging record (its amount).
     * The refund is recorded as running (status 2) with the bank data.
     */
    private static JSONObject refund(JSONObject state, JSONObject account, JSONObject req) {
        String customNo = account.getString("custom_no");
        for (String key : Arrays.asList("bankcard_name", "bankcard_no", "custom_name")) {
            if (isEmpty(req.getString(key))) {
                return Backend.fail(2, "请填写完整的退费信息");
            }
        }
        int type = req.getIntValue("refund_type");
        BigDecimal money = req.getBigDecimal("refund_money");
        JSONObject record = new JSONObject(true);
        record.put("custom_no", customNo);
        record.put("refund_type", type);
        if (type == 2) {
            if (balanceRefundRunning(state, customNo)) {
                return Backend.fail(7, "当前正处于余额退费阶段");
            }
            BigDecimal balance = account.getBigDecimal("balance");
            if (money == null || money.signum() <= 0 || money.compareTo(balance) != 0) {
                return Backend.fail(8, "退费金额与账户余额不符");
            }
            record.put("trade_task_no", "");
        } else if (type == 1) {
            JSONObject trade = null;
            for (JSONObject t : open(state, customNo, true)) {
                if (t.getString("trade_task_no").equals(req.getString("trade_task_no"))) {
                    trade = t;
                }
            }
            if (trade == null) {
                return Backend.fail(9, "该充电记录不能退费");
            }
            if (money == null || money.compareTo(trade.getBigDecimal("reality_money")) != 0) {
                return Backend.fail(8, "退费金额与充电记录不符");
            }
            record.put("trade_task_no", trade.getString("trade_task_no"));
            record.put("station_name", trade.getString("station_name"));
            record.put("pile_name", trade.getString("pile_name"));
        } else {
            return Backend.fail(2, "参数错误");
        }
        record.put("refund_money", money);
        record.put("refund_time", System.currentTimeMillis());
        record.put("refund_status", 2);
        record.put("custom_type", req.getString("custom_type"));
        record.put("bankcard_name", req.getString("bankcard_name"));
        record.put("bankcard_no", req.getString("bankcard_no"));
        record.put("custom_name", req.getString("custom_name"));
        state.getJSONArray("refunds").add(0, record);
        return Backend.ok(null);
    }

    /** F504: keeps the feedback; it needs a text. */
    private static JSONObject opinion(JSONObject state, String customNo, JSONObject req) {
        if (isEmpty(req.getString("content")) || req.getString("content").trim().isEmpty()) {
            return Backend.fail(2, "请输入反馈内容");
        }
        JSONObject opinion = new JSONObject(true);
        opinion.put("custom_no", customNo);
        opinion.put("content", req.getString("content"));
        opinion.put("contact", req.getString("contact"));
        opinion.put("time", System.currentTimeMillis());
        state.getJSONArray("opinions").add(opinion);
        return Backend.ok(null);
    }

    /** F605: reminder switches, 1 on, 2 off (both on until set). */
    private static JSONObject reminders(JSONObject state, String customNo) {
        JSONObject all = state.getJSONObject("reminders");
        JSONObject mine = all.getJSONObject(customNo);
        if (mine == null) {
            mine = new JSONObject(true);
            mine.put("update_system", 1);
            mine.put("order_pass", 1);
            all.put(customNo, mine);
        }
        return mine;
    }

    /** F603: msg_warning_type 1 reservation news, 2 system updates; msg_warning_status 1 on, 2 off. */
    private static JSONObject setReminder(JSONObject state, String customNo, JSONObject req) {
        int type = req.getIntValue("msg_warning_type");
        int status = req.getIntValue("msg_warning_status");
        if ((type != 1 && type != 2) || (status != 1 && status != 2)) {
            return Backend.fail(2, "参数错误");
        }
        reminders(state, customNo).put(type == 1 ? "order_pass" : "update_system", status);
        return Backend.ok(null);
    }

    /** F604: the piles whose alerts (F601, F602 on the "stations" section) name this account. */
    private static JSONObject alerts(String customNo) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        JSONArray stations = Backend.SEED.getJSONArray("stations");
        for (int i = 0; stations != null && i < stations.size(); i++) {
            JSONObject station = stations.getJSONObject(i);
            JSONArray piles = station.getJSONArray("piles");
            for (int j = 0; j < piles.size(); j++) {
                JSONObject pile = piles.getJSONObject(j);
                if (pile.getJSONArray("alerts").contains(customNo)) {
                    JSONObject row = new JSONObject(true);
                    row.put("term_id", pile.getString("term_id"));
                    row.put("term_name", station.getString("term_name") + " " + pile.getString("term_name"));
                    row.put("location", station.getString("location"));
                    row.put("order_time", "");
                    rows.add(row);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("charge_info", rows);
        return Backend.ok(data);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
