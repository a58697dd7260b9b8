/*
 * Stand-in for the app's own HTTP API server (what AppConfig.getURL() points at, ".../Api/"):
 * a small working replacement on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, state in
 * memory (see Campus). It answers the form POSTs of com.bradevik.common.net.HttpManager with the
 * envelope {"status","msg","data"[,"count"]}, takes the multipart uploads, serves uploaded files,
 * previews and the update download. Tests start it in-process: ApiServer.start(0), then set the
 * system property app.url to url(). Alone: java -cp <classes>:gson.jar com.bradevik.stubserver.ApiServer [port]
 */
package com.bradevik.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer implements HttpHandler {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    final Campus campus;

    private ApiServer(int port, File data) throws IOException {
        campus = new Campus(data);
        // Binds only to the loopback address, so only clients on the same machine can reach this
        // server, unlike the app's real API host, which phones reach over the network.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", this);
        http.start();
        campus.base = "http://127.0.0.1:" + port() + "/";
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free one), data from -Dcampus.data or stubs/data/campus.json. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, new File(System.getProperty("campus.data", "stubs/data/campus.json")));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base for the app: http://127.0.0.1:PORT/Api/ */
    public String url() {
        return campus.base + "Api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    // ---------------------------------------------------------------- test hooks

    /** The last verification code "sent by SMS" to this phone, or null. */
    public String lastCode(String phone) {
        synchronized (campus) {
            return campus.lastCodes.get(phone);
        }
    }

    /** Offers a newer version (null = none) whose DownUrl is served by this server; force = IsForceUpdate "1". */
    public void setLatestVersion(String version, boolean force) {
        synchronized (campus) {
            campus.latestVersion = version;
            campus.forceUpdate = force;
        }
    }

    public void setUpdateFile(byte[] bytes) {
        synchronized (campus) {
            campus.updateFile = bytes;
        }
    }

    public int shareCount(String userId) {
        synchronized (campus) {
            Campus.User u = campus.userById(userId);
            return u == null ? 0 : u.shares;
        }
    }

    public String userId(String phone) {
        synchronized (campus) {
            Campus.User u = campus.users.get(phone);
            return u == null ? null : u.id;
        }
    }

    /** Wallet balance in yuan ("12.50"), or null for an unknown phone. */
    public String balance(String phone) {
        synchronized (campus) {
            Campus.User u = campus.users.get(phone);
            return u == null ? null : Campus.money(u.balance);
        }
    }

    /** Back-office recharge (detail category 10). */
    public void credit(String phone, String yuan) {
        synchronized (campus) {
            campus.detail(campus.users.get(phone), 10, Campus.cents(yuan), 2);
        }
    }

    /**
     * The payment provider's notify for a record made by Order/CreatePayHis: pays its orders
     * (category 2 Alipay / 3 WeChat) or credits a recharge of the given amount (4 / 5).
     */
    public boolean completePay(String outTradeNo, String yuan) {
        synchronized (campus) {
            Campus.Pay p = campus.pays.get(outTradeNo);
            if (p == null || p.done) return false;
            Campus.User u = campus.userById(p.userId);
            if (p.payType == 2) {
                campus.detail(u, p.platType == 1 ? 4 : 5, Campus.cents(yuan), 2);
            } else {
                for (Campus.Order o : p.orders) if (o.status != 1) return false;
                campus.paid(u, p.orders, p.cost, p.platType == 1 ? 2 : 3);
            }
            p.done = true;
            return true;
        }
    }

    /** A PC / self-print terminal showing its login QR: returns the terminal id to put in the QR. */
    public String newTerminal() {
        synchronized (campus) {
            String id = "T" + campus.next();
            Campus.Ticket t = new Campus.Ticket();
            t.created = System.currentTimeMillis();
            campus.tickets.put(id, t);
            return id;
        }
    }

    public void setTicketTtl(long millis) {
        synchronized (campus) {
            campus.ticketTtl = millis;
        }
    }

    /** The back office answers the newest question with this content. */
    public boolean answerFeedback(String question, String answer) {
        synchronized (campus) {
            for (Campus.Question q : campus.questions) {
                if (!q.content.equals(question)) continue;
                Map<String, Object> a = new java.util.LinkedHashMap<String, Object>();
                a.put("AnswerContent", answer);
                a.put("AnswerTime", Campus.now());
                q.answers.add(a);
                return true;
            }
            return false;
        }
    }

    /** Status polls a print job takes at the head of its printer's queue (default 2). */
    public void setPrintPolls(int polls) {
        synchronized (campus) {
            campus.printPolls = polls;
        }
    }

    /** The printer will fail this document (DocNo) the next time it prints it. */
    public void failDoc(String docNo) {
        synchronized (campus) {
            campus.failDocs.add(docNo);
        }
    }

    // ---------------------------------------------------------------- HTTP

    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/Api/")) {
                api(ex, path.substring(5));
            } else if (path.startsWith("/Files/") || path.startsWith("/Preview/")) {
                file(ex, path);
            } else if (path.startsWith("/Download/")) {
                download(ex);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> p = new HashMap<String, String>();
        form(ex.getRequestURI().getRawQuery(), p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Object> r;
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) {
            List<String> names = new ArrayList<String>();
            List<byte[]> parts = new ArrayList<byte[]>();
            multipart(body, b.group(1), p, names, parts);
            if ("Print/UploadFiles".equals(method) || "Print/UploadFilePhoto".equals(method))
                r = campus.upload(p, names, parts, method.endsWith("Photo"));
            else
                r = campus.call(method, p);
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
            r = method.startsWith("Print/Upload") ? Campus.fail("请以multipart上传文件") : campus.call(method, p);
        }
        Campus.log(method + " -> " + r.get("status") + " " + r.get("msg"));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String path) throws IOException {
        String docNo = path.substring(path.indexOf('/', 1) + 1);
        Campus.Item f;
        synchronized (campus) {
            f = campus.files.get(docNo);
        }
        if (f == null || !f.file.exists()) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/Files/")) {
            String ext = f.ext;
            String type = ".pdf".equals(ext) ? "application/pdf" : ".png".equals(ext) ? "image/png"
                    : ".jpg".equals(ext) || ".jpeg".equals(ext) ? "image/jpeg" : ".txt".equals(ext) ? "text/plain; charset=utf-8" : "application/octet-stream";
            send(ex, 200, type, Files.readAllBytes(f.file.toPath()));
        } else {
            String name = f.name.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name + "</h3>");
            if (f.pic) {
                Matcher m = Pattern.compile("size=(\\d)").matcher(String.valueOf(ex.getRequestURI().getQuery()));
                int n = m.find() ? Integer.parseInt(m.group(1)) : 1;
                h.append("<p>").append(n).append(" 张/页</p>");
                for (int i = 0; i < n; i++) h.append("<img src=\"/Files/").append(docNo).append("\" style=\"width:").append(n == 1 ? 90 : 45).append("%\">");
            } else {
                h.append("<p>共 ").append(f.pages).append(" 页</p><p><a href=\"/Files/").append(docNo).append("\">打开文件</a></p>");
            }
            send(ex, 200, "text/html; charset=utf-8", h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The update package, with Content-Length and byte ranges. */
    private void download(HttpExchange ex) throws IOException {
        byte[] b;
        synchronized (campus) {
            b = campus.latestVersion == null ? null : campus.updateFile;
        }
        if (b == null) {
            send(ex, 404, "text/plain", "no update".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int from = 0, to = b.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", 2);
            from = Math.min(Integer.parseInt(r[0].trim()), b.length);
            if (r.length > 1 && r[1].trim().length() > 0) to = Math.min(Integer.parseInt(r[1].trim()), b.length - 1);
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, code, "application/vnd.android.package-archive", Arrays.copyOfRange(b, from, Math.max(from, to + 1)));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close"); // the app's clients never reuse a connection
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream o = ex.getResponseBody();
        o.write(body);
        o.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.length() == 0) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static int indexOf(byte[] a, byte[] x, int from) {
        outer:
        for (int i = from; i <= a.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (a[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Text parts go to fields; each part with a filename is a file (its name, its bytes). */
    static void multipart(byte[] body, String boundary, Map<String, String> fields, List<String> names, List<byte[]> parts) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            if (next < 0 || body[pos + delim.length] == '-') break;
            int head = indexOf(body, crlf2, start);
            if (head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                String n = file.group(1);
                names.add(n.matches(".*%[0-9A-Fa-f]{2}.*") ? URLDecoder.decode(n.replace("+", "%2B"), "UTF-8") : n);
                parts.add(content);
            } else if (name.find()) {
                fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }
}
