// Part of the backend stand-in (the operator's server): the hub's endpoints, home feed F1201-F1203
// (adverts, activities, news from the seed's "hub" section; picture and page paths are made absolute
// on this server's base URL at reply time), FTP settings F1301 (the system properties "ftp.host",
// "ftp.port", "ftp.user", "ftp.password" when set, else the seed's) and the system messages
// F801-F805 of each account (list, unread count, read, delete, clear).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

class HubApi implements Backend.Endpoint {

    static void install() {
        HubApi api = new HubApi();
        for (String code : new String[]{"F801", "F802", "F803", "F804", "F805", "F1201", "F1202", "F1203",
                "F1301"}) {
            Backend.ENDPOINTS.put(code, api);
        }
    }

    @Override
    public JSONObject handle(String code, JSONObject req) {
        JSONObject hub = Backend.SEED.getJSONObject("hub");
        switch (code) {
            case "F1203":
                return home(hub, req);
            case "F1201":
                return page(hub.getJSONArray("activities"), "activity_no", req.getString("activity_no"),
                        req.getIntValue("record_count"), "activityInfo");
            case "F1202":
                return page(hub.getJSONArray("news"), "news_no", req.getString("news_no"),
                        req.getIntValue("record_count"), "newsInfo");
            case "F1301":
                return ftp(hub.getJSONObject("ftp"));
            default:
                return messages(code, hub.getJSONArray("messages"), req);
        }
    }

    /** F1203: the first record_count activities and news, and every advert. */
    private JSONObject home(JSONObject hub, JSONObject req) {
        int count = req.getIntValue("record_count");
        JSONObject data = new JSONObject(true);
        data.put("activityInfo", first(hub.getJSONArray("activities"), count));
        data.put("newsInfo", first(hub.getJSONArray("news"), count));
        data.put("advertisingInfo", first(hub.getJSONArray("adverts"), Integer.MAX_VALUE));
        return Backend.ok(data);
    }

    /** F1201 / F1202: up to record_count items after the one numbered `after` (from the first when empty). */
    private JSONObject page(JSONArray items, String key, String after, int count, String listName) {
        int start = 0;
        if (after != null && !after.isEmpty()) {
            start = -1;
            for (int i = 0; i < items.size(); i++) {
                if (after.equals(items.getJSONObject(i).getString(key))) {
                    start = i + 1;
                }
            }
            if (start < 0) {
                return Backend.fail(2, "编号不存在");
            }
        }
        JSONArray list = new JSONArray();
        for (int i = start; i < items.size() && list.size() < count; i++) {
            list.add(absolute(items.getJSONObject(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("count", list.size());
        data.put(listName, list);
        return Backend.ok(data);
    }

    private JSONObject ftp(JSONObject seed) {
        JSONObject data = new JSONObject(true);
        data.put("ip", System.getProperty("ftp.host", seed.getString("ip")));
        data.put("port", Integer.parseInt(System.getProperty("ftp.port", seed.getString("port"))));
        data.put("ftp_account", System.getProperty("ftp.user", seed.getString("ftp_account")));
        data.put("ftp_password", System.getProperty("ftp.password", seed.getString("ftp_password")));
        return Backend.ok(data);
    }

    /**
     * F802 list (page_num is the 1-based position of the first, count the account's total), F801
     * unread count (msg_status 1), F804 mark read, F805 delete one, F803 delete all.
     */
    private JSONObject messages(String code, JSONArray all, JSONObject req) {
        String customNo = req.getString("custom_no");
        if (Backend.ACCOUNTS.get(customNo) == null) {
            return Backend.fail(5, "账号不存在");
        }
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            if (customNo.equals(all.getJSONObject(i).getString("custom_no"))) {
                mine.add(all.getJSONObject(i));
            }
        }
        JSONObject data = new JSONObject(true);
        switch (code) {
            case "F802": {
                int from = Math.max(req.getIntValue("page_num"), 1) - 1;
                JSONArray info = new JSONArray();
                for (int i = from; i < mine.size() && info.size() < req.getIntValue("page_size"); i++) {
                    JSONObject m = (JSONObject) mine.getJSONObject(i).clone();
                    m.remove("custom_no");
                    info.add(m);
                }
                data.put("count", mine.size());
                data.put("info", info);
                return Backend.ok(data);
            }
            case "F801": {
                int unread = 0;
                for (int i = 0; i < mine.size(); i++) {
                    unread += mine.getJSONObject(i).getIntValue("msg_status") == 1 ? 1 : 0;
                }
                data.put("unreadcount", unread);
                return Backend.ok(data);
            }
            case "F803":
                all.removeAll(mine);
                return Backend.ok(null);
            default: {
                int id = req.getIntValue("id");
                for (Iterator<Object> it = mine.iterator(); it.hasNext(); ) {
                    JSONObject m = (JSONObject) it.next();
                    if (m.getIntValue("id") == id) {
                        if ("F805".equals(code)) {
                            all.remove(m);
                        } else {
                            m.put("msg_status", 2);
                        }
                        return Backend.ok(null);
                    }
                }
                return Backend.fail(2, "消息不存在");
            }
        }
    }

    private static JSONArray first(JSONArray items, int count) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < items.size() && i < count; i++) {
            list.add(absolute(items.getJSONObject(i)));
        }
        return list;
    }

    /** A copy of the item with its "/..." paths on this server's base URL. */
    private static JSONObject absolute(JSONObject item) {
        JSONObject copy = new JSONObject(true);
        for (String key : item.keySet()) {
            Object value = item.get(key);
            if (value instanceof String && ((String) value).startsWith("/")) {
                value = System.getProperty("nohttp.host") + value;
            }
            copy.put(key, value);
        }
        return copy;
    }
}
