// Part of the backend stand-in (the operator's server): charging and paying. A charging session per
// pile and gun (a scanned pile's guns F205, ground lock F211/F213/F216/F217, start F201/F220/F209,
// progress F203/F204/F214/F223
// that advances at each poll, stop F202/F221 making a bill, ongoing list F218), the bills (F403,
// F407, F423, F424; a bill is paid by its number or its session's id), the balance (F406) and
// paying from it (F408), coupons (F1408), company pay (F1501/F1502), third-party orders for a bill
// or a top-up (F1001-F1003, F1013) and pile ratings (F117/F118). Piles and guns are those of the
// seed's "stations" section; the rest of the state lives in the seed's "charging" section, so it
// starts afresh with each Backend.start().
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ChargeApi implements Backend.Endpoint {

    /**
     * Tests only: the third-party payment provider (WeChat, Alipay, UnionPay) pays each new order
     * and tells this server so. Default false: orders stay unpaid. A test that sets it resets it.
     */
    public static boolean providerPays = false;

    static void install() {
        ChargeApi api = new ChargeApi();
        for (String code : new String[]{"F117", "F118", "F201", "F202", "F203", "F204", "F205", "F209",
                "F211", "F213", "F214", "F216", "F217", "F218", "F220", "F221", "F223", "F403", "F406", "F407",
                "F408", "F423", "F424", "F1001", "F1002", "F1003", "F1013", "F1408", "F1501", "F1502"}) {
            Backend.ENDPOINTS.put(code, api);
        }
    }

    @Override
    public JSONObject handle(String code, JSONObject req) {
        switch (code) {
            case "F117":
                return commentIndex(req);
            case "F118":
                return comment(req);
            case "F211":
                return openLock(req);
            case "F213":
                return closeLock(req);
            case "F216":
                return lockResult(req);
            case "F217":
                return lockFault(req);
            case "F406":
                return balance(req);
            case "F1003":
                return orderResult(req);
            case "F1502":
                return companyPayResult(req);
        }
        JSONObject account = Backend.ACCOUNTS.get(req.getString("custom_no"));
        if (account == null) {
            return Backend.fail(5, "账号不存在");
        }
        switch (code) {
            case "F201":
                return start(account, req, false, false);
            case "F220":
                return start(account, req, true, false);
            case "F209":
                return start(account, req, true, true);
            case "F202":
            case "F221":
                return stop(account, req);
            case "F203":
            case "F223":
                return task(account, req);
            case "F204":
            case "F214":
                return progress(code, account, req);
            case "F218":
                return ongoing(account);
            case "F205":
                return scanned(account, req.getString("pile_no"));
            case "F403":
            case "F423":
                return unpaidBill(account, req.getString("session_id"));
            case "F407":
                JSONObject isPay = new JSONObject(true);
                isPay.put("ispay", firstUnpaid(account, null) != null ? 1 : 0);
                return Backend.ok(isPay);
            case "F424":
                return unpaidBills(account);
            case "F408":
                return payFromBalance(account, req);
            case "F1408":
                return coupons(account);
            case "F1501":
                return companyPay(account, req);
            default:
                return order(code, account, req);
        }
    }

    // ---- piles, guns and ground locks (the stations section)

    private static JSONObject pile(String termId) {
        JSONArray stations = Backend.SEED.getJSONArray("stations");
        for (int i = 0; termId != null && stations != null && i < stations.size(); i++) {
            JSONArray piles = stations.getJSONObject(i).getJSONArray("piles");
            for (int j = 0; piles != null && j < piles.size(); j++) {
                if (termId.equals(piles.getJSONObject(j).getString("term_id"))) {
                    return piles.getJSONObject(j);
                }
            }
        }
        return null;
    }

    private static JSONObject station(String termId) {
        JSONArray stations = Backend.SEED.getJSONArray("stations");
        for (int i = 0; stations != null && i < stations.size(); i++) {
            if (stations.getJSONObject(i).getJSONArray("piles").contains(pile(termId))) {
                return stations.getJSONObject(i);
            }
        }
        return new JSONObject();
    }

    private static JSONObject gun(JSONObject pile, String gunId) {
        JSONArray guns = pile == null ? null : pile.getJSONArray("gun_info");
        for (int i = 0; gunId != null && guns != null && i < guns.size(); i++) {
            if (gunId.equals(guns.getJSONObject(i).getString("gid"))) {
                return guns.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * F205: the scanned pile's guns ("A" idle, "B" not) and what the customer may do there: type 4
     * while charging, 2 with a reservation of a gun of this pile (only that gun is listed), 3 with one
     * elsewhere, 1 otherwise.
     */
    private JSONObject scanned(JSONObject account, String termId) {
        JSONObject pile = pile(termId);
        if (pile == null) {
            return Backend.fail(21, "充电桩不存在");
        }
        String customNo = account.getString("custom_no");
        JSONObject session = session(account, null);
        int type = session != null && session.getIntValue("task_status") == 2 ? 4 : 1;
        JSONArray infos = new JSONArray();
        for (Object o : Backend.SEED.getJSONArray("stations")) {
            for (Object p : ((JSONObject) o).getJSONArray("piles")) {
                for (Object g : ((JSONObject) p).getJSONArray("gun_info")) {
                    JSONObject gun = (JSONObject) g;
                    if (type != 4 && gun.getIntValue("gstatus") == 1 && customNo.equals(gun.getString("ocnum"))) {
                        type = p == pile ? 2 : 3;
                        if (p == pile) {
                            infos.add(gunInfo(gun));
                        }
                    }
                }
            }
        }
        if (type != 2) {
            for (Object g : pile.getJSONArray("gun_info")) {
                infos.add(gunInfo((JSONObject) g));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("type", type);
        data.put("info", infos);
        return Backend.ok(data);
    }

    private static JSONObject gunInfo(JSONObject gun) {
        JSONObject info = new JSONObject(true);
        info.put("gid", gun.getString("gid"));
        info.put("gname", gun.getString("gname"));
        info.put("gstatus", gun.getIntValue("gstatus") == 2 ? "A" : "B");
        info.put("lock_status", gun.getString("lock_status"));
        return info;
    }

    /** F211: lowers the gun's ground lock ("01"); a faulty lock ("03") cannot be opened. Either way it is the customer's lock now. */
    private JSONObject openLock(JSONObject req) {
        JSONObject gun = gun(pile(req.getString("term_id")), req.getString("gun_id"));
        if (Backend.ACCOUNTS.get(req.getString("custom_no")) == null) {
            return Backend.fail(5, "账号不存在");
        }
        if (gun == null) {
            return Backend.fail(21, "充电桩或充电枪不存在");
        }
        lockOf(req.getString("custom_no"), req.getString("term_id"), req.getString("gun_id"));
        if ("03".equals(gun.getString("lock_status"))) {
            return Backend.fail(29, "地锁故障，无法开启");
        }
        gun.put("lock_status", "01");
        return Backend.ok(null);
    }

    /** The lock this customer last opened or charged at, remembered as {term_id, gun_id}; set when given. */
    private static JSONObject lockOf(String customNo, String termId, String gunId) {
        JSONObject locks = section().getJSONObject("locks");
        if (termId != null) {
            JSONObject lock = new JSONObject(true);
            lock.put("term_id", termId);
            lock.put("gun_id", gunId);
            locks.put(customNo, lock);
        }
        return locks.getJSONObject(customNo);
    }

    /** F213: raises the customer's lock ("D"), unless the car is still charging there ("E"). */
    private JSONObject closeLock(JSONObject req) {
        String customNo = req.getString("custom_no");
        JSONObject lock = lockOf(customNo, null, null);
        if (lock == null) {
            return Backend.fail(30, "没有需要关闭的地锁");
        }
        JSONObject gun = gun(pile(lock.getString("term_id")), lock.getString("gun_id"));
        String status;
        if (running(lock.getString("term_id"), lock.getString("gun_id")) != null) {
            status = "E";
        } else if ("03".equals(gun.getString("lock_status"))) {
            status = "C";
        } else {
            gun.put("lock_status", "02");
            status = "D";
        }
        lock.put("close_status", status);
        JSONObject data = new JSONObject(true);
        data.put("status", status);
        return Backend.ok(data);
    }

    /** F217: the lock is reported faulty ("03"); the report is taken in at once ("C"). */
    private JSONObject lockFault(JSONObject req) {
        String customNo = req.getString("custom_no");
        String termId = req.getString("term_id");
        JSONObject lock = isEmpty(termId) ? lockOf(customNo, null, null) : lockOf(customNo, termId, req.getString("gun_id"));
        JSONObject gun = lock == null ? null : gun(pile(lock.getString("term_id")), lock.getString("gun_id"));
        if (gun == null) {
            return Backend.fail(30, "没有可上报的地锁");
        }
        gun.put("lock_status", "03");
        lock.put("fault_status", "C");
        return Backend.ok(null);
    }

    /** F216: result of the last close ("01") or fault report ("02") of the customer's lock. */
    private JSONObject lockResult(JSONObject req) {
        JSONObject lock = lockOf(req.getString("custom_no"), null, null);
        String status = lock == null ? null : lock.getString("01".equals(req.getString("type")) ? "close_status" : "fault_status");
        if (status == null) {
            return Backend.fail(2, "没有查询记录");
        }
        JSONObject data = new JSONObject(true);
        data.put("status", status);
        return Backend.ok(data);
    }

    // ---- charging sessions

    private static JSONObject section() {
        JSONObject section = Backend.SEED.getJSONObject("charging");
        for (String list : new String[]{"sessions", "bills", "orders", "company_pays"}) {
            if (!section.containsKey(list)) {
                section.put(list, new JSONArray());
            }
        }
        if (!section.containsKey("locks")) {
            section.put("locks", new JSONObject(true));
        }
        return section;
    }

    private static JSONArray list(String name) {
        return section().getJSONArray(name);
    }

    private static JSONObject running(String termId, String gunId) {
        for (Object o : list("sessions")) {
            JSONObject s = (JSONObject) o;
            if (s.getIntValue("task_status") == 2 && s.getString("term_id").equals(termId) && s.getString("gun_id").equals(gunId)) {
                return s;
            }
        }
        return null;
    }

    /** The customer's session with this id; with none given, the latest running one, else the latest. */
    private static JSONObject session(JSONObject account, String sessionId) {
        JSONObject latest = null;
        JSONObject running = null;
        for (Object o : list("sessions")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("custom_no").equals(account.getString("custom_no"))) {
                if (sessionId != null && sessionId.equals(s.getString("session_id"))) {
                    return s;
                }
                latest = s;
                running = s.getIntValue("task_status") == 2 ? s : running;
            }
        }
        return sessionId != null ? null : running != null ? running : latest;
    }

    /**
     * F201 (one task at a time), F220 (several) and F209 (after the prepaid notice, code 31).
     * Checks the unpaid bills, the gun and its lock, and the balance (code 24).
     */
    private JSONObject start(JSONObject account, JSONObject req, boolean multi, boolean confirmed) {
        String customNo = account.getString("custom_no");
        String termId = req.getString("term_id");
        String gunId = req.getString("gun_id");
        JSONObject pile = pile(termId);
        JSONObject gun = gun(pile, gunId);
        if (gun == null) {
            return Backend.fail(21, "充电桩或充电枪不存在");
        }
        if (!multi && firstUnpaid(account, null) != null) {
            return Backend.fail(23, "您有未完成的账单，请先支付");
        }
        if (!multi && session(account, null) != null && session(account, null).getIntValue("task_status") == 2) {
            return Backend.fail(25, "您当前有充电中任务");
        }
        int gstatus = gun.getIntValue("gstatus");
        if (gstatus != 2 && !(gstatus == 1 && customNo.equals(gun.getString("ocnum")))) {
            return Backend.fail(26, "该充电枪当前不可用");
        }
        if (!"01".equals(gun.getString("lock_status"))) {
            return Backend.fail(28, "请先开启地锁");
        }
        JSONObject section = section();
        if (account.getFloatValue("balance") < section.getFloatValue("min_balance")) {
            return Backend.fail(24, "账户余额不足" + section.getString("min_balance") + "元，请充值");
        }
        boolean prepaid = section.getJSONArray("prepaid_piles").contains(termId);
        if (prepaid && !confirmed) {
            return Backend.fail(31, "该桩为预付费桩，充电前将冻结部分余额，是否继续充电？");
        }
        JSONObject s = new JSONObject(true);
        s.put("session_id", String.format("%s%04d", termId, list("sessions").size() + 1));
        s.put("custom_no", customNo);
        s.put("term_id", termId);
        s.put("gun_id", gunId);
        s.put("charging_type", req.getIntValue("charging_type"));
        s.put("charging_data", req.getFloatValue("charging_data"));
        s.put("start_time", now());
        s.put("is_pre_paid", prepaid ? "1" : "0");
        s.put("percent", section.getIntValue("start_soc"));
        s.put("charged_data", 0f);
        s.put("minutes", 0);
        s.put("task_status", 2);
        list("sessions").add(s);
        gun.put("gstatus", 4);
        gun.put("ocnum", customNo);
        lockOf(customNo, termId, gunId);
        JSONObject data = new JSONObject(true);
        data.put("session_id", s.getString("session_id"));
        return Backend.ok(data);
    }

    /** F202 / F221: stops the session and makes its bill. */
    private JSONObject stop(JSONObject account, JSONObject req) {
        JSONObject s = session(account, req.getString("session_id"));
        if (s == null) {
            return Backend.fail(22, "充电任务不存在");
        }
        if (s.getIntValue("task_status") != 2) {
            return Backend.fail(27, "充电已结束");
        }
        end(s);
        return Backend.ok(null);
    }

    /** F203 (the current task) / F223 (by session id, trade_task_no). */
    private JSONObject task(JSONObject account, JSONObject req) {
        JSONObject s = session(account, req.getString("trade_task_no"));
        if (s == null) {
            return Backend.fail(22, "当前没有充电任务");
        }
        JSONObject pile = pile(s.getString("term_id"));
        JSONObject data = new JSONObject(true);
        data.put("term_id", s.getString("term_id"));
        data.put("term_name", pile.getString("term_name"));
        data.put("start_time", s.getString("start_time"));
        data.put("charging_type", s.getIntValue("charging_type"));
        data.put("charging_data", s.getFloatValue("charging_data"));
        data.put("pile_type", pile.getIntValue("term_type"));
        return Backend.ok(data);
    }

    /**
     * F204 / F214: each poll of a running session advances it (charge, time, state of charge);
     * it ends by itself when full or when its target (time, energy, money) is reached.
     */
    private JSONObject progress(String code, JSONObject account, JSONObject req) {
        JSONObject s = session(account, req.getString("session_id"));
        if (s == null) {
            return Backend.fail(22, "充电任务不存在");
        }
        if (s.getIntValue("task_status") == 2) {
            JSONObject section = section();
            s.put("percent", Math.min(100, s.getIntValue("percent") + section.getIntValue("soc_per_poll")));
            s.put("charged_data", s.getFloatValue("charged_data") + section.getFloatValue("kwh_per_poll"));
            s.put("minutes", s.getIntValue("minutes") + section.getIntValue("minutes_per_poll"));
            float target = s.getFloatValue("charging_data");
            int type = s.getIntValue("charging_type");
            if (s.getIntValue("percent") >= 100 || type == 2 && s.getIntValue("minutes") >= target * 60
                    || type == 3 && s.getFloatValue("charged_data") >= target
                    || type == 4 && money(s) >= target) {
                end(s);
            }
        }
        return Backend.ok("F204".equals(code) ? timing(s) : info(s));
    }

    private static JSONObject timing(JSONObject s) {
        JSONObject data = new JSONObject(true);
        data.put("charged_data", s.getFloatValue("charged_data"));
        data.put("money", money(s));
        data.put("charge_voltage", voltage(s));
        data.put("charge_current", current(s));
        data.put("charging_time", s.getIntValue("minutes"));
        data.put("percent", s.getIntValue("percent"));
        data.put("resttime", (100 - s.getIntValue("percent")) / Math.max(1, section().getIntValue("soc_per_poll"))
                * section().getIntValue("minutes_per_poll"));
        data.put("task_status", s.getIntValue("task_status"));
        return data;
    }

    /** A session as F214 and F218 show it (the percent "200" of a pile without a state of charge). */
    private static JSONObject info(JSONObject s) {
        JSONObject pile = pile(s.getString("term_id"));
        JSONObject time = new JSONObject(true);
        time.put("charge_time_sec", 0);
        time.put("charge_time_min", s.getIntValue("minutes") % 60);
        time.put("charge_time_hour", s.getIntValue("minutes") / 60);
        JSONObject data = new JSONObject(true);
        data.put("session_id", s.getString("session_id"));
        data.put("percent", pile.getIntValue("term_type") == 1 ? s.getIntValue("percent") : 200);
        data.put("charged_data", s.getFloatValue("charged_data"));
        data.put("pile_name", pile.getString("term_name"));
        data.put("charging_time", time);
        data.put("charge_current", current(s));
        data.put("charge_voltage", voltage(s));
        data.put("money", money(s));
        data.put("task_status", s.getIntValue("task_status"));
        data.put("pile_no", s.getString("term_id"));
        data.put("hole_no", s.getString("gun_id"));
        data.put("pile_type", String.valueOf(pile.getIntValue("term_type")));
        return data;
    }

    /** F218: the customer's running sessions (task_status 1 when there are none). */
    private JSONObject ongoing(JSONObject account) {
        JSONArray infos = new JSONArray();
        for (Object o : list("sessions")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("custom_no").equals(account.getString("custom_no")) && s.getIntValue("task_status") == 2) {
                infos.add(info(s));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("task_status", infos.isEmpty() ? 1 : 2);
        data.put("chargeInfo", infos);
        return Backend.ok(data);
    }

    private static String voltage(JSONObject s) {
        return pile(s.getString("term_id")).getIntValue("term_type") == 1 ? "400" : "220";
    }

    private static String current(JSONObject s) {
        return s.getIntValue("task_status") != 2 ? "0" : pile(s.getString("term_id")).getIntValue("term_type") == 1 ? "60" : "32";
    }

    /** {electricity price, service price} per kWh at the session's start time. */
    private static float[] prices(JSONObject s) {
        String hhmm = s.getString("start_time").substring(11, 16);
        JSONArray sections = pile(s.getString("term_id")).getJSONArray("charge_price_info");
        for (int i = 0; i < sections.size(); i++) {
            JSONObject p = sections.getJSONObject(i);
            String[] range = p.getString("charge_section").split("--");
            if (hhmm.compareTo(range[0]) >= 0 && hhmm.compareTo(range[1]) <= 0) {
                return new float[]{p.getFloatValue("eprice"), p.getFloatValue("sprice")};
            }
        }
        JSONObject last = sections.getJSONObject(sections.size() - 1);
        return new float[]{last.getFloatValue("eprice"), last.getFloatValue("sprice")};
    }

    private static float money(JSONObject s) {
        float[] p = prices(s);
        return round(round(s.getFloatValue("charged_data") * p[0]) + round(s.getFloatValue("charged_data") * p[1]));
    }

    /** Ends a session: frees the gun and makes the bill. */
    private static void end(JSONObject s) {
        s.put("task_status", 1);
        JSONObject pile = pile(s.getString("term_id"));
        JSONObject gun = gun(pile, s.getString("gun_id"));
        gun.put("gstatus", 2);
        gun.put("ocnum", "");
        float[] p = prices(s);
        float kwh = s.getFloatValue("charged_data");
        JSONObject account = Backend.ACCOUNTS.get(s.getString("custom_no"));
        JSONObject company = company(account);
        JSONObject activity = section().getJSONObject("activities").getJSONObject(s.getString("term_id"));
        JSONObject bill = new JSONObject(true);
        bill.put("data_num", String.format("%s%06d", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()),
                list("bills").size() + 1));
        bill.put("session_id", s.getString("session_id"));
        bill.put("custom_no", s.getString("custom_no"));
        bill.put("term_id", s.getString("term_id"));
        bill.put("term_name", pile.getString("term_name"));
        bill.put("pile_no", s.getString("term_id"));
        bill.put("pile_name", pile.getString("term_name"));
        bill.put("station_name", station(s.getString("term_id")).getString("term_name"));
        bill.put("station_no", station(s.getString("term_id")).getString("station_id"));
        bill.put("start_time", s.getString("start_time"));
        bill.put("stop_time", now());
        bill.put("type", company == null ? "01" : company.getString("bill_type"));
        bill.put("comp_no", company == null ? "" : company.getString("comp_no"));
        bill.put("charged_data", kwh);
        bill.put("charging_time", s.getIntValue("minutes"));
        bill.put("elec_fee", round(kwh * p[0]));
        bill.put("service_fee", round(kwh * p[1]));
        bill.put("money", money(s));
        bill.put("is_activity", activity == null ? 1 : 0);
        bill.put("activity_name", activity == null ? "" : activity.getString("activity_name"));
        bill.put("final_precent", activity == null ? 1f : activity.getFloatValue("final_precent"));
        bill.put("is_pre_paid", s.getString("is_pre_paid"));
        bill.put("paid", false);
        list("bills").add(bill);
    }

    // ---- bills and paying them

    private static JSONObject firstUnpaid(JSONObject account, String sessionId) {
        for (Object o : list("bills")) {
            JSONObject b = (JSONObject) o;
            if (b.getString("custom_no").equals(account.getString("custom_no")) && !b.getBooleanValue("paid")
                    && (sessionId == null || sessionId.equals(b.getString("session_id")))) {
                return b;
            }
        }
        return null;
    }

    /** The customer's bill with this number or of the session with this id (a multi-task bill goes by the latter). */
    private static JSONObject bill(String customNo, String dataNum) {
        for (Object o : list("bills")) {
            JSONObject b = (JSONObject) o;
            if (b.getString("custom_no").equals(customNo)
                    && (b.getString("data_num").equals(dataNum) || b.getString("session_id").equals(dataNum))) {
                return b;
            }
        }
        return null;
    }

    /** F403 (the customer's unpaid bill) / F423 (the unpaid bill of a session). */
    private JSONObject unpaidBill(JSONObject account, String sessionId) {
        JSONObject bill = firstUnpaid(account, sessionId);
        if (bill == null) {
            return Backend.fail(2, "当前没有需要支付的账单");
        }
        JSONObject data = (JSONObject) bill.clone();
        data.remove("paid");
        return Backend.ok(data);
    }

    /** F424: every unpaid bill of the customer. */
    private JSONObject unpaidBills(JSONObject account) {
        JSONArray infos = new JSONArray();
        for (Object o : list("bills")) {
            JSONObject b = (JSONObject) o;
            if (b.getString("custom_no").equals(account.getString("custom_no")) && !b.getBooleanValue("paid")) {
                JSONObject info = new JSONObject(true);
                for (String key : new String[]{"station_name", "session_id", "start_time", "stop_time", "pile_name"}) {
                    info.put(key, b.getString(key));
                }
                info.put("money", String.valueOf(b.getFloatValue("money")));
                infos.add(info);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("listInfo", infos);
        return Backend.ok(data);
    }

    /** F406: the account's balance. */
    private JSONObject balance(JSONObject req) {
        JSONObject account = Backend.ACCOUNTS.get(req.getString("custom_no"));
        if (account == null) {
            return Backend.fail(5, "账号不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("balance", account.getFloatValue("balance"));
        data.put("gift_money", 0);
        return Backend.ok(data);
    }

    /** F1408: the customer's unused coupons, list1 for paying from the balance, list2 for the others. */
    private JSONObject coupons(JSONObject account) {
        JSONArray list1 = new JSONArray();
        JSONArray list2 = new JSONArray();
        for (Object o : section().getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("custom_no").equals(account.getString("custom_no")) && !c.getBooleanValue("used")) {
                JSONObject bean = (JSONObject) c.clone();
                bean.remove("custom_no");
                bean.remove("used");
                bean.remove("pay");
                ("balance".equals(c.getString("pay")) ? list1 : list2).add(bean);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("list1", list1);
        data.put("list2", list2);
        return Backend.ok(data);
    }

    private static JSONObject coupon(JSONObject account, String activityNo) {
        for (Object o : section().getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("custom_no").equals(account.getString("custom_no")) && c.getString("activity_no").equals(activityNo)
                    && !c.getBooleanValue("used")) {
                return c;
            }
        }
        return null;
    }

    /**
     * What the bill costs after its activity (a share of the service fee) and the coupon (on the
     * service fee that is left: a rate "01" capped at ru_point_end, or an amount "02").
     */
    private static float due(JSONObject bill, JSONObject coupon) {
        BigDecimal service = new BigDecimal(bill.getString("service_fee"));
        BigDecimal left = service.multiply(new BigDecimal(bill.getString("final_precent")));
        BigDecimal off = service.subtract(left);
        if (coupon != null && "01".equals(coupon.getString("ru_rebate_type"))) {
            off = off.add(left.subtract(left.multiply(new BigDecimal(coupon.getString("ru_rebate_percent"))))
                    .min(new BigDecimal(coupon.getString("ru_point_end"))));
        } else if (coupon != null) {
            off = off.add(left.min(new BigDecimal(coupon.getString("ru_rebate_money"))));
        }
        return new BigDecimal(bill.getString("money")).subtract(off).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    private static JSONObject payable(JSONObject account, String dataNum) {
        JSONObject bill = bill(account.getString("custom_no"), dataNum);
        if (bill == null) {
            return Backend.fail(2, "账单不存在");
        }
        if (bill.getBooleanValue("paid")) {
            return Backend.fail(7, "该账单已支付");
        }
        return bill;
    }

    private static void settle(JSONObject bill, JSONObject coupon, String payWay, float paid) {
        bill.put("paid", true);
        bill.put("pay_way", payWay);
        bill.put("paid_money", paid);
        if (coupon != null) {
            coupon.put("used", true);
        }
    }

    /** F408, pay_way 3: from the balance, the amount the server works out (code 24 when short). */
    private JSONObject payFromBalance(JSONObject account, JSONObject req) {
        JSONObject bill = payable(account, req.getString("data_num"));
        if (!bill.containsKey("data_num")) {
            return bill;
        }
        if (req.getIntValue("pay_way") != 3) {
            return Backend.fail(2, "不支持的支付方式");
        }
        String couponNo = req.getString("coupon_no");
        JSONObject coupon = isEmpty(couponNo) ? null : coupon(account, couponNo);
        if (!isEmpty(couponNo) && coupon == null) {
            return Backend.fail(9, "优惠券不可用");
        }
        float due = due(bill, coupon);
        if (Math.abs(due - req.getFloatValue("balance")) > 0.005f) {
            return Backend.fail(9, "支付金额有误，应付" + due + "元");
        }
        float balance = account.getFloatValue("balance");
        if (balance < due) {
            return Backend.fail(24, "账户余额不足，请充值后继续支付");
        }
        account.put("balance", new BigDecimal(String.valueOf(balance)).subtract(new BigDecimal(String.valueOf(due))).floatValue());
        settle(bill, coupon, "3", due);
        return Backend.ok(null);
    }

    private static JSONObject company(JSONObject account) {
        for (Object o : section().getJSONArray("companies")) {
            JSONObject c = (JSONObject) o;
            if (account != null && c.getJSONArray("members").contains(account.getString("custom_no"))) {
                return c;
            }
        }
        return null;
    }

    /** F1501: the company is asked to pay the bill ("01", then F1502), unless its balance is short ("02"). */
    private JSONObject companyPay(JSONObject account, JSONObject req) {
        JSONObject company = company(account);
        if (company == null) {
            return Backend.fail(2, "您不是企业用户");
        }
        JSONObject bill = payable(account, req.getString("trade_task_no"));
        if (!bill.containsKey("data_num")) {
            return bill;
        }
        String couponNo = req.getString("coupon_no");
        JSONObject coupon = isEmpty(couponNo) ? null : coupon(account, couponNo);
        float due = due(bill, coupon);
        JSONObject data = new JSONObject(true);
        if (company.getFloatValue("balance") < due) {
            data.put("type", "02");
            return Backend.ok(data);
        }
        JSONObject pay = new JSONObject(true);
        pay.put("pay_id", "P" + bill.getString("data_num"));
        pay.put("custom_no", account.getString("custom_no"));
        pay.put("data_num", bill.getString("data_num"));
        pay.put("coupon_no", couponNo);
        list("company_pays").add(pay);
        data.put("type", "01");
        data.put("pay_id", pay.getString("pay_id"));
        return Backend.ok(data);
    }

    /** F1502: the company pays at the first inquiry ("04"; "02" when its balance fell short meanwhile). */
    private JSONObject companyPayResult(JSONObject req) {
        for (Object o : list("company_pays")) {
            JSONObject pay = (JSONObject) o;
            if (pay.getString("pay_id").equals(req.getString("pay_id")) && pay.getString("custom_no").equals(req.getString("custom_no"))) {
                JSONObject account = Backend.ACCOUNTS.get(pay.getString("custom_no"));
                JSONObject bill = bill(pay.getString("custom_no"), pay.getString("data_num"));
                JSONObject data = new JSONObject(true);
                if (!bill.getBooleanValue("paid")) {
                    JSONObject company = company(account);
                    JSONObject coupon = isEmpty(pay.getString("coupon_no")) ? null : coupon(account, pay.getString("coupon_no"));
                    float due = due(bill, coupon);
                    if (company.getFloatValue("balance") < due) {
                        data.put("type", "02");
                        return Backend.ok(data);
                    }
                    company.put("balance", company.getFloatValue("balance") - due);
                    settle(bill, coupon, "6", due);
                }
                data.put("type", "04");
                return Backend.ok(data);
            }
        }
        return Backend.fail(2, "缴费记录不存在");
    }

    /**
     * F1001 (Alipay), F1002 (WeChat), F1013 (UnionPay): an order for a bill (trade_type 2,
     * trade_num) or for a top-up (trade_type 1, total_price), to be paid with that provider.
     */
    private JSONObject order(String code, JSONObject account, JSONObject req) {
        int tradeType = req.getIntValue("trade_type");
        JSONObject order = new JSONObject(true);
        if (tradeType == 2) {
            JSONObject bill = payable(account, req.getString("trade_num"));
            if (!bill.containsKey("data_num")) {
                return bill;
            }
            order.put("trade_num", bill.getString("data_num"));
        } else if (tradeType != 1 || req.getFloatValue("total_price") <= 0) {
            return Backend.fail(2, "订单参数有误");
        }
        String outTradeNo = code + String.format("%08d", list("orders").size() + 1);
        order.put("out_trade_no", outTradeNo);
        order.put("custom_no", account.getString("custom_no"));
        order.put("trade_type", tradeType);
        order.put("amount", req.getFloatValue("total_price"));
        order.put("coupon_no", req.getString("coupon_no"));
        order.put("paid", false);
        list("orders").add(order);
        if (providerPays) {
            paid(order);
        }
        JSONObject data = new JSONObject(true);
        if ("F1001".equals(code)) {
            // The order string here has only partner, out_trade_no, subject and total_fee, with no
            // sign or sign_type field. A real Alipay order string also carries the merchant's
            // signature and its sign_type.
            data.put("trade_json", "partner=\"2088000000000000\"&out_trade_no=\"" + outTradeNo + "\"&subject=\"充电\"&total_fee=\""
                    + order.getString("amount") + "\"");
        } else if ("F1002".equals(code)) {
            data.put("appid", "wx0000000000000000");
            data.put("partnerid", "1900000000");
            data.put("prepayid", "wx" + outTradeNo);
            data.put("noncestr", Long.toHexString(outTradeNo.hashCode()));
            data.put("timestamp", System.currentTimeMillis() / 1000);
            // In this stub, sign is only the hex hash code of out_trade_no, and noncestr is made
            // the same way. In WeChat Pay, sign is a digest computed over the other request fields
            // together with the merchant's API key.
            data.put("sign", Integer.toHexString(outTradeNo.hashCode()));
            data.put("out_trade_no", outTradeNo);
        } else {
            JSONObject appPayRequest = new JSONObject(true);
            appPayRequest.put("tn", "8" + outTradeNo.substring(1));
            data.put("appPayRequest", appPayRequest.toJSONString());
        }
        return Backend.ok(data);
    }

    /** The provider's notice that an order was paid: the bill is settled, or the balance topped up. */
    private static void paid(JSONObject order) {
        order.put("paid", true);
        JSONObject account = Backend.ACCOUNTS.get(order.getString("custom_no"));
        if (order.getIntValue("trade_type") == 2) {
            JSONObject bill = bill(order.getString("custom_no"), order.getString("trade_num"));
            settle(bill, isEmpty(order.getString("coupon_no")) ? null : coupon(account, order.getString("coupon_no")),
                    order.getString("out_trade_no").substring(0, 5), order.getFloatValue("amount"));
        } else {
            account.put("balance", new BigDecimal(account.getString("balance")).add(new BigDecimal(order.getString("amount"))).floatValue());
        }
    }

    /** F1003: whether the order (trade_num = out_trade_no) has been paid. */
    private JSONObject orderResult(JSONObject req) {
        for (Object o : list("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("out_trade_no").equals(req.getString("trade_num"))) {
                return order.getBooleanValue("paid") ? Backend.ok(null) : Backend.fail(8, "订单未支付");
            }
        }
        return Backend.fail(2, "订单不存在");
    }

    // ---- ratings

    /** F117: the items a pile is rated on. */
    private JSONObject commentIndex(JSONObject req) {
        if (pile(req.getString("term_id")) == null) {
            return Backend.fail(21, "充电桩不存在");
        }
        JSONArray items = new JSONArray();
        for (Object name : section().getJSONArray("comment_index")) {
            JSONObject item = new JSONObject(true);
            item.put("name", name);
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("comment_index", items);
        return Backend.ok(data);
    }

    /** F118: a rating (score per item, as JSON text) and comment, added first to the pile's comments. */
    private JSONObject comment(JSONObject req) {
        JSONObject account = Backend.ACCOUNTS.get(req.getString("custom_no"));
        JSONObject pile = pile(req.getString("term_id"));
        if (account == null || pile == null) {
            return Backend.fail(account == null ? 5 : 21, account == null ? "账号不存在" : "充电桩不存在");
        }
        JSONObject scores = JSON.parseObject(req.getString("comment_index_score"));
        float sum = 0;
        for (Map.Entry<String, Object> e : scores.entrySet()) {
            sum += ((Number) e.getValue()).floatValue();
        }
        String phone = account.getString("phone");
        JSONObject comment = new JSONObject(true);
        comment.put("comment", req.getString("comment"));
        comment.put("comment_time", now().substring(0, 16));
        comment.put("phone_no", phone.substring(0, 3) + "****" + phone.substring(7));
        comment.put("score", scores.isEmpty() ? 0 : Math.round(sum / scores.size() * 2) / 2f);
        comment.put("scores", scores);
        if (!pile.containsKey("comments")) {
            pile.put("comments", new JSONArray());
        }
        pile.getJSONArray("comments").add(0, comment);
        return Backend.ok(null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static float round(float f) {
        return new BigDecimal(String.valueOf(f)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
