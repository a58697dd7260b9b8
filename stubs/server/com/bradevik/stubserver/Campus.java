/*
 * Stand-in for the state and the business rules of the app's own HTTP API (the "/Api/" server the
 * app posts its forms to): users, verification codes (the SMS is a line on System.out), profiles,
 * schools/shops/printers/rates from stubs/data/campus.json, uploaded files, unsubmitted items,
 * orders, wallet, red envelopes, print jobs (the printer), feedback, scan-code login tickets,
 * share counts, version check. All in memory. ApiServer carries it over HTTP.
 */
package com.bradevik.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Campus {

    static final String OK = "8000", FAIL = "8001";
    static final int MAX_PENDING = 5;
    static final long MAX_FILE = 10L * 1024 * 1024;
    static final String[] DOC_EXT = {".pdf", ".doc", ".docx", ".ppt", ".pptx", ".xls", ".xlsx", ".txt"};
    static final String[] PIC_EXT = {".jpg", ".jpeg", ".png", ".bmp", ".gif"};
    static final long[] PRIZES = {50, 100, 200, 500};

    static class User {
        String id, phone, pwd, name = "", email = "", qq = "", birthday = "", majob = "", clazz = "", schoolNo = "", unionId = "";
        long balance;
        int payCount, shares;
        boolean drawnRegister, drawnPay;
    }

    static class Item {
        String id, docNo, userId, name, ext, created, pageSize;
        int pages;
        boolean pic;
        File file;
    }

    static class Order {
        String id, docNo, userId, name, ext, created, typeStr, schoolName;
        long cost;
        int status, printType, copies;
        boolean pic;
    }

    static class Job {
        String printerId;
        List<String> docNos = new ArrayList<String>();
        List<String> failed = new ArrayList<String>();
        int ticks, state; // state 0 queued, 1 done, 2 cancelled
    }

    static class Pay {
        String no, userId;
        List<Order> orders;
        long cost;
        int payType, platType;
        boolean done;
    }

    static class Question {
        User user;
        String content, time;
        List<Map<String, Object>> answers = new ArrayList<Map<String, Object>>();
    }

    static class Ticket {
        long created;
        String userId;
        boolean committed;
    }

    final JsonObject data;
    final File dir;
    String base = "http://127.0.0.1/";
    String latestVersion = System.getProperty("stub.latestVersion");
    boolean forceUpdate = Boolean.getBoolean("stub.forceUpdate");
    byte[] updateFile;
    int printPolls = 2;
    long ticketTtl = 120000;
    final Random random = new Random(7);
    int seq = 1000;

    final Map<String, User> users = new LinkedHashMap<String, User>(); // by phone
    final Map<String, String[]> codes = new HashMap<String, String[]>(); // phone#type -> code, time
    final Map<String, String> lastCodes = new HashMap<String, String>();
    final Map<String, Item> pending = new LinkedHashMap<String, Item>(); // unsubmitted, by Id
    final Map<String, Item> files = new HashMap<String, Item>(); // every upload, by DocNo
    final List<Order> orders = new ArrayList<Order>(); // newest first
    final List<Map<String, Object>> details = new ArrayList<Map<String, Object>>();
    final Map<String, Pay> pays = new HashMap<String, Pay>();
    final Map<String, List<Job>> queues = new HashMap<String, List<Job>>();
    final Map<String, Job> jobByDoc = new HashMap<String, Job>();
    final List<String> failDocs = new ArrayList<String>();
    final List<Question> questions = new ArrayList<Question>(); // newest first
    final Map<String, Ticket> tickets = new HashMap<String, Ticket>();

    Campus(File dataFile) throws IOException {
        Reader r = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8);
        try {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } finally {
            r.close();
        }
        dir = Files.createTempDirectory("campus-stub").toFile();
        dir.deleteOnExit();
        // The update package defaults to 200 KB of bytes counting 0 to 255 over and over, which is
        // not an installable Android package, although download() serves it with the package
        // content type; unlike the real server's update, installing it cannot work, and
        // setUpdateFile replaces it.
        updateFile = new byte[200 * 1024];
        for (int i = 0; i < updateFile.length; i++) updateFile[i] = (byte) i;
    }

    // ---------------------------------------------------------------- envelope helpers

    static Map<String, Object> reply(String status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("data", data == null ? "" : data);
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return reply(OK, msg, data);
    }

    static Map<String, Object> fail(String msg) {
        return reply(FAIL, msg, "");
    }

    static Map<String, Object> list(List<?> items) {
        Map<String, Object> m = ok("成功", items);
        m.put("count", String.valueOf(items.size()));
        return m;
    }

    /** list(items) plus the older form: "array" holds one object, an empty Msg, ListCount and the list as JSON text. */
    static Map<String, Object> listWithArray(List<?> items) {
        Map<String, Object> r = list(items);
        Map<String, Object> old = new LinkedHashMap<String, Object>();
        old.put("Msg", "");
        old.put("ListCount", String.valueOf(items.size()));
        old.put("List", ApiServer.GSON.toJson(items));
        r.put("array", Collections.singletonList(old));
        return r;
    }

    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int num = Math.max(1, num(p.get("pagenum"), 1)), size = Math.max(1, num(p.get("pagesize"), 15));
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static String money(long cents) {
        return (cents < 0 ? "-" : "") + Math.abs(cents) / 100 + "." + String.format(Locale.ROOT, "%02d", Math.abs(cents) % 100);
    }

    static long cents(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).longValue();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static List<String> split(String s) {
        List<String> l = new ArrayList<String>();
        for (String x : s.split(",")) if (x.trim().length() > 0) l.add(x.trim());
        return l;
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    String next() {
        return String.valueOf(++seq);
    }

    User userById(String id) {
        for (User u : users.values()) if (u.id.equals(id)) return u;
        return null;
    }

    JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    String schoolName(String no) {
        JsonObject o = no.length() == 0 ? null : find("schools", "SchoolNo", no);
        return o == null ? "" : o.get("SchoolName").getAsString();
    }

    /** Price of one sheet at a school: doc key "Duplex,Color", picture key "1","2","3","6"; null if none. */
    String rate(String schoolNo, String kind, String key) {
        JsonObject r = schoolNo.length() == 0 ? null : find("rates", "SchoolNo", schoolNo);
        if (r == null || !r.getAsJsonObject(kind).has(key)) return null;
        return r.getAsJsonObject(kind).get(key).getAsString();
    }

    void detail(User u, int category, long cost, int payType) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("UserId", u.id);
        d.put("Category", String.valueOf(category));
        d.put("Cost", money(cost));
        d.put("CreateTime", now());
        d.put("PayType", String.valueOf(payType));
        details.add(0, d);
        u.balance += payType == 2 ? cost : (category == 1 ? -cost : 0);
    }

    Map<String, Object> userMap(User u) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("UserId", u.id);
        m.put("UserName", u.phone);
        m.put("Name", u.name);
        m.put("Phone", u.phone);
        m.put("Email", u.email);
        m.put("QQ", u.qq);
        m.put("BirthDay", u.birthday);
        m.put("MaJob", u.majob);
        m.put("Class", u.clazz);
        m.put("SchoolNo", u.schoolNo);
        m.put("SchoolName", schoolName(u.schoolNo));
        m.put("Amount", money(u.balance));
        return m;
    }

    /** Adds the older reply form that the menu's profile page reads: "array" holds one object, an empty Msg and the profile, the name as NickName. */
    Map<String, Object> withArray(Map<String, Object> r, User u) {
        Map<String, Object> old = userMap(u);
        old.put("Msg", "");
        old.put("NickName", u.name);
        r.put("array", Collections.singletonList(old));
        return r;
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Map<String, Object> call(String method, Map<String, String> p) {
        if ("Other/GetVersion".equals(method)) return version(p);
        if (method.startsWith("UserInfo/") || "AppBindUserInfo".equals(method)) return account(method, p);
        if ("SchoolAndShop/GetSchoolList".equals(method)) {
            List<Object> l = new ArrayList<Object>();
            for (JsonElement e : data.getAsJsonArray("schools")) l.add(pick(e.getAsJsonObject(), "SchoolNo", "SchoolNo", "SchoolName", "SchoolName"));
            return listWithArray(l);
        }
        if ("SchoolAndShop/GetProAndCityInfoByPid".equals(method)) return regions(p);
        if ("GetShopList".equals(method)) return shopList(p);
        if (method.startsWith("Money/") || method.startsWith("Order/") || method.startsWith("Activity/")) return wallet(method, p);
        if (method.startsWith("Print/")) return print(method, p);
        if (method.startsWith("Question/")) return question(method, p);
        if ("Other/InsertShareNum".equals(method)) {
            User u = userById(s(p, "userid"));
            if (u == null) return fail("用户不存在");
            u.shares++;
            return ok("分享成功", "");
        }
        return fail("不支持的接口: " + method);
    }

    static Map<String, Object> pick(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keys.length; i += 2) m.put(keys[i], o.get(keys[i + 1]).getAsString());
        return m;
    }

    // ---------------------------------------------------------------- version

    static int compare(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = num(i < x.length ? x[i] : "0", 0) - num(i < y.length ? y[i] : "0", 0);
            if (c != 0) return c;
        }
        return 0;
    }

    String downloadName() {
        return "bradevik-" + latestVersion + ".apk";
    }

    Map<String, Object> version(Map<String, String> p) {
        String mine = s(p, "versionNo");
        boolean newer = latestVersion != null && compare(latestVersion, mine) > 0;
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        v.put("DownUrl", newer ? base + "Download/" + downloadName() : "");
        v.put("IsForceUpdate", newer && forceUpdate ? "1" : "0");
        v.put("NewVersionNo", newer ? latestVersion : mine);
        return list(Collections.singletonList(v));
    }

    // ---------------------------------------------------------------- account

    static boolean isPhone(String s) {
        return s.matches("1[0-9]{10}");
    }

    /** Checks and uses up a code; null when right, else the message. */
    String useCode(String phone, String type, String code) {
        String[] c = codes.get(phone + "#" + type);
        if (c == null || code.length() == 0) return "请先获取验证码";
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > 10 * 60000L) return "验证码已过期";
        if (!c[0].equals(code)) return "验证码错误";
        codes.remove(phone + "#" + type);
        return null;
    }

    Map<String, Object> account(String m, Map<String, String> p) {
        String name = s(p, "username");
        User u = users.get(name);
        if ("UserInfo/GetVailCode".equals(m)) {
            String phone = s(p, "PhoneNo"), type = s(p, "codetype");
            Map<String, Object> r = sendCode(phone, type);
            if ("2".equals(type)) r.put("array", Collections.singletonList(Collections.singletonMap("Msg", OK.equals(r.get("status")) ? "" : r.get("msg"))));
            return r;
        }
        if ("UserInfo/Register".equals(m)) {
            if (!isPhone(name)) return fail("手机号格式不正确");
            if (u != null) return fail("该手机号已注册");
            if (s(p, "userpwd").length() < 6) return fail("密码不能少于6位");
            String err = useCode(name, "1", s(p, "vailcode"));
            if (err != null) return fail(err);
            u = new User();
            u.id = next();
            u.phone = name;
            u.pwd = s(p, "userpwd");
            users.put(name, u);
            return ok("注册成功", "");
        }
        if ("UserInfo/FindPassWord".equals(m)) {
            if (u == null) return fail("该手机号未注册");
            if (s(p, "newuserpwd").length() < 6) return fail("密码不能少于6位");
            String err = useCode(name, "3", s(p, "vailcode"));
            if (err != null) return fail(err);
            u.pwd = s(p, "newuserpwd");
            return ok("密码已重置", "");
        }
        if ("AppBindUserInfo".equals(m)) {
            name = s(p, "UserName");
            String err = useCode(name, "2", s(p, "vailcode"));
            Map<String, Object> r = err == null ? ok("绑定成功", "") : fail(err);
            if (err == null) {
                u = users.get(name);
                if (u == null) {
                    u = new User();
                    u.id = next();
                    u.phone = name;
                    u.pwd = "";
                    users.put(name, u);
                }
                u.unionId = s(p, "UnionId");
            }
            r.put("array", Collections.singletonList(Collections.singletonMap("Msg", err == null ? "" : err)));
            return r;
        }
        if ("UserInfo/MsCodeLoginWrite".equals(m) || "UserInfo/MsCodeLoginCommit".equals(m)) return scanLogin(m, p);
        if ("UserInfo/UpdateUserInfo".equals(m)) {
            User byId = userById(s(p, "userid"));
            if (byId == null || (u != null && u != byId)) return fail("用户不存在");
            Map<String, Object> r = updateUser(byId, p);
            return OK.equals(r.get("status")) ? withArray(r, byId) : r;
        }
        if (u == null) return fail("用户不存在");
        if ("UserInfo/Login".equals(m)) {
            if (u.pwd.length() == 0 || !u.pwd.equals(s(p, "userpwd"))) return fail("用户名或密码错误");
            return ok("登录成功", userMap(u));
        }
        if ("UserInfo/GetUserInfo".equals(m)) return withArray(ok("成功", userMap(u)), u);
        if ("UserInfo/UpdatePassWord".equals(m)) {
            if (!u.pwd.equals(s(p, "olduserpwd"))) return fail("原密码错误");
            if (s(p, "newuserpwd").length() < 6) return fail("密码不能少于6位");
            u.pwd = s(p, "newuserpwd");
            return ok("修改成功", "");
        }
        return fail("不支持的接口: " + m);
    }

    Map<String, Object> sendCode(String phone, String type) {
        if (!isPhone(phone)) return fail("手机号格式不正确");
        if (!type.matches("[123]")) return fail("验证码类型错误");
        if ("1".equals(type) && users.containsKey(phone)) return fail("该手机号已注册");
        if ("3".equals(type) && !users.containsKey(phone)) return fail("该手机号未注册");
        String[] old = codes.get(phone + "#" + type);
        if (old != null && System.currentTimeMillis() - Long.parseLong(old[1]) < 60000L) return reply("7004", "验证码已发送,请稍后再试", "");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone + "#" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
        lastCodes.put(phone, code);
        log("SMS to " + phone + ": 验证码 " + code + " (codetype " + type + ")");
        return ok("验证码已发送", "");
    }

    Map<String, Object> updateUser(User u, Map<String, String> p) {
        String school = s(p, "schoolno");
        if (school.length() > 0 && find("schools", "SchoolNo", school) == null) return fail("学校不存在");
        String birthday = s(p, "birthday");
        Matcher d = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(birthday);
        u.birthday = d.find() ? String.format(Locale.ROOT, "%s-%02d-%02d", d.group(1), num(d.group(2), 1), num(d.group(3), 1)) : "";
        u.name = s(p, "nikename");
        u.schoolNo = school;
        u.majob = s(p, "majob");
        u.clazz = s(p, "userclass");
        u.email = s(p, "useremail");
        u.qq = s(p, "userqq");
        return ok("修改成功", "");
    }

    Map<String, Object> scanLogin(String m, Map<String, String> p) {
        Ticket t = tickets.get(s(p, "terminalid"));
        boolean expired = t == null || System.currentTimeMillis() - t.created > ticketTtl;
        if (m.endsWith("Write")) {
            User u = userById(s(p, "userid"));
            if (u == null) return fail("用户不存在");
            if (expired) return reply("8005", "二维码已失效", "");
            if (t.committed) return reply("8003", "授权已丢失", "");
            t.userId = u.id;
            return ok("请确认登录", "");
        }
        if (expired) return reply("8005", "授权已失效,请重新扫码", "");
        if (t.userId == null || t.committed) return reply("8003", "授权已丢失", "");
        t.committed = true;
        log("terminal " + s(p, "terminalid") + " logged in as user " + t.userId);
        return ok("登录成功", "");
    }

    // ---------------------------------------------------------------- places

    Map<String, Object> regions(Map<String, String> p) {
        String pid = s(p, "pid"), type = s(p, "type");
        List<Object> l = new ArrayList<Object>();
        if ("3".equals(type)) {
            for (JsonElement e : data.getAsJsonArray("schools"))
                if (e.getAsJsonObject().get("CityId").getAsString().equals(pid)) l.add(pick(e.getAsJsonObject(), "Id", "SchoolNo", "Name", "SchoolName"));
        } else if ("1".equals(type) || "2".equals(type)) {
            String parent = "1".equals(type) ? "0" : pid;
            for (JsonElement e : data.getAsJsonArray("regions"))
                if (e.getAsJsonObject().get("Pid").getAsString().equals(parent)) l.add(pick(e.getAsJsonObject(), "Id", "Id", "Name", "Name"));
        } else {
            return fail("类型错误");
        }
        return l.isEmpty() ? reply(FAIL, "暂无数据", new ArrayList<Object>()) : list(l);
    }

    Map<String, Object> shopList(Map<String, String> p) {
        List<Object> l = new ArrayList<Object>();
        for (JsonElement e : data.getAsJsonArray("shops"))
            if (e.getAsJsonObject().get("SchoolNo").getAsString().equals(s(p, "schoolno"))) l.add(pick(e.getAsJsonObject(), "ShopNo", "ShopNo", "ShopName", "ShopName"));
        return listWithArray(l);
    }

    // ---------------------------------------------------------------- wallet, orders, activity

    List<Order> userOrders(User u, List<String> ids, boolean byDocNo) {
        List<Order> l = new ArrayList<Order>();
        for (String id : ids)
            for (Order o : orders) if (o.userId.equals(u.id) && id.equals(byDocNo ? o.docNo : o.id)) l.add(o);
        return l.size() == ids.size() ? l : null;
    }

    int unpaid(User u, boolean pic) {
        int n = 0;
        for (Item i : pending.values()) if (i.userId.equals(u.id) && i.pic == pic) n++;
        for (Order o : orders) if (o.userId.equals(u.id) && o.pic == pic && o.status == 1) n++;
        return n;
    }

    void paid(User u, List<Order> l, long cost, int category) {
        for (Order o : l) o.status = 2;
        u.payCount++;
        detail(u, category, cost, 1);
    }

    Map<String, Object> wallet(String m, Map<String, String> p) {
        User u = userById(s(p, "userid"));
        if ("Order/GetRateBySchoolNo".equals(m) || "Order/GetRateBySchoolNoAndRateType".equals(m)) return rates(m, p);
        if (u == null) return fail("用户不存在");
        if ("Money/SearchAmount".equals(m)) return ok("成功", money(u.balance));
        if ("Money/RechargeDetail".equals(m)) {
            List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> d : details) if (u.id.equals(d.get("UserId"))) mine.add(d);
            return list(page(mine, p));
        }
        if ("Order/GetNoPayOrderCount".equals(m)) return ok("成功", String.valueOf(unpaid(u, false)));
        if ("Order/GetNoPayOrderCountByPrintType".equals(m)) return ok("成功", String.valueOf(unpaid(u, "3".equals(s(p, "printtype")))));
        if ("Order/GetUserOrderInfoDocAndImg".equals(m)) {
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            String st = s(p, "status"), doc = s(p, "docname");
            for (Order o : orders)
                if (o.userId.equals(u.id) && (st.length() == 0 || "0".equals(st) || st.equals(String.valueOf(o.status))) && o.name.contains(doc)) l.add(orderMap(o));
            return list(page(l, p));
        }
        if ("Order/CancelOrderByOrderNo".equals(m)) {
            List<Order> l = userOrders(u, split(s(p, "orderno")), false);
            if (l == null || l.isEmpty()) return fail("订单不存在");
            for (Order o : l) {
                Job j = jobByDoc.get(o.docNo);
                if (o.status == 3) return fail("订单已完成,不能取消");
                if (j != null && j.state == 0) return fail("订单正在打印,不能取消");
            }
            for (Order o : l) {
                if (o.status == 2) detail(u, 7, o.cost, 2);
                orders.remove(o);
            }
            return ok("取消成功", "");
        }
        if ("Order/WalletAlipay".equals(m) || "Order/CreatePayHis".equals(m)) {
            boolean recharge = "Order/CreatePayHis".equals(m) && "2".equals(s(p, "paytype"));
            List<Order> l = recharge ? new ArrayList<Order>() : userOrders(u, split(s(p, "ordernos")), false);
            if (l == null || (!recharge && l.isEmpty())) return fail("订单不存在");
            long sum = 0;
            for (Order o : l) {
                if (o.status != 1) return fail("订单已支付");
                sum += o.cost;
            }
            if ("Order/WalletAlipay".equals(m)) {
                if (u.balance < sum) return fail("余额不足,请先充值");
                paid(u, l, sum, 1);
                return ok("支付成功", "");
            }
            Pay pay = new Pay();
            pay.no = "T" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + next();
            pay.userId = u.id;
            pay.orders = l;
            pay.cost = sum;
            pay.payType = recharge ? 2 : 1;
            pay.platType = num(s(p, "plattype"), 0);
            if (pay.platType != 1 && pay.platType != 2) return fail("支付平台错误");
            pays.put(pay.no, pay);
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("OutTradeNo", pay.no);
            d.put("PayCost", money(sum));
            return ok("成功", d);
        }
        if ("Activity/IsFirstPayOrder".equals(m)) {
            List<Order> l = userOrders(u, split(s(p, "ordernos")), false);
            boolean allPaid = l != null && !l.isEmpty();
            if (allPaid) for (Order o : l) allPaid &= o.status >= 2;
            return ok("成功", allPaid && u.payCount == 1 && !u.drawnPay ? "0" : "1");
        }
        if ("Activity/GoodLucky".equals(m)) {
            String type = s(p, "sharetype");
            if (!"1".equals(type) && !"2".equals(type)) return fail("活动类型错误");
            if ("1".equals(type) ? u.drawnRegister : u.drawnPay) return fail("红包已领取");
            if ("2".equals(type) && u.payCount == 0) return fail("支付后才能抽奖");
            long prize = PRIZES[random.nextInt(PRIZES.length)];
            if ("1".equals(type)) u.drawnRegister = true;
            else u.drawnPay = true;
            detail(u, "1".equals(type) ? 11 : 12, prize, 2);
            return ok("恭喜中奖", money(prize) + "元");
        }
        return fail("不支持的接口: " + m);
    }

    Map<String, Object> rates(String m, Map<String, String> p) {
        JsonObject r = find("rates", "SchoolNo", s(p, "schoolno"));
        if (r == null) return fail("该学校暂无费率");
        List<Object> l = new ArrayList<Object>();
        boolean pic = m.endsWith("RateType") && "3".equals(s(p, "ratetype"));
        for (Map.Entry<String, JsonElement> e : r.getAsJsonObject(pic ? "pic" : "doc").entrySet()) {
            Map<String, Object> x = new LinkedHashMap<String, Object>();
            String[] k = e.getKey().split(",");
            x.put("RateNo", s(p, "schoolno") + (pic ? "-P" : "-D") + e.getKey().replace(",", ""));
            x.put("Name", pic ? k[0] + "张/页" : ("1".equals(k[0]) ? "单面" : "双面") + ("1".equals(k[1]) ? "黑白" : "彩色"));
            x.put("PageSize", pic ? k[0] : "A4");
            x.put("ImgSize", pic ? num(k[0], 1) : 0);
            x.put("Duplex", pic ? 1 : num(k[0], 1));
            x.put("Color", pic ? 2 : num(k[1], 1));
            x.put("Price", e.getValue().getAsString());
            l.add(x);
        }
        return list(l);
    }

    Map<String, Object> orderMap(Order o) {
        Item f = files.get(o.docNo);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("Id", o.id);
        m.put("DocumentId", o.docNo);
        m.put("DocumentName", o.name);
        m.put("Cost", money(o.cost));
        m.put("Status", o.status);
        m.put("CreateTime", o.created);
        m.put("PreViewUrl", base + "Preview/" + o.docNo + (o.pic ? "?size=" + f.pageSize : ""));
        m.put("PrintType", o.printType);
        m.put("PrintTypeStr", o.typeStr);
        m.put("Extension", o.ext);
        m.put("ImageUrl", o.pic ? base + "Files/" + o.docNo : "");
        m.put("SchoolName", o.schoolName);
        m.put("Count", String.valueOf(o.copies));
        return m;
    }

    // ---------------------------------------------------------------- uploads and printing

    static boolean in(String[] a, String s) {
        for (String x : a) if (x.equals(s)) return true;
        return false;
    }

    static int pdfPages(byte[] b) {
        Matcher m = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(new String(b, StandardCharsets.ISO_8859_1));
        int n = 0;
        while (m.find()) n++;
        return Math.max(1, n);
    }

    /** A multipart upload: names[i] is the file name of parts[i]. */
    synchronized Map<String, Object> upload(Map<String, String> p, List<String> names, List<byte[]> parts, boolean pic) throws IOException {
        User u = userById(s(p, "userid"));
        if (u == null) return fail("用户不存在");
        if (parts.isEmpty()) return fail("请选择文件");
        if (unpaid(u, pic) + parts.size() > MAX_PENDING) return fail("最多只能有" + MAX_PENDING + "个未支付的" + (pic ? "图片" : "文件"));
        for (int i = 0; i < parts.size(); i++) {
            String n = names.get(i), ext = n.lastIndexOf('.') < 0 ? "" : n.substring(n.lastIndexOf('.')).toLowerCase(Locale.ROOT);
            if (!in(pic ? PIC_EXT : DOC_EXT, ext)) return fail("不支持的文件格式: " + n);
            if (parts.get(i).length > MAX_FILE) return fail("文件不能超过10M: " + n);
        }
        List<Object> made = new ArrayList<Object>();
        for (int i = 0; i < parts.size(); i++) {
            Item it = new Item();
            it.id = next();
            it.docNo = (pic ? "IMG" : "DOC") + it.id;
            it.userId = u.id;
            it.name = names.get(i);
            it.ext = it.name.substring(it.name.lastIndexOf('.')).toLowerCase(Locale.ROOT);
            it.pic = pic;
            it.pages = ".pdf".equals(it.ext) ? pdfPages(parts.get(i)) : 1;
            it.pageSize = pic ? "1" : "A4";
            it.created = now();
            it.file = new File(dir, it.docNo + it.ext);
            Files.write(it.file.toPath(), parts.get(i));
            it.file.deleteOnExit();
            pending.put(it.id, it);
            files.put(it.docNo, it);
            Map<String, Object> x = new LinkedHashMap<String, Object>();
            x.put("Id", it.id);
            x.put("DocNo", it.docNo);
            made.add(x);
            log("upload " + it.docNo + " " + it.name + " (" + it.pages + " pages) by user " + u.id);
        }
        return ok("上传成功", made);
    }

    Map<String, Object> itemMap(Item i, String school) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        String unit = rate(school, i.pic ? "pic" : "doc", i.pic ? "1" : "1,1");
        double price = unit == null ? 0 : cents(unit) * (i.pic ? 1 : i.pages) / 100.0;
        m.put("Id", i.id);
        m.put("DocNo", i.docNo);
        m.put("DocName", i.name);
        m.put("CreateTime", i.created);
        m.put("DocPageCount", i.pages);
        m.put("PreViewUrl", base + "Preview/" + i.docNo + (i.pic ? "?size=" + i.pageSize : ""));
        m.put("PageSize", i.pageSize);
        m.put("Copies", 1);
        m.put("Color", 1);
        m.put("Face", 1);
        m.put("Price", price);
        m.put("AllPrice", price);
        if (i.pic) m.put("ImageUrl", base + "Files/" + i.docNo);
        return m;
    }

    Map<String, Object> print(String m, Map<String, String> p) {
        if ("Print/DelMySubDoc".equals(m)) {
            Item i = pending.remove(s(p, "id"));
            if (i == null) return fail("文件不存在");
            files.remove(i.docNo);
            i.file.delete();
            return ok("删除成功", "");
        }
        if ("Print/GetPrintMachine".equals(m)) {
            JsonObject shop = find("shops", "ShopNo", s(p, "shopno"));
            if (shop == null) return fail("文印店不存在");
            List<Object> l = new ArrayList<Object>();
            for (JsonElement e : shop.getAsJsonArray("printers"))
                l.add(pick(e.getAsJsonObject(), "Id", "Id", "Name", "Name", "printId", "Id", "printNmae", "Name"));
            return list(l);
        }
        if ("Print/SelectMyPrintApplyStatus".equals(m) || "Print/CancelMyPrintApplyStatus".equals(m)) return printStatus(m, p);
        User u = userById(s(p, "userid"));
        if (u == null) return fail("用户不存在");
        if ("Print/MySubDocList".equals(m) || "Print/MySubDocOrImageList".equals(m)) {
            boolean pic = "3".equals(s(p, "printtype"));
            List<Object> l = new ArrayList<Object>();
            for (Item i : pending.values()) if (i.userId.equals(u.id) && i.pic == pic) l.add(itemMap(i, u.schoolNo));
            return list(l);
        }
        if ("Print/SubmitFilesIntoOrder".equals(m) || "Print/SubmitImagesIntoOrder".equals(m)) return submit(u, p, m.contains("Images"));
        if ("Print/SubmitPrintApply".equals(m)) {
            String printer = s(p, "printid");
            if (!printerExists(printer)) return fail("打印机不存在");
            List<String> nos = split(s(p, "docnos"));
            List<Order> l = userOrders(u, nos, true);
            if (l == null || l.isEmpty()) return fail("订单不存在");
            for (Order o : l) {
                Job j = jobByDoc.get(o.docNo);
                if (o.status != 2) return fail(o.status == 1 ? "订单未支付: " + o.name : "已打印: " + o.name);
                if (j != null && j.state == 0) return fail("正在打印: " + o.name);
            }
            Job j = new Job();
            j.printerId = printer;
            j.docNos.addAll(nos);
            if (!queues.containsKey(printer)) queues.put(printer, new ArrayList<Job>());
            queues.get(printer).add(j);
            for (String d : nos) jobByDoc.put(d, j);
            log("print job " + nos + " queued at " + printer);
            return ok("提交成功", "");
        }
        return fail("不支持的接口: " + m);
    }

    boolean printerExists(String id) {
        for (JsonElement shop : data.getAsJsonArray("shops"))
            for (JsonElement e : shop.getAsJsonObject().getAsJsonArray("printers"))
                if (e.getAsJsonObject().get("Id").getAsString().equals(id)) return true;
        return false;
    }

    Map<String, Object> submit(User u, Map<String, String> p, boolean pic) {
        if (find("rates", "SchoolNo", u.schoolNo) == null) return fail("请先选择学校");
        List<Item> items = new ArrayList<Item>();
        List<Order> made = new ArrayList<Order>();
        JsonElement arr;
        try {
            arr = JsonParser.parseString(s(p, "data"));
        } catch (Exception e) {
            return fail("数据格式错误");
        }
        if (!arr.isJsonArray() || arr.getAsJsonArray().size() == 0) return fail("请选择文件");
        for (JsonElement e : arr.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Item i = pending.get(o.has("ID") ? o.get("ID").getAsString() : "");
            if (i == null || !i.userId.equals(u.id) || i.pic != pic || items.contains(i)) return fail("文件不存在或已提交");
            int copies = o.has("Copies") ? o.get("Copies").getAsInt() : 0;
            int duplex = pic ? 1 : (o.has("Deplex") ? o.get("Deplex").getAsInt() : 1), color = pic ? 2 : (o.has("Color") ? o.get("Color").getAsInt() : 1);
            String size = pic ? (o.has("PageSize") ? o.get("PageSize").getAsString() : "1") : "A4";
            String unit = rate(u.schoolNo, pic ? "pic" : "doc", pic ? size : duplex + "," + color);
            if (copies < 1) return fail("份数必须大于0: " + i.name);
            if (unit == null) return fail("打印参数错误: " + i.name);
            Order ord = new Order();
            ord.id = next();
            ord.docNo = i.docNo;
            ord.userId = u.id;
            ord.name = i.name;
            ord.ext = i.ext;
            ord.pic = pic;
            ord.printType = pic ? 3 : 0;
            ord.copies = copies;
            ord.status = 1;
            ord.created = now();
            ord.schoolName = schoolName(u.schoolNo);
            int sheets = pic ? 1 : (duplex == 2 ? (i.pages + 1) / 2 : i.pages);
            ord.cost = cents(unit) * sheets * copies;
            if (o.has("Price") && Math.round(o.get("Price").getAsDouble() * 100) != ord.cost) return fail("价格不符: " + i.name);
            ord.typeStr = pic ? "照片 " + size + "张/页" : "文档 " + (duplex == 2 ? "双面" : "单面") + (color == 2 ? "彩色" : "黑白");
            items.add(i);
            made.add(ord);
            i.pageSize = size;
        }
        for (Item i : items) pending.remove(i.id);
        for (Order o : made) orders.add(0, o);
        return ok("提交成功", "");
    }

    Map<String, Object> printStatus(String m, Map<String, String> p) {
        List<String> nos = split(s(p, "docnos"));
        Job j = nos.isEmpty() ? null : jobByDoc.get(nos.get(0));
        if (j == null) return fail("没有打印任务");
        List<Job> q = queues.get(j.printerId);
        if (m.contains("Cancel")) {
            if (j.state != 0) return fail("取消失败");
            j.state = 2;
            q.remove(j);
            return ok("取消成功", "");
        }
        if (j.state == 0 && !q.isEmpty() && ++q.get(0).ticks >= printPolls) finish(q.remove(0));
        if (j.state == 0) return reply("9029", String.valueOf(q.indexOf(j)), "");
        if (j.state == 2) return fail("打印已取消");
        if (j.failed.isEmpty()) return ok("打印完成,请取件", "");
        if (j.failed.size() == j.docNos.size()) return reply("9021", "打印失败", "");
        List<Object> l = new ArrayList<Object>();
        for (String d : j.failed) {
            Map<String, Object> x = new LinkedHashMap<String, Object>();
            x.put("DocNo", d);
            x.put("DocName", files.containsKey(d) ? files.get(d).name : d);
            x.put("DocPrintStatus", 2);
            l.add(x);
        }
        return reply("9020", "部分文件打印失败", l);
    }

    /** The printer stand-in: prints a job, except documents marked to fail. */
    void finish(Job j) {
        j.state = 1;
        for (String d : j.docNos) {
            if (failDocs.remove(d)) {
                j.failed.add(d);
                continue;
            }
            for (Order o : orders) if (o.docNo.equals(d)) o.status = 3;
        }
        log("printer " + j.printerId + " finished " + j.docNos + (j.failed.isEmpty() ? "" : ", failed " + j.failed));
    }

    // ---------------------------------------------------------------- feedback

    Map<String, Object> question(String m, Map<String, String> p) {
        String uid = s(p, "userid");
        if ("Question/CreateBackInfo".equals(m)) {
            User u = userById(uid);
            if (u == null) return fail("用户不存在");
            if (s(p, "content").length() == 0) return fail("请输入反馈内容");
            Question q = new Question();
            q.user = u;
            q.content = s(p, "content");
            q.time = now();
            questions.add(0, q);
            return ok("提交成功", "");
        }
        List<Object> l = new ArrayList<Object>();
        for (Question q : questions) {
            if (uid.length() > 0 && !q.user.id.equals(uid)) continue;
            Map<String, Object> x = new LinkedHashMap<String, Object>();
            x.put("QuestionByUserName", q.user.name.length() > 0 ? q.user.name : q.user.phone);
            x.put("QuestionContent", q.content);
            x.put("QuestionTime", q.time);
            x.put("QuestionBySchoolNameForUser", schoolName(q.user.schoolNo));
            x.put("AnswerDetail", q.answers);
            l.add(x);
        }
        return list(page(l, p));
    }
}
