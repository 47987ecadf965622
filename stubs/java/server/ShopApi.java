// Part of the backend stand-in (the operator's server): the shop endpoints F1601-F1618 and F1620
// (products, comments, orders, delivery addresses, order payment), from the "shop" section of
// seed.json. An order is paid from the account's "balance" (money) and the shop coins of
// "coins" (points); Alipay and WeChat payments only record the chosen split, since the billing
// stand-ins never pay. F406 (the balance) is the Charging area's. Pictures are stored files, handed
// out as their addresses on this server.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class ShopApi implements Backend.Endpoint {

    static void install() {
        ShopApi api = new ShopApi();
        for (int code = 1601; code <= 1620; code++) {
            if (code != 1619) {
                Backend.ENDPOINTS.put("F" + code, api);
            }
        }
    }

    @Override
    public JSONObject handle(String code, JSONObject req) {
        switch (code) {
            case "F1604":
            case "F1606":
                return products(code, req);
            case "F1605":
                return detail(req);
            case "F1607":
                return comments(req);
            case "F1608":
                return myComment(req);
            case "F1609":
                return evaluate(req);
            case "F1610":
                return orders(req);
            case "F1611":
                return orderDetail(req);
            case "F1612":
                return submitOrder(req);
            case "F1613":
                return cancelOrder(req);
            case "F1614":
                return addresses(req);
            case "F1615":
                return defaultAddress(req);
            case "F1616":
            case "F1617":
                return saveAddress(code, req);
            case "F1618":
                return deleteAddress(req);
            case "F1620":
                return choosePayWay(req);
            case "F1601":
            case "F1602":
                return thirdPartyOrder(code, req);
            default:
                return weixinResult(req);
        }
    }

    private static JSONObject shop() {
        return Backend.SEED.getJSONObject("shop");
    }

    private static JSONArray list(String name) {
        return shop().getJSONArray(name);
    }

    // ---- products and comments

    private static JSONObject product(String spno) {
        for (Object o : list("products")) {
            if (((JSONObject) o).getString("spno").equals(spno)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject defaultPayWay(JSONObject product) {
        JSONArray payway = product.getJSONArray("payway");
        for (Object o : payway) {
            if (((JSONObject) o).getIntValue("isdefault") == 1) {
                return (JSONObject) o;
            }
        }
        return payway.getJSONObject(0);
    }

    private static List<JSONObject> commentsOf(String spno) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object o : list("comments")) {
            if (((JSONObject) o).getString("spno").equals(spno)) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    private static double score(JSONObject product) {
        List<JSONObject> comments = commentsOf(product.getString("spno"));
        double sum = 0;
        for (JSONObject c : comments) {
            sum += c.getIntValue("com_level");
        }
        return comments.isEmpty() ? 0 : sum / comments.size();
    }

    /** The comment kind of a level: 5 good (好评), 4 satisfied (满意), 3 middle, 1-2 bad. */
    private static int comType(int level) {
        return level >= 5 ? 5 : level == 4 ? 4 : level == 3 ? 3 : 2;
    }

    /**
     * F1604 (a category, classfy) and F1606 (names containing keyword): a page of products sorted
     * by sortby: 1 as listed, 2/3 coin up/down, 4/5 money up/down, 6/7 score up/down, the prices
     * of the default pay way.
     */
    private JSONObject products(String code, JSONObject req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        String classfy = req.getString("classfy");
        String keyword = req.getString("keyword");
        for (Object o : list("products")) {
            JSONObject p = (JSONObject) o;
            boolean match = "F1604".equals(code) ? p.getString("classfy").equals(classfy)
                    : keyword != null && p.getString("spname").contains(keyword);
            if (match) {
                found.add(p);
            }
        }
        final int sortby = req.getIntValue("sortby");
        if (sortby >= 2 && sortby <= 7) {
            Collections.sort(found, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    int c = Double.compare(key(a), key(b));
                    return sortby % 2 == 0 ? c : -c;
                }

                private double key(JSONObject p) {
                    if (sortby <= 3) {
                        return defaultPayWay(p).getLongValue("coin");
                    }
                    return sortby <= 5 ? defaultPayWay(p).getDoubleValue("money") : score(p);
                }
            });
        }
        JSONArray items = new JSONArray();
        for (JSONObject p : page(found, req)) {
            JSONObject item = new JSONObject(true);
            item.put("spno", p.getString("spno"));
            item.put("spname", p.getString("spname"));
            item.put("img", Backend.url(p.getString("img")));
            item.put("payway", p.getJSONArray("payway"));
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("total", found.size());
        data.put("item", items);
        return Backend.ok(data);
    }

    private static <T> List<T> page(List<T> all, JSONObject req) {
        int index = Math.max(1, req.getIntValue("page_index"));
        int size = req.getIntValue("page_size") > 0 ? req.getIntValue("page_size") : 10;
        int from = Math.min(all.size(), (index - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** F1605: one product with its pay ways, pictures and comment counts. */
    private JSONObject detail(JSONObject req) {
        JSONObject p = product(req.getString("spno"));
        if (p == null) {
            return Backend.fail(31, "商品不存在");
        }
        int[] counts = new int[6];
        for (JSONObject c : commentsOf(p.getString("spno"))) {
            counts[comType(c.getIntValue("com_level"))]++;
        }
        JSONObject coms = new JSONObject(true);
        coms.put("com_good", counts[5]);
        coms.put("com_sat", counts[4]);
        coms.put("com_mid", counts[3]);
        coms.put("com_bad", counts[2]);
        coms.put("com_total", counts[2] + counts[3] + counts[4] + counts[5]);
        JSONObject data = new JSONObject(true);
        data.put("spno", p.getString("spno"));
        data.put("paycnt", p.getJSONArray("payway").size());
        data.put("payway", p.getJSONArray("payway"));
        data.put("img", Backend.url(p.getString("img")));
        JSONArray imgs = new JSONArray();
        for (Object o : p.getJSONArray("imgs")) {
            JSONObject img = (JSONObject) ((JSONObject) o).clone();
            img.put("url", Backend.url(img.getString("url")));
            imgs.add(img);
        }
        data.put("imgscnt", imgs.size());
        data.put("imgs", imgs);
        data.put("spname", p.getString("spname"));
        data.put("info", p.getString("info"));
        data.put("detail", p.getString("detail"));
        data.put("coms", coms);
        return Backend.ok(data);
    }

    /** F1607: a page of a product's comments, com_type 1 all, 2 bad, 3 middle, 4 satisfied, 5 good. */
    private JSONObject comments(JSONObject req) {
        int type = req.getIntValue("com_type");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject c : commentsOf(req.getString("spno"))) {
            if (type == 1 || comType(c.getIntValue("com_level")) == type) {
                found.add(c);
            }
        }
        JSONArray items = new JSONArray();
        for (JSONObject c : page(found, req)) {
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"img", "uname", "com_level", "comments", "time_com", "time_pay"}) {
                item.put(key, c.get(key));
            }
            item.put("img", Backend.url(c.getString("img")));
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("item", items);
        return Backend.ok(data);
    }

    /** F1608: my comment on the product of an order. */
    private JSONObject myComment(JSONObject req) {
        for (Object o : list("comments")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("order_no").equals(req.getString("order_no"))
                    && c.getString("spno").equals(req.getString("spno"))
                    && req.getString("custom_no").equals(c.getString("custom_no"))) {
                JSONObject data = new JSONObject(true);
                data.put("url", Backend.url(product(c.getString("spno")).getString("img")));
                data.put("comments", c.getString("comments"));
                data.put("com_level", c.getIntValue("com_level"));
                return Backend.ok(data);
            }
        }
        return Backend.fail(32, "未找到评价");
    }

    /** F1609: the comment on a completed order not yet evaluated; the order becomes evaluated (account 1). */
    private JSONObject evaluate(JSONObject req) {
        JSONObject order = order(req);
        if (order == null || !order.getString("spno").equals(req.getString("spno"))) {
            return Backend.fail(33, "订单不存在");
        }
        if (order.getIntValue("order_status") != 4 || order.getIntValue("account") != 2) {
            return Backend.fail(34, "该订单不能评价");
        }
        int level = req.getIntValue("com_level");
        String text = req.getString("comments");
        if (level < 1 || level > 5 || text == null || text.trim().isEmpty()) {
            return Backend.fail(35, "评价内容不完整");
        }
        JSONObject account = Backend.ACCOUNTS.get(req.getString("custom_no"));
        JSONObject c = new JSONObject(true);
        c.put("spno", order.getString("spno"));
        c.put("order_no", order.getString("order_no"));
        c.put("custom_no", order.getString("custom_no"));
        c.put("uname", account == null ? "" : account.getString("nickname"));
        c.put("img", "");
        c.put("com_level", level);
        c.put("comments", text);
        c.put("time_com", now("yyyy-MM-dd HH:mm:ss"));
        c.put("time_pay", order.getString("order_time").substring(0, 10));
        list("comments").add(c);
        order.put("account", 1);
        return Backend.ok(null);
    }

    // ---- orders

    private static JSONObject order(JSONObject req) {
        String orderNo = req.containsKey("order_no") ? req.getString("order_no") : req.getString("data_no");
        for (Object o : list("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("order_no").equals(orderNo)
                    && order.getString("custom_no").equals(req.getString("custom_no"))) {
                return order;
            }
        }
        return null;
    }

    /** F1610: a page of my orders, newest first; order_tpye 1 unpaid, 2 to evaluate, 3 all. */
    private JSONObject orders(JSONObject req) {
        int type = req.getIntValue("order_tpye");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object o : list("orders")) {
            JSONObject order = (JSONObject) o;
            int status = order.getIntValue("order_status");
            if (order.getString("custom_no").equals(req.getString("custom_no"))
                    && (type == 3 || type == 1 && status == 1
                    || type == 2 && status == 4 && order.getIntValue("account") == 2)) {
                found.add(0, order);
            }
        }
        JSONArray items = new JSONArray();
        for (JSONObject order : page(found, req)) {
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"order_no", "order_status", "account", "spno", "spcount", "paytype",
                    "coin", "money"}) {
                item.put(key, order.get(key));
            }
            item.put("url", Backend.url(product(order.getString("spno")).getString("img")));
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("total", found.size());
        data.put("item", items);
        return Backend.ok(data);
    }

    /** F1611: one of my orders. */
    private JSONObject orderDetail(JSONObject req) {
        JSONObject order = order(req);
        if (order == null) {
            return Backend.fail(33, "订单不存在");
        }
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"order_no", "order_time", "order_status", "expcpy", "expnum", "rname",
                "phone", "address", "spcount", "paytype", "coin", "money"}) {
            data.put(key, order.get(key));
        }
        return Backend.ok(data);
    }

    /**
     * F1612: a new order of spcount pieces, paid the product's way paytype, sent to my address
     * number. Points only (paytype 1) are taken from my coins at once (status 2, not shipped);
     * the others wait unpaid (status 1).
     */
    private JSONObject submitOrder(JSONObject req) {
        String customNo = req.getString("custom_no");
        JSONObject p = product(req.getString("spno"));
        if (p == null) {
            return Backend.fail(31, "商品不存在");
        }
        JSONObject payWay = null;
        for (Object o : p.getJSONArray("payway")) {
            if (((JSONObject) o).getIntValue("paytype") == req.getIntValue("paytype")) {
                payWay = (JSONObject) o;
            }
        }
        if (payWay == null) {
            return Backend.fail(36, "请选择支付方式");
        }
        int count = req.getIntValue("spcount");
        if (count < 1) {
            return Backend.fail(37, "购买数量有误");
        }
        JSONObject address = address(customNo, req.getString("number"));
        if (address == null) {
            return Backend.fail(38, "请选择收货地址");
        }
        long coin = payWay.getLongValue("coin") * count;
        BigDecimal money = payWay.getBigDecimal("money").multiply(BigDecimal.valueOf(count));
        int status = 1;
        if (req.getIntValue("paytype") == 1) {
            if (coins(customNo) < coin) {
                return Backend.fail(39, "积分不足");
            }
            shop().getJSONObject("coins").put(customNo, coins(customNo) - coin);
            status = 2;
        }
        JSONArray orders = list("orders");
        JSONObject order = new JSONObject(true);
        order.put("order_no", "S" + now("yyyyMMdd") + String.format("%03d", orders.size() + 1));
        order.put("custom_no", customNo);
        order.put("spno", p.getString("spno"));
        order.put("spcount", count);
        order.put("paytype", req.getIntValue("paytype"));
        order.put("coin", coin);
        order.put("money", money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        order.put("order_status", status);
        order.put("account", 2);
        order.put("order_time", now("yyyy-MM-dd HH:mm:ss"));
        order.put("rname", address.getString("getname"));
        order.put("phone", address.getString("phone"));
        order.put("address", address.getString("province") + address.getString("city")
                + address.getString("district") + address.getString("detail"));
        order.put("expcpy", "");
        order.put("expnum", "");
        order.put("comments", req.getString("comments"));
        orders.add(order);
        JSONObject data = new JSONObject(true);
        data.put("order_no", order.getString("order_no"));
        data.put("order_time", order.getString("order_time"));
        return Backend.ok(data);
    }

    private static long coins(String customNo) {
        return shop().getJSONObject("coins").getLongValue(customNo);
    }

    /** F1613: an unpaid order becomes cancelled (5). */
    private JSONObject cancelOrder(JSONObject req) {
        JSONObject order = order(req);
        if (order == null) {
            return Backend.fail(33, "订单不存在");
        }
        if (order.getIntValue("order_status") != 1) {
            return Backend.fail(40, "只能取消未支付的订单");
        }
        order.put("order_status", 5);
        return Backend.ok(null);
    }

    // ---- paying an order

    private static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * F1620: how an unpaid order (data_no) is paid: pay_way 3 the balance alone (paid now: the
     * money from the balance, the points from the coins; status 2), 1 Alipay, 2 WeChat, 4/5 the
     * balance plus Alipay/WeChat (the split is kept for the third party's order; nothing is taken
     * yet). The parts used (balance, third_money) must add up to the order's money.
     */
    private JSONObject choosePayWay(JSONObject req) {
        JSONObject order = order(req);
        if (order == null) {
            return Backend.fail(33, "订单不存在");
        }
        if (order.getIntValue("order_status") != 1) {
            return Backend.fail(41, order.getIntValue("order_status") == 5 ? "订单已取消" : "订单无需支付");
        }
        int payWay = req.getIntValue("pay_way");
        BigDecimal balance = amount(req.getString("balance"));
        BigDecimal third = amount(req.getString("third_money"));
        BigDecimal money = order.getBigDecimal("money");
        if (payWay < 1 || payWay > 5 || balance == null || third == null) {
            return Backend.fail(42, "支付金额有误");
        }
        if (payWay == 3) {
            third = BigDecimal.ZERO;
        } else if (payWay <= 2) {
            balance = BigDecimal.ZERO;
        }
        if (balance.add(third).compareTo(money) != 0 || balance.signum() < 0 || third.signum() < 0) {
            return Backend.fail(42, "支付金额有误");
        }
        JSONObject account = Backend.ACCOUNTS.get(order.getString("custom_no"));
        if (account.getBigDecimal("balance").compareTo(balance) < 0) {
            return Backend.fail(43, "余额不足");
        }
        if (coins(order.getString("custom_no")) < order.getLongValue("coin")) {
            return Backend.fail(39, "积分不足");
        }
        if (payWay == 3) {
            account.put("balance", account.getBigDecimal("balance").subtract(balance));
            shop().getJSONObject("coins").put(order.getString("custom_no"),
                    coins(order.getString("custom_no")) - order.getLongValue("coin"));
            order.put("order_status", 2);
        }
        order.put("pay_way", payWay);
        order.put("pay_balance", balance.toPlainString());
        order.put("pay_third", third.toPlainString());
        return Backend.ok(null);
    }

    /**
     * F1601 (Alipay, the order string in trade_json) and F1602 (WeChat, the prepay fields): the
     * third party's order for the part chosen by F1620 (total_price).
     */
    private JSONObject thirdPartyOrder(String code, JSONObject req) {
        JSONObject order = null;
        for (Object o : list("orders")) {
            JSONObject each = (JSONObject) o;
            if (each.getString("order_no").equals(req.getString("trade_num"))
                    && each.getString("custom_no").equals(req.getString("custom_no"))) {
                order = each;
            }
        }
        if (order == null || order.getIntValue("order_status") != 1 || !order.containsKey("pay_third")) {
            return Backend.fail(44, "请先选择支付方式");
        }
        BigDecimal total = amount(req.getString("total_price"));
        boolean alipay = "F1601".equals(code);
        int payWay = order.getIntValue("pay_way");
        if (payWay != (alipay ? 1 : 2) && payWay != (alipay ? 4 : 5)) {
            return Backend.fail(44, "请先选择支付方式");
        }
        if (total == null || total.compareTo(order.getBigDecimal("pay_third")) != 0) {
            return Backend.fail(42, "支付金额有误");
        }
        JSONObject data = new JSONObject(true);
        if (alipay) {
            // The Alipay order string carries a fixed partner and a fixed sign text. Alipay's
            // mobile payment needs an order string signed with the merchant's key, so the Alipay
            // client would not take this one as a real payment.
            data.put("trade_json", "partner=\"2088000000000000\"&out_trade_no=\"" + order.getString("order_no")
                    + "\"&subject=\"" + product(order.getString("spno")).getString("spname")
                    + "\"&total_fee=\"" + total.toPlainString() + "\"&sign=\"stand-in\"");
        } else {
            // The WeChat prepay fields are fixed or made locally. The prepayid is built from the
            // order number rather than coming from WeChat Pay's unified order, and sign is a fixed
            // text rather than the signature WeChat Pay checks over these fields.
            data.put("appid", "wx0000000000000000");
            data.put("partnerid", "1900000000");
            data.put("prepayid", "wx" + order.getString("order_no"));
            data.put("noncestr", Long.toHexString(System.nanoTime()));
            data.put("timestamp", System.currentTimeMillis() / 1000);
            data.put("sign", "stand-in");
            data.put("out_trade_no", order.getString("order_no"));
        }
        return Backend.ok(data);
    }

    /** F1603: whether WeChat paid the order trade_num (only WeChat's notice would mark it paid). */
    private JSONObject weixinResult(JSONObject req) {
        for (Object o : list("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("order_no").equals(req.getString("trade_num")) && order.getIntValue("order_status") != 1
                    && order.getIntValue("order_status") != 5) {
                return Backend.ok(null);
            }
        }
        return Backend.fail(45, "订单未支付");
    }

    // ---- delivery addresses

    private static JSONObject address(String customNo, String number) {
        for (Object o : list("addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("custom_no").equals(customNo) && a.getString("number").equals(number)) {
                return a;
            }
        }
        return null;
    }

    private static List<JSONObject> addressesOf(String customNo) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object o : list("addresses")) {
            if (((JSONObject) o).getString("custom_no").equals(customNo)) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    private static JSONObject addressData(JSONObject a) {
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"number", "getname", "phone", "province", "city", "district", "detail",
                "isdefault"}) {
            data.put(key, a.get(key));
        }
        return data;
    }

    /** F1614: all my addresses. */
    private JSONObject addresses(JSONObject req) {
        JSONArray info = new JSONArray();
        for (JSONObject a : addressesOf(req.getString("custom_no"))) {
            info.add(addressData(a));
        }
        JSONObject data = new JSONObject(true);
        data.put("address_num", info.size());
        data.put("address_info", info);
        return Backend.ok(data);
    }

    /** F1615: my default address (no data when there is none). */
    private JSONObject defaultAddress(JSONObject req) {
        for (JSONObject a : addressesOf(req.getString("custom_no"))) {
            if (a.getIntValue("isdefault") == 1) {
                return Backend.ok(addressData(a));
            }
        }
        return Backend.ok(null);
    }

    /**
     * F1616 (new) and F1617 (change number): name, phone, region and detail are needed; isdefault
     * 1 makes it my only default address.
     */
    private JSONObject saveAddress(String code, JSONObject req) {
        String customNo = req.getString("custom_no");
        JSONObject a;
        if ("F1617".equals(code)) {
            a = address(customNo, req.getString("number"));
            if (a == null) {
                return Backend.fail(46, "地址不存在");
            }
        } else {
            a = new JSONObject(true);
            a.put("custom_no", customNo);
            int last = 0;
            for (Object o : list("addresses")) {
                last = Math.max(last, Integer.parseInt(((JSONObject) o).getString("number").substring(1)));
            }
            a.put("number", String.format("A%03d", last + 1));
        }
        for (String key : new String[]{"getname", "phone", "province", "city", "detail"}) {
            String value = req.getString(key);
            if (value == null || value.trim().isEmpty()) {
                return Backend.fail(47, "province".equals(key) || "city".equals(key) ? "请选择所在地区" : "请填写完整的收货信息");
            }
        }
        for (String key : new String[]{"getname", "phone", "province", "city", "district", "detail"}) {
            a.put(key, req.getString(key) == null ? "" : req.getString(key));
        }
        int isDefault = req.getIntValue("isdefault") == 1 ? 1 : 0;
        if (isDefault == 1) {
            for (JSONObject other : addressesOf(customNo)) {
                other.put("isdefault", 0);
            }
        }
        a.put("isdefault", isDefault);
        if ("F1616".equals(code)) {
            list("addresses").add(a);
        }
        return Backend.ok(null);
    }

    /** F1618: deletes my address number. */
    private JSONObject deleteAddress(JSONObject req) {
        JSONObject a = address(req.getString("custom_no"), req.getString("number"));
        if (a == null) {
            return Backend.fail(46, "地址不存在");
        }
        list("addresses").remove(a);
        return Backend.ok(null);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
