// Part of the backend stand-in (the operator's server): invoices and refunds (F409, F410, F413,
// F416-F419), feedback (F504), reminder settings (F603-F605), the app version with its update
// package (F901) and the service contacts (F902). State: the "settings" section of seed.json.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class SettingsApi implements Backend.Endpoint {

    /** Path of the update package named by F901, served as bytes by Backend. */
    static final String PACKAGE_PATH = "/download/icharge.apk";

    static void install() {
        SettingsApi api = new SettingsApi();
        for (String code : new String[]{"F409", "F410", "F413", "F416", "F417", "F418", "F419",
                "F504", "F603", "F604", "F605", "F901", "F902"}) {
            Backend.ENDPOINTS.put(code, api);
        }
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
                return page("info", mine(state.getJSONArray("invoices"), customNo), req, true);
            case "F413":
                return refund(state, account, req);
            case "F416":
                return page("list", trades(state, customNo, false), req, false);
            case "F417":
                return page("list", trades(state, customNo, true), req, false);
            case "F418":
                return page("list", mine(state.getJSONArray("refunds"), customNo), req, false);
            case "F419":
                return Backend.ok(balanceRefundRunning(state, customNo) ? "2" : "1");
            case "F504":
                return opinion(state, customNo, req);
            case "F603":
                return setReminder(state, customNo, req);
            case "F604":
                JSONObject alerts = new JSONObject(true);
                alerts.put("charge_info", mine(state.getJSONArray("order_alerts"), customNo));
                return Backend.ok(alerts);
            default:
                return Backend.ok(reminders(state, customNo));
        }
    }

    /** The account's rows of a list, newest first (as stored: new rows go to the front). */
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

    /** Paid charging records not yet invoiced nor refunded: for an invoice (F416) or a refund (F417). */
    private static List<JSONObject> trades(JSONObject state, String customNo, boolean forRefund) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject trade : mine(state.getJSONArray("trades"), customNo)) {
            if (trade.getBooleanValue("invoiced") || trade.getBooleanValue("refunded")) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("trade_task_no", trade.getString("trade_task_no"));
            row.put(forRefund ? "create_time" : "commit_time", trade.getLongValue("commit_time"));
            row.put("station_name", trade.getString("station_name"));
            row.put("pile_name", trade.getString("pile_name"));
            row.put("reality_money", trade.getBigDecimal("reality_money"));
            row.put("charge_fee", trade.getBigDecimal("charge_fee"));
            row.put("service_fee", trade.getBigDecimal("service_fee"));
            out.add(row);
        }
        return out;
    }

    /** F409: the months with charging records; status 1 when every record of the month is invoiced. */
    private static JSONObject months(JSONObject state, String customNo) {
        SimpleDateFormat id = new SimpleDateFormat("yyyyMM");
        SimpleDateFormat name = new SimpleDateFormat("yyyy年MM月");
        id.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        name.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Map<String, JSONObject> months = new LinkedHashMap<String, JSONObject>();
        for (JSONObject trade : mine(state.getJSONArray("trades"), customNo)) {
            if (trade.getBooleanValue("refunded")) {
                continue;
            }
            long time = trade.getLongValue("commit_time");
            JSONObject month = months.get(id.format(time));
            if (month == null) {
                month = new JSONObject(true);
                month.put("month_id", id.format(time));
                month.put("month_name", name.format(time));
                month.put("month_energy", java.math.BigDecimal.ZERO);
                month.put("status", 1);
                months.put(id.format(time), month);
            }
            month.put("month_energy", month.getBigDecimal("month_energy").add(trade.getBigDecimal("reality_money")));
            if (!trade.getBooleanValue("invoiced")) {
                month.put("status", 2);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("month_count", months.size());
        data.put("month_info", new ArrayList<JSONObject>(months.values()));
        return Backend.ok(data);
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
        java.math.BigDecimal money = req.getBigDecimal("refund_money");
        JSONObject record = new JSONObject(true);
        record.put("custom_no", customNo);
        record.put("refund_type", type);
        if (type == 2) {
            if (balanceRefundRunning(state, customNo)) {
                return Backend.fail(7, "当前正处于余额退费阶段");
            }
            java.math.BigDecimal balance = account.getBigDecimal("balance");
            if (money == null || money.signum() <= 0 || money.compareTo(balance) != 0) {
                return Backend.fail(8, "退费金额与账户余额不符");
            }
            record.put("trade_task_no", "");
        } else if (type == 1) {
            JSONObject trade = null;
            for (JSONObject t : mine(state.getJSONArray("trades"), customNo)) {
                if (t.getString("trade_task_no").equals(req.getString("trade_task_no"))) {
                    trade = t;
                }
            }
            if (trade == null || trade.getBooleanValue("refunded") || trade.getBooleanValue("invoiced")) {
                return Backend.fail(9, "该充电记录不能退费");
            }
            if (money == null || money.compareTo(trade.getBigDecimal("reality_money")) != 0) {
                return Backend.fail(8, "退费金额与充电记录不符");
            }
            trade.put("refunded", true);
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

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
