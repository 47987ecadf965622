// Part of the backend stand-in (the operator's server): stations, piles and guns (F101-F119 but
// F117/F118, F305), favourites (F505, F506, F509), fault alerts (F601, F602), and the map vendor's
// cloud search over the same stations ("nearby", "local": plain {"total","poiList"} replies).
// Data: seed.json "stations" (each with its "piles", each pile with "gun_info" and "comments") and
// "station_users" (favourites and the month's cancelled reservations per custom_no). A station's
// pictures ("station_pic") are stored files, handed out as their addresses here; a station marked
// "published": false is left out of the searches. A gun that is reserved has gstatus 1 and
// ocnum = the custom_no; one that charges has gstatus 4.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class StationApi implements Backend.Endpoint {

    /** Cancelled reservations allowed in a month. */
    static final int MONTHLY_CANCELS = 3;
    /** Balance a reservation needs (yuan). */
    static final double ORDER_BALANCE = 10;
    /** Minutes a reservation is kept and its grace time. */
    static final int TIME_KEEP = 30;
    static final int TIME_TEMP = 30;

    private static final double EARTH_RADIUS = 6371000;
    private static final Pattern CLAUSE = Pattern.compile("(\\w+):\\[([^\\]]*)\\]");

    static void install() {
        StationApi api = new StationApi();
        for (String code : new String[]{"F101", "F102", "F103", "F104", "F105", "F106", "F107", "F108",
                "F109", "F111", "F114", "F115", "F116", "F119", "F305", "F505", "F506", "F509", "F601",
                "F602", "nearby", "local"}) {
            Backend.ENDPOINTS.put(code, api);
        }
    }

    @Override
    public JSONObject handle(String code, JSONObject req) {
        String customNo = req.getString("custom_no");
        String termId = req.getString("term_id");
        switch (code) {
            case "F101": return allPiles(req.getIntValue("page_num"), req.getIntValue("page_size"));
            case "F102": return pileInfo(customNo, termId);
            case "F103": return stationInfo(customNo, termId);
            case "F104": return scan(termId);
            case "F105": return order(customNo, termId, req.getString("gun_id"));
            case "F106": return cancelOrder(customNo, termId, req.getString("gun_id"));
            case "F107": return shake(req);
            case "F108": return Backend.ok(version());
            case "F109": return changes(req.getLongValue("version"));
            case "F111": return orderTime(req.getString("para_code"));
            case "F114": return autoOrder(req);
            case "F115": return mapInfo(customNo, termId);
            case "F116": return comments(termId, req.getIntValue("page_num"), req.getIntValue("page_size"));
            case "F119": return shops();
            case "F305": return nowOrder(customNo);
            case "F505": return favorite(customNo, termId, req.getIntValue("term_type"), true);
            case "F506": return favorite(customNo, termId, req.getIntValue("term_type"), false);
            case "F509": return favorites(customNo);
            case "F601": return alert(customNo, termId, true);
            case "F602": return alert(customNo, termId, false);
            default: return cloud(code, req);
        }
    }

    // ---- data access (also for the other areas' endpoints: same package)

    static JSONArray stations() {
        return Backend.SEED.getJSONArray("stations");
    }

    /** The station with this id (a lone pile is a station of unit_type 1 with its pile's id), or null. */
    static JSONObject station(String stationId) {
        for (Object o : stations()) {
            if (((JSONObject) o).getString("station_id").equals(stationId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The station holding this pile, or null. */
    static JSONObject stationOf(String termId) {
        for (Object o : stations()) {
            for (Object p : ((JSONObject) o).getJSONArray("piles")) {
                if (((JSONObject) p).getString("term_id").equals(termId)) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    static JSONObject pile(String termId) {
        JSONObject station = stationOf(termId);
        return station == null ? null : find(station.getJSONArray("piles"), "term_id", termId);
    }

    static JSONObject gun(String termId, String gunId) {
        JSONObject pile = pile(termId);
        return pile == null ? null : find(pile.getJSONArray("gun_info"), "gid", gunId);
    }

    /** [pile, gun] of the account's reservation, or null. */
    static JSONObject[] reservationOf(String customNo) {
        for (Object s : stations()) {
            for (Object p : ((JSONObject) s).getJSONArray("piles")) {
                for (Object g : ((JSONObject) p).getJSONArray("gun_info")) {
                    JSONObject gun = (JSONObject) g;
                    if (gun.getIntValue("gstatus") == 1 && customNo != null && customNo.equals(gun.getString("ocnum"))) {
                        return new JSONObject[]{(JSONObject) p, gun};
                    }
                }
            }
        }
        return null;
    }

    /** The account's favourites, cancel count ... (made on first use). */
    static JSONObject user(String customNo) {
        JSONObject users = Backend.SEED.getJSONObject("station_users");
        JSONObject user = users.getJSONObject(customNo);
        if (user == null) {
            user = new JSONObject(true);
            user.put("favorites", new JSONArray());
            user.put("cancel_count", 0);
            users.put(customNo, user);
        }
        return user;
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    // ---- F101, F102, F103, F115: piles and stations

    private JSONObject allPiles(int pageNum, int pageSize) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Object s : stations()) {
            JSONObject station = (JSONObject) s;
            for (Object p : station.getJSONArray("piles")) {
                JSONObject pile = (JSONObject) p;
                JSONObject info = new JSONObject(true);
                info.put("is_open", pile.getString("is_open"));
                info.put("lid", station.getString("station_id"));
                info.put("tid", pile.getString("term_id"));
                info.put("name", pile.getString("term_name"));
                info.put("lng", station.getDoubleValue("longitude"));
                info.put("lati", station.getDoubleValue("latitude"));
                info.put("stat", idleGuns(pile) > 0 ? 1 : 2);
                info.put("flag", station.getIntValue("unit_type"));
                info.put("tty", pile.getIntValue("term_type"));
                info.put("ope", station.getString("operator"));
                info.put("odr", pile.getIntValue("charge_order"));
                all.add(info);
            }
        }
        pageNum = Math.max(pageNum, 1);
        pageSize = pageSize > 0 ? pageSize : all.size();
        List<JSONObject> page = all.subList(Math.min(all.size(), (pageNum - 1) * pageSize), Math.min(all.size(), pageNum * pageSize));
        JSONObject data = new JSONObject(true);
        data.put("page_num", pageNum);
        data.put("pile_size", page.size());
        data.put("pile_total", all.size());
        data.put("pile_info", page);
        return Backend.ok(data);
    }

    private JSONObject pileInfo(String customNo, String termId) {
        JSONObject pile = pile(termId);
        if (pile == null) {
            return Backend.fail(3, "电桩不存在");
        }
        JSONObject station = stationOf(termId);
        JSONObject data = terminal(customNo, pile, station);
        for (String key : new String[]{"operator", "open_time", "payment_method", "latitude", "longitude"}) {
            data.put(key, station.get(key));
        }
        data.put("parking_fee_count", station.getJSONArray("parking_fee").size());
        data.put("parking_fee", station.getJSONArray("parking_fee"));
        data.put("charge_collect", isFavorite(customNo, termId, 1) ? 2 : 1);
        return Backend.ok(data);
    }

    /** One pile as PileInfoBean / StationInfoBean.Charge_info: prices, guns, the account's alert. */
    private static JSONObject terminal(String customNo, JSONObject pile, JSONObject station) {
        JSONObject data = new JSONObject(true);
        data.put("is_open", pile.getString("is_open"));
        data.put("term_id", pile.getString("term_id"));
        data.put("term_name", pile.getString("term_name"));
        data.put("location", station.getString("location"));
        data.put("term_type", pile.getIntValue("term_type"));
        data.put("charge_order", pile.getIntValue("charge_order"));
        data.put("charge_order_remind", pile.getJSONArray("alerts").contains(customNo) ? 2 : 1);
        JSONArray prices = new JSONArray();
        JSONArray elec = new JSONArray();
        JSONArray service = new JSONArray();
        for (Object o : pile.getJSONArray("charge_price_info")) {
            JSONObject p = (JSONObject) o;
            JSONObject price = new JSONObject(true);
            price.putAll(p);
            price.put("charge_price", new BigDecimal(p.getString("eprice")).add(new BigDecimal(p.getString("sprice"))).toPlainString());
            prices.add(price);
            elec.add(new JSONObject(true).fluentPut("esection", p.getString("charge_section")).fluentPut("eprice", p.getString("eprice")));
            service.add(new JSONObject(true).fluentPut("ssection", p.getString("charge_section")).fluentPut("sprice", p.getString("sprice")));
        }
        data.put("charge_price_info", prices);
        data.put("time_elec_count", elec.size());
        data.put("time_elec", elec);
        data.put("service_charge_count", service.size());
        data.put("service_charge", service);
        data.put("gun_count", pile.getJSONArray("gun_info").size());
        data.put("gun_info", pile.getJSONArray("gun_info"));
        return data;
    }

    private JSONObject stationInfo(String customNo, String stationId) {
        JSONObject station = station(stationId);
        if (station == null) {
            return Backend.fail(3, "电站不存在");
        }
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"term_name", "location", "latitude", "longitude", "operator", "open_time",
                "payment_method", "station_pic", "tele_phone", "activity_content", "parking_fee"}) {
            data.put(key, station.get(key));
        }
        data.put("station_pic", pictures(station));
        data.put("parking_fee_count", station.getJSONArray("parking_fee").size());
        int[] counts = gunCounts(station);
        data.put("dc_charge_count", counts[0]);
        data.put("dc_charge_avaiCount", counts[1]);
        data.put("ac_charge_count", counts[2]);
        data.put("ac_charge_avaiCount", counts[3]);
        JSONArray piles = new JSONArray();
        for (Object p : station.getJSONArray("piles")) {
            piles.add(terminal(customNo, (JSONObject) p, station));
        }
        data.put("charge_info", piles);
        data.put("charge_collect", isFavorite(customNo, stationId, 2) ? 2 : 1);
        return Backend.ok(data);
    }

    /** DC guns, idle DC guns, AC guns, idle AC guns. */
    private static int[] gunCounts(JSONObject station) {
        int[] counts = new int[4];
        for (Object p : station.getJSONArray("piles")) {
            JSONObject pile = (JSONObject) p;
            int at = pile.getIntValue("term_type") == 1 ? 0 : 2;
            counts[at] += pile.getJSONArray("gun_info").size();
            counts[at + 1] += idleGuns(pile);
        }
        return counts;
    }

    private static int idleGuns(JSONObject pile) {
        int idle = 0;
        for (Object g : pile.getJSONArray("gun_info")) {
            if (((JSONObject) g).getIntValue("gstatus") == 2) {
                idle++;
            }
        }
        return "01".equals(pile.getString("is_open")) ? idle : 0;
    }

    /** The charge price section holding the current time, or the first one. */
    private static JSONObject currentPrice(JSONObject pile) {
        String now = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
        JSONArray prices = pile.getJSONArray("charge_price_info");
        for (Object o : prices) {
            String[] section = ((JSONObject) o).getString("charge_section").split("--");
            if (now.compareTo(section[0]) >= 0 && now.compareTo(section[1]) <= 0) {
                return (JSONObject) o;
            }
        }
        return prices.getJSONObject(0);
    }

    private JSONObject mapInfo(String customNo, String termId) {
        JSONObject station = station(termId) != null ? station(termId) : stationOf(termId);
        if (station == null) {
            return Backend.fail(3, "电桩不存在");
        }
        JSONObject pile = station.getJSONArray("piles").getJSONObject(0);
        JSONObject price = currentPrice(pile);
        int[] counts = gunCounts(station);
        JSONObject data = new JSONObject(true);
        data.put("is_open", station.getString("is_open"));
        data.put("score", score(station));
        data.put("dc_charge_count", counts[0]);
        data.put("dc_charge_avaiCount", counts[1]);
        data.put("ac_charge_count", counts[2]);
        data.put("ac_charge_avaiCount", counts[3]);
        data.put("open_time", station.getString("open_time"));
        data.put("comment_count", allComments(station).size());
        data.put("address", station.getString("location"));
        data.put("charge_price_info", new JSONObject(true).fluentPut("charge_section", price.getString("charge_section"))
                .fluentPut("charge_price", new BigDecimal(price.getString("eprice")).add(new BigDecimal(price.getString("sprice"))).toPlainString()));
        return Backend.ok(data);
    }

    // ---- F104, F105, F106, F114, F305, F111: scan and reservations

    private JSONObject scan(String termId) {
        JSONObject pile = pile(termId);
        JSONObject data = new JSONObject(true);
        data.put("charge_exist", pile != null && "01".equals(pile.getString("is_open")) ? 1 : 0);
        return Backend.ok(data);
    }

    private JSONObject order(String customNo, String termId, String gunId) {
        JSONObject account = Backend.account(customNo);
        if (account == null) {
            return Backend.fail(2, "请先登录");
        }
        JSONObject pile = pile(termId);
        JSONObject gun = gun(termId, gunId);
        if (pile == null || gun == null) {
            return Backend.fail(3, "电桩不存在");
        }
        if (pile.getIntValue("charge_order") != 1 || !"01".equals(pile.getString("is_open"))) {
            return Backend.fail(4, "该电桩不支持预约");
        }
        if (gun.getIntValue("gstatus") != 2) {
            return Backend.fail(5, "该枪当前不可预约");
        }
        if (reservationOf(customNo) != null) {
            return Backend.fail(6, "您已有一个预约，请先取消");
        }
        if (user(customNo).getIntValue("cancel_count") >= MONTHLY_CANCELS) {
            return Backend.fail(25, "您本月已经爽约" + MONTHLY_CANCELS + "次，预约额度已经用完");
        }
        if (account.getDoubleValue("balance") < ORDER_BALANCE) {
            return Backend.fail(24, "账户余额不足" + (int) ORDER_BALANCE + "元，请先充值");
        }
        gun.put("gstatus", 1);
        gun.put("ocnum", customNo);
        gun.put("order_time", System.currentTimeMillis());
        JSONObject reply = Backend.ok(null);
        reply.put("message", "预约成功");
        return reply;
    }

    private JSONObject cancelOrder(String customNo, String termId, String gunId) {
        JSONObject gun = gun(termId, gunId);
        if (gun == null || gun.getIntValue("gstatus") != 1 || customNo == null || !customNo.equals(gun.getString("ocnum"))) {
            return Backend.fail(7, "没有该预约");
        }
        gun.put("gstatus", 2);
        gun.put("ocnum", "");
        gun.remove("order_time");
        JSONObject user = user(customNo);
        user.put("cancel_count", user.getIntValue("cancel_count") + 1);
        JSONObject data = new JSONObject(true);
        data.put("cancel_count", user.getIntValue("cancel_count"));
        data.put("remind_count", Math.max(0, MONTHLY_CANCELS - user.getIntValue("cancel_count")));
        return Backend.ok(data);
    }

    private JSONObject nowOrder(String customNo) {
        JSONObject[] reservation = reservationOf(customNo);
        if (reservation == null) {
            return Backend.fail(7, "当前没有预约");
        }
        JSONObject data = new JSONObject(true);
        data.put("term_id", reservation[0].getString("term_id"));
        data.put("gun_id", reservation[1].getString("gid"));
        return Backend.ok(data);
    }

    /** F114: reserves the given gun, or the nearest idle gun of a pile that takes reservations. */
    private JSONObject autoOrder(JSONObject req) {
        String customNo = req.getString("custom_no");
        String termId = req.getString("term_id");
        String gunId = req.getString("hole_id");
        if (isEmpty(termId)) {
            double lat = req.getDoubleValue("latitude");
            double lng = req.getDoubleValue("longitude");
            double best = Double.MAX_VALUE;
            for (Object s : stations()) {
                JSONObject station = (JSONObject) s;
                for (Object p : station.getJSONArray("piles")) {
                    JSONObject pile = (JSONObject) p;
                    for (Object g : pile.getJSONArray("gun_info")) {
                        double d = distance(lat, lng, station);
                        if (pile.getIntValue("charge_order") == 1 && ((JSONObject) g).getIntValue("gstatus") == 2
                                && "01".equals(pile.getString("is_open")) && d < best) {
                            best = d;
                            termId = pile.getString("term_id");
                            gunId = ((JSONObject) g).getString("gid");
                        }
                    }
                }
            }
            if (termId == null) {
                return Backend.fail(5, "附近没有可预约的电桩");
            }
        }
        JSONObject reply = order(customNo, termId, gunId);
        if (reply.getIntValue("error") != 0) {
            return reply;
        }
        JSONObject station = stationOf(termId);
        JSONObject pile = pile(termId);
        JSONObject info = new JSONObject(true);
        info.put("station_name", station.getString("term_name"));
        info.put("station_address", station.getString("location"));
        info.put("longitude", station.getString("longitude"));
        info.put("latitude", station.getString("latitude"));
        info.put("pile_name", pile.getString("term_name"));
        info.put("pile_no", termId);
        info.put("hole_name", gun(termId, gunId).getString("gname"));
        info.put("hole_id", gunId);
        JSONObject data = new JSONObject(true);
        data.put("type", req.getString("type"));
        data.put("pile_hole_info", info);
        return Backend.ok(data);
    }

    private JSONObject orderTime(String paraCode) {
        JSONObject data = new JSONObject(true);
        data.put("para_code", paraCode);
        data.put("time_keep", TIME_KEEP);
        data.put("time_temp", TIME_TEMP);
        return Backend.ok(data);
    }

    // ---- F108, F109: version of the piles' data

    private static JSONObject version() {
        JSONArray piles = new JSONArray();
        for (Object s : stations()) {
            for (Object p : ((JSONObject) s).getJSONArray("piles")) {
                JSONObject pile = (JSONObject) p;
                piles.add(pile.getString("term_id") + pile.getString("term_name") + pile.getString("is_open") + pile.get("charge_price_info"));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("version", piles.toJSONString().hashCode() & 0x7fffffffL);
        return data;
    }

    private JSONObject changes(long since) {
        JSONObject data = version();
        data.put("changed", data.getLongValue("version") != since);
        return Backend.ok(data);
    }

    private JSONObject shops() {
        JSONArray shops = Backend.SEED.getJSONArray("car_shops");
        return Backend.ok(new JSONObject(true).fluentPut("car_shop_list", shops == null ? new JSONArray() : shops));
    }

    // ---- F116: comments

    private static List<JSONObject> allComments(JSONObject station) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Object p : station.getJSONArray("piles")) {
            for (Object c : ((JSONObject) p).getJSONArray("comments")) {
                all.add((JSONObject) c);
            }
        }
        return all;
    }

    /** Comments of a pile (or of all piles of a station), newest first, from row page_num (1-based). */
    private JSONObject comments(String termId, int startRow, int pageSize) {
        List<JSONObject> all;
        JSONObject pile = pile(termId);
        if (pile != null) {
            all = new ArrayList<JSONObject>(pile.getJSONArray("comments").toJavaList(JSONObject.class));
        } else if (station(termId) != null) {
            all = allComments(station(termId));
        } else {
            return Backend.fail(3, "电桩不存在");
        }
        Collections.sort(all, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("comment_time").compareTo(a.getString("comment_time"));
            }
        });
        int from = Math.min(all.size(), Math.max(startRow, 1) - 1);
        int to = Math.min(all.size(), from + (pageSize > 0 ? pageSize : all.size()));
        return Backend.ok(new JSONObject(true).fluentPut("comment_infos", all.subList(from, to)));
    }

    /** Rounded mean comment score of a station, 0 with none. */
    private static int score(JSONObject station) {
        List<JSONObject> all = allComments(station);
        double sum = 0;
        for (JSONObject c : all) {
            sum += c.getDoubleValue("score");
        }
        return all.isEmpty() ? 0 : (int) Math.round(sum / all.size());
    }

    // ---- F505, F506, F509, F601, F602: favourites and fault alerts

    static boolean isFavorite(String customNo, String termId, int termType) {
        if (customNo == null || Backend.SEED.getJSONObject("station_users").getJSONObject(customNo) == null) {
            return false;
        }
        for (Object o : user(customNo).getJSONArray("favorites")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("term_id").equals(termId) && f.getIntValue("term_type") == termType) {
                return true;
            }
        }
        return false;
    }

    private JSONObject favorite(String customNo, String termId, int termType, boolean add) {
        if (Backend.account(customNo) == null) {
            return Backend.fail(2, "请先登录");
        }
        if ((termType == 1 ? pile(termId) : station(termId)) == null) {
            return Backend.fail(3, "电桩不存在");
        }
        JSONArray favorites = user(customNo).getJSONArray("favorites");
        if (add == isFavorite(customNo, termId, termType)) {
            return Backend.fail(8, add ? "已收藏" : "未收藏");
        }
        if (add) {
            favorites.add(new JSONObject(true).fluentPut("term_id", termId).fluentPut("term_type", termType));
        } else {
            for (int i = 0; i < favorites.size(); i++) {
                JSONObject f = favorites.getJSONObject(i);
                if (f.getString("term_id").equals(termId) && f.getIntValue("term_type") == termType) {
                    favorites.remove(i);
                    break;
                }
            }
        }
        return Backend.ok(null);
    }

    private JSONObject favorites(String customNo) {
        if (Backend.account(customNo) == null) {
            return Backend.fail(2, "请先登录");
        }
        JSONArray info = new JSONArray();
        for (Object o : user(customNo).getJSONArray("favorites")) {
            JSONObject f = (JSONObject) o;
            boolean isPile = f.getIntValue("term_type") == 1;
            JSONObject station = isPile ? stationOf(f.getString("term_id")) : station(f.getString("term_id"));
            int idle = 0;
            for (Object p : station.getJSONArray("piles")) {
                if (!isPile || ((JSONObject) p).getString("term_id").equals(f.getString("term_id"))) {
                    idle += idleGuns((JSONObject) p);
                }
            }
            JSONObject item = new JSONObject(true);
            item.put("term_id", f.getString("term_id"));
            item.put("term_type", f.getIntValue("term_type"));
            item.put("term_name", isPile ? pile(f.getString("term_id")).getString("term_name") : station.getString("term_name"));
            item.put("status", "01".equals(station.getString("is_open")) && idle > 0 ? 1 : 2);
            item.put("latitude", station.getDoubleValue("latitude"));
            item.put("longitude", station.getDoubleValue("longitude"));
            info.add(item);
        }
        return Backend.ok(new JSONObject(true).fluentPut("info", info));
    }

    private JSONObject alert(String customNo, String termId, boolean on) {
        if (Backend.account(customNo) == null) {
            return Backend.fail(2, "请先登录");
        }
        JSONObject pile = pile(termId);
        if (pile == null) {
            return Backend.fail(3, "电桩不存在");
        }
        JSONArray alerts = pile.getJSONArray("alerts");
        alerts.remove(customNo);
        if (on) {
            alerts.add(customNo);
        }
        return Backend.ok(null);
    }

    // ---- F107 and the cloud search ("nearby", "local")

    private static double distance(double lat, double lng, JSONObject station) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(station.getDoubleValue("latitude"));
        double dLng = Math.toRadians(station.getDoubleValue("longitude") - lng);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }

    /** The station's pictures ("a;b", stored files) as their addresses on this server. */
    private static String pictures(JSONObject station) {
        StringBuilder pics = new StringBuilder();
        for (String pic : station.getString("station_pic").split(";")) {
            if (!isEmpty(pic)) {
                pics.append(pics.length() > 0 ? ";" : "").append(Backend.url(pic));
            }
        }
        return pics.toString();
    }

    /** The station as a cloud search poi: extras typed as the callers cast them. */
    private static JSONObject poi(JSONObject station, int distance) {
        int[] counts = gunCounts(station);
        boolean dc = counts[0] > 0;
        boolean ac = counts[2] > 0;
        boolean orderable = false;
        BigDecimal price = null;
        for (Object p : station.getJSONArray("piles")) {
            JSONObject pile = (JSONObject) p;
            orderable |= pile.getIntValue("charge_order") == 1;
            JSONObject now = currentPrice(pile);
            BigDecimal each = new BigDecimal(now.getString("eprice")).add(new BigDecimal(now.getString("sprice")));
            price = price == null || each.compareTo(price) < 0 ? each : price;
        }
        JSONObject extras = new JSONObject(true);
        extras.put("unit_company", station.getString("operator"));
        extras.put("unit_id", station.getString("station_id"));
        extras.put("is_open", station.getString("is_open"));
        extras.put("station_address", station.getString("location"));
        String pics = pictures(station);
        if (!isEmpty(pics)) {
            extras.put("image_url", pics.split(";")[0]);
        }
        for (String key : new String[]{"discount1", "discount2"}) {
            if (station.getString(key) != null) {
                extras.put(key, station.getString(key));
            }
        }
        extras.put("price", price.toPlainString());
        extras.put("unit_fast_num", counts[1]);
        extras.put("unit_slow_num", counts[3]);
        extras.put("unit_elec", dc && ac ? 3 : dc ? 1 : 2);
        extras.put("unit_type", station.getIntValue("unit_type"));
        extras.put("unit_status", counts[1] + counts[3] > 0 ? 1 : 2);
        extras.put("unit_orderable", orderable ? 1 : 2);
        extras.put("comment_score", score(station));
        JSONObject poi = new JSONObject(true);
        poi.put("uid", station.getString("station_id"));
        poi.put("title", station.getString("term_name"));
        poi.put("latitude", station.getDoubleValue("latitude"));
        poi.put("longitude", station.getDoubleValue("longitude"));
        poi.put("distance", distance);
        poi.put("extras", extras);
        return poi;
    }

    /**
     * The stations within radius metres of "lng,lat" (no location: all, distance 0) whose name or
     * address holds q and whose extras pass the filter, sorted by sortby.
     */
    private static List<JSONObject> search(String location, int radius, String q, String filter, String sortby) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object s : stations()) {
            JSONObject station = (JSONObject) s;
            if (Boolean.FALSE.equals(station.getBoolean("published"))) {
                continue;   // not on the map (the operator's test bench)
            }
            int distance = 0;
            if (!isEmpty(location)) {
                String[] lngLat = location.split(",");
                distance = (int) Math.round(distance(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]), station));
                if (distance > radius) {
                    continue;
                }
            }
            if (!isEmpty(q) && !station.getString("term_name").contains(q) && !station.getString("location").contains(q)) {
                continue;
            }
            JSONObject poi = poi(station, distance);
            if (passes(poi.getJSONObject("extras"), filter)) {
                found.add(poi);
            }
        }
        if (!isEmpty(sortby)) {
            final String[] sort = sortby.split("\\|")[0].split(":");
            final int order = sort.length > 1 && sort[1].trim().startsWith("-") ? -1 : 1;
            Collections.sort(found, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return order * Double.compare(value(a, sort[0]), value(b, sort[0]));
                }
            });
        }
        return found;
    }

    private static double value(JSONObject poi, String key) {
        return poi.containsKey(key) ? poi.getDoubleValue(key) : poi.getJSONObject("extras").getDoubleValue(key);
    }

    /** filter "key:[v1,v2,...]" clauses joined by "|": each key's value must be one of those listed. */
    static boolean passes(JSONObject extras, String filter) {
        if (isEmpty(filter)) {
            return true;
        }
        Matcher m = CLAUSE.matcher(filter);
        while (m.find()) {
            Set<String> allowed = new HashSet<String>();
            for (String v : m.group(2).split(",")) {
                allowed.add(v.trim());
            }
            if (!allowed.contains(String.valueOf(extras.get(m.group(1))))) {
                return false;
            }
        }
        return true;
    }

    private JSONObject cloud(String kind, JSONObject req) {
        List<JSONObject> found = search("nearby".equals(kind) ? req.getString("location") : null,
                req.containsKey("radius") ? req.getIntValue("radius") : Integer.MAX_VALUE,
                req.getString("q"), req.getString("filter"), req.getString("sortby"));
        int size = req.getIntValue("pageSize") > 0 ? req.getIntValue("pageSize") : 10;
        int from = Math.min(found.size(), req.getIntValue("pageIndex") * size);
        JSONObject reply = new JSONObject(true);
        reply.put("total", found.size());
        reply.put("poiList", found.subList(from, Math.min(found.size(), from + size)));
        return reply;
    }

    /** F107: the stations around "lng,lat" within radius, nearest first, as ShakeBean contents. */
    private JSONObject shake(JSONObject req) {
        int radius = isEmpty(req.getString("radius")) ? Integer.MAX_VALUE : Integer.parseInt(req.getString("radius"));
        JSONArray contents = new JSONArray();
        for (JSONObject poi : search(req.getString("location"), radius, null, req.getString("filter"), "distance:1")) {
            JSONObject extras = poi.getJSONObject("extras");
            JSONObject item = new JSONObject(true);
            item.put("uid", poi.getString("uid"));
            item.put("title", poi.getString("title"));
            item.put("location", new JSONArray().fluentAdd(poi.getString("longitude")).fluentAdd(poi.getString("latitude")));
            item.put("distance", poi.getIntValue("distance"));
            for (String key : new String[]{"unit_company", "unit_fast_num", "unit_slow_num", "unit_id", "is_open"}) {
                item.put(key, extras.get(key));
            }
            for (String key : new String[]{"unit_elec", "unit_type", "unit_status", "unit_orderable"}) {
                item.put(key, extras.getString(key));
            }
            contents.add(item);
        }
        return Backend.ok(new JSONObject(true).fluentPut("contents", contents));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
