/*
 * Stand-in for the app's backend (its apiWharfController), which can't be had here: a small
 * in-memory server on 127.0.0.1 that starts from a small seed and computes every answer from its
 * state and the request. It answers by the last path segment (sys_login.jhtml → sys_login),
 * whatever the host or the path prefix. It speaks HTTPS on a self-signed certificate for the
 * app's hosts, made once per JVM by the JDK's keytool, which the JVM is told to trust; start()
 * points the JVM's HTTPS proxy at a small CONNECT tunnel to it, so the app's fixed URLs reach it
 * unchanged. Every "code" is a string: "1" success, "0" failure with a msg.
 * Test sources only; not part of the app.
 */
package com.calridor.wharf.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WharfServer {

    public static final String APPLY = "申请排期";
    public static final String BERTH1 = "泊位1排期";
    public static final String BERTH2 = "泊位2排期";
    private static final String[] QUEUES = {APPLY, BERTH1, BERTH2};
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String HOSTS = "dns:wharf.example,dns:wharf-server.example,dns:wharf-api.example,dns:cargo-port.example,dns:cargo-api.example";
    private static final String PASSWORD = "changeit";

    static class Account {
        String password;
        final List<Integer> ports;
        final List<String> authorities;

        Account(String password, List<Integer> ports, List<String> authorities) {
            this.password = password;
            this.ports = ports;
            this.authorities = authorities;
        }
    }

    static class Ship {
        final int id;
        final int userId;
        final int portId;
        final String name;
        final String location;
        final int loadState;

        Ship(int id, int userId, int portId, String name, String location, int loadState) {
            this.id = id;
            this.userId = userId;
            this.portId = portId;
            this.name = name;
            this.location = location;
            this.loadState = loadState;
        }
    }

    /** One schedule; queue is null once it has left (sent off or cancelled). */
    static class Schedule {
        int id;
        int portId;
        String queue;
        Ship ship;
        String typeId;
        String paiNo;
        String financialAudit;
        String financeStyle;
        String payStyle;
        String dun;
        String createDate;
        String reportDate;
        String confirmDate;
        String contactPhone;
        String portStop;
        String customer;
        String salesman;
        String note;
        List<Map<String, String>> cargo;
        String state = "排队中";
        String cancelReason;
        String actualShu;
    }

    /** Tonnes of one cargo shipped from a port on a day. */
    static class Shipment {
        final int portId;
        final String cargo;
        final LocalDate date;
        final double tonnes;

        Shipment(int portId, String cargo, LocalDate date, double tonnes) {
            this.portId = portId;
            this.cargo = cargo;
            this.date = date;
            this.tonnes = tonnes;
        }
    }

    private final Gson gson = new Gson();
    private final HttpsServer server;
    private final ServerSocket tunnel;
    final Map<String, Account> accounts = new HashMap<>();
    final Map<Integer, Map<String, String>> ports = new TreeMap<>();
    final Map<Integer, String> polygons = new HashMap<>();
    final Map<Integer, String> users = new TreeMap<>();
    final List<Ship> ships = new ArrayList<>();
    final List<Map<String, String>> cargoKinds = new ArrayList<>();
    final Map<Integer, Schedule> schedules = new HashMap<>();
    final Map<String, List<Schedule>> queues = new HashMap<>();
    final Map<String, String> berthTimes = new HashMap<>();
    final List<Map<String, Object>> notices = new ArrayList<>();
    final List<Shipment> shipments = new ArrayList<>();
    private int nextId = 100;

    private WharfServer() throws IOException {
        seed();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        server.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            try {
                while (true) {
                    Socket app = tunnel.accept();
                    daemon(() -> tunnel(app));
                }
            } catch (IOException stopped) {
                // the tunnel was closed by stop()
            }
        });
    }

    /** Starts a freshly seeded server and points the JVM's HTTPS proxy at its tunnel. */
    public static WharfServer start() throws IOException {
        WharfServer wharf = new WharfServer();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(wharf.tunnel.getLocalPort()));
        return wharf;
    }

    public void stop() {
        server.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** The server's TLS context; the key is made on the first call and set as the JVM's trust store. */
    private static synchronized SSLContext tls() throws IOException {
        String store = System.getProperty("javax.net.ssl.trustStore", "");
        if (!store.endsWith("wharf-tls.p12")) {
            store = Files.createTempDirectory("wharf").resolve("wharf-tls.p12").toString();
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            try {
                new ProcessBuilder(keytool, "-genkeypair", "-alias", "wharf", "-keyalg", "RSA", "-keysize", "2048",
                        "-validity", "3650", "-dname", "CN=wharf.example", "-ext", "SAN=" + HOSTS, "-keystore", store,
                        "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start().waitFor();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            System.setProperty("javax.net.ssl.trustStore", store);
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        try (InputStream in = new FileInputStream(store)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD.toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance("SunX509");
            managers.init(keys, PASSWORD.toCharArray());
            // The JVM's first provider: under Robolectric that is Conscrypt, beside which SunJSSE's engine can't start.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Answers the app's CONNECT and passes its bytes to the server and back until either side closes. */
    private void tunnel(Socket app) {
        try (Socket client = app; Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int tail = 0, b; tail != 0x0d0a0d0a && (b = in.read()) != -1; ) {
                tail = tail << 8 | b;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = daemon(() -> pipe(upstream, client));
            pipe(client, upstream);
            back.join();
        } catch (IOException | InterruptedException closed) {
            // the app or the server went away
        }
    }

    private static Thread daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException closed) {
            // either side closed
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".jhtml", "");
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String json = answer(name, params);
        byte[] bytes = (json == null ? "" : json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(json == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one request, as the app would get it; null for an unknown endpoint. */
    public synchronized String answer(String name, Map<String, String> p) {
        Object result;
        try {
            result = dispatch(name, p);
        } catch (RuntimeException e) {
            result = fail("请求参数错误");
        }
        return result == null ? null : gson.toJson(result);
    }

    private Object dispatch(String name, Map<String, String> p) {
        switch (name) {
            case "sys_login": return login(p.get("username"), p.get("password"));
            case "update_password": return updatePassword(p);
            case "getportdetail": return port(p.get("portid"));
            case "update_port": return updatePort(p);
            case "list": return list(p.get("paitype"), Integer.parseInt(p.get("gangkou")), Integer.parseInt(p.get("pageNumber")));
            case "getsc": return details(schedule(p.get("scid")));
            case "confirmation": return confirm(schedule(p.get("scid")), p.get("bo"), p.get("pai_no"));
            case "cancel": return cancel(schedule(p.get("scid")), "扣款取消", p.get("cancel_reason"));
            case "refundDeletad": return cancel(schedule(p.get("scid")), "退款取消", p.get("cancel_reason"));
            case "updown": return move(schedule(p.get("scid")), p.get("type"), p.get("number"));
            case "setstartime":
                berthTimes.put(p.get("gangkou") + p.get("paitype"), p.get("time"));
                return ok();
            case "next": return sail(schedule(p.get("scid")), p.get("shu"));
            case "portnotice": return notices(Integer.parseInt(p.get("portid")));
            case "getnotice": return notice(p.get("noticeid"));
            case "aom_notice": return saveNotice(p);
            case "del_notice": return deleteNotice(p);
            case "count_sum": return countSum(p);
            case "count_method": return countMethod(p);
            case "portMap": return shipMap(Integer.parseInt(p.get("gangkou")), "", Integer.parseInt(p.get("page")), Integer.parseInt(p.get("limit")));
            case "portMapid": return shipMap(Integer.parseInt(p.get("gangkou")), p.get("ship_name"), 1, Integer.MAX_VALUE);
            case "fuzzy": return fuzzy(p.get("phone"));
            case "gettheship": return userShips(Integer.parseInt(p.get("useid")));
            case "getportc": return result("data", map("cargos", cargoKinds));
            case "ppai": return addSchedule(p);
            default: return null;
        }
    }

    // ---- accounts and ports ----

    private Object login(String username, String password) {
        Account account = accounts.get(username);
        if (account == null || !account.password.equals(password)) {
            return fail("用户名或密码错误");
        }
        List<Object> list = new ArrayList<>();
        for (int id : account.ports) {
            list.add(map("id", id, "port_name", ports.get(id).get("port_name")));
        }
        return result("admin", map("username", username), "ports", list, "authorties", account.authorities);
    }

    private Object updatePassword(Map<String, String> p) {
        Account account = accounts.get(p.get("username"));
        if (account == null || !account.password.equals(p.get("password"))) {
            return fail("原密码错误");
        }
        if (p.get("new_password") == null || p.get("new_password").isEmpty()) {
            return fail("请输入新密码");
        }
        account.password = p.get("new_password");
        return ok();
    }

    private static final String[] PORT_FIELDS = {"shu", "phone", "contact", "handling_style", "boshu", "operator_name", "operator_phone", "port_introduce"};

    private Object port(String portId) {
        Map<String, String> port = ports.get(Integer.parseInt(portId));
        return port == null ? fail("码头不存在") : result("port", port);
    }

    private Object updatePort(Map<String, String> p) {
        Map<String, String> port = ports.get(Integer.parseInt(p.get("portid")));
        if (port == null) {
            return fail("码头不存在");
        }
        for (String field : PORT_FIELDS) {
            if (p.containsKey(field)) {
                port.put(field, p.get(field));
            }
        }
        port.put("ModifyDate", LocalDateTime.now().format(TIME));
        return ok();
    }

    // ---- schedules ----

    private List<Schedule> queue(int portId, String paitype) {
        return queues.computeIfAbsent(portId + paitype, k -> new ArrayList<>());
    }

    private Schedule schedule(String scid) {
        Schedule schedule = schedules.get(Integer.parseInt(scid));
        if (schedule == null) {
            throw new IllegalArgumentException("no schedule " + scid);
        }
        return schedule;
    }

    /** What a queue row shows as its state: the berth's start time once set. */
    private String sdate(Schedule s) {
        if (APPLY.equals(s.queue)) {
            return "待确认";
        }
        String time = s.queue == null ? null : berthTimes.get(s.portId + s.queue);
        return time != null ? time : s.state;
    }

    private Map<String, Object> row(Schedule s) {
        return map("id", s.id, "type_id", s.typeId, "pai_no", s.paiNo, "financial_audit", s.financialAudit,
                "pay_style", s.payStyle, "ship_dun", s.dun, "ship_name", s.ship.name, "ship_user_id", s.ship.userId,
                "sdate", sdate(s), "date", s.reportDate, "bo", bo(s), "sch_cargo", s.cargo);
    }

    private static String bo(Schedule s) {
        return BERTH1.equals(s.queue) ? "1" : BERTH2.equals(s.queue) ? "2" : null;
    }

    private Object list(String paitype, int portId, int page) {
        List<Schedule> queue = queue(portId, paitype);
        List<Object> content = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(queue.size(), page * PAGE_SIZE); i++) {
            content.add(row(queue.get(i)));
        }
        int totalPages = (queue.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        return result("page", map("content", content, "totalPages", totalPages, "total", queue.size()));
    }

    private Object details(Schedule s) {
        Map<String, Object> data = row(s);
        data.putAll(map("ship_user_name", users.get(s.ship.userId).split(",")[1],
                "ship_user_phone", users.get(s.ship.userId).split(",")[0], "user_name", s.customer,
                "finance_style", s.financeStyle, "salesman", s.salesman, "CreateDate", s.createDate,
                "report_date", s.reportDate, "confirm_date", s.confirmDate, "contact_phone", s.contactPhone,
                "port_stop", s.portStop, "note", s.note, "state_id", s.state, "actual_shu", s.actualShu,
                "cancel_reason", s.cancelReason));
        return result("data", data);
    }

    private Object confirm(Schedule s, String bo, String paiNo) {
        if (!APPLY.equals(s.queue)) {
            return fail("该排期已确认");
        }
        if (!"1".equals(bo) && !"2".equals(bo) || paiNo == null || paiNo.isEmpty()) {
            return fail("请选择泊位并输入排号");
        }
        queue(s.portId, APPLY).remove(s);
        s.queue = "1".equals(bo) ? BERTH1 : BERTH2;
        s.paiNo = paiNo;
        s.confirmDate = LocalDateTime.now().format(TIME);
        queue(s.portId, s.queue).add(s);
        return ok();
    }

    private Object cancel(Schedule s, String state, String reason) {
        if (s.queue == null) {
            return fail("该排期已不在队列中");
        }
        queue(s.portId, s.queue).remove(s);
        s.queue = null;
        s.state = state;
        s.cancelReason = reason;
        return ok();
    }

    private Object move(Schedule s, String type, String number) {
        int n;
        try {
            n = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n <= 0 || s.queue == null || !("上".equals(type) || "下".equals(type))) {
            return fail("请输入正确的位数");
        }
        List<Schedule> queue = queue(s.portId, s.queue);
        int from = queue.indexOf(s);
        int to = "上".equals(type) ? Math.max(0, from - n) : Math.min(queue.size() - 1, from + n);
        queue.remove(from);
        queue.add(to, s);
        return ok();
    }

    private Object sail(Schedule s, String shu) {
        if (s.queue == null || APPLY.equals(s.queue)) {
            return fail("该船舶不在泊位队列中");
        }
        queue(s.portId, s.queue).remove(s);
        s.queue = null;
        s.state = "已离港";
        s.actualShu = shu;
        for (Map<String, String> cargo : s.cargo) {
            shipments.add(new Shipment(s.portId, cargo.get("schedule_name"), LocalDate.now(), tonnes(cargo)));
        }
        return ok();
    }

    /** Tonnes of one cargo row: 方 are converted with the cargo kind's conversion. */
    private double tonnes(Map<String, String> cargo) {
        double shu = Double.parseDouble(cargo.get("shu"));
        return "方".equals(cargo.get("conversion")) ? shu * conversion(cargo.get("schedule_name")) : shu;
    }

    private double conversion(String cargoName) {
        for (Map<String, String> kind : cargoKinds) {
            if (kind.get("cargo_name").equals(cargoName)) {
                return Double.parseDouble(kind.get("cargo_conversion"));
            }
        }
        return 1;
    }

    private Object addSchedule(Map<String, String> p) {
        Ship ship = null;
        for (Ship candidate : ships) {
            if (String.valueOf(candidate.id).equals(p.get("ship_id"))) {
                ship = candidate;
            }
        }
        if (ship == null || !String.valueOf(ship.userId).equals(p.get("user_id"))) {
            return fail("请选择排船用户及其船舶");
        }
        List<Map<String, String>> cargo = new ArrayList<>();
        for (Map<String, Object> row : gson.<List<Map<String, Object>>>fromJson(p.get("cargoList"), new TypeToken<List<Map<String, Object>>>() {
        }.getType())) {
            cargo.add(cargoRow(String.valueOf(row.get("schedule_name")), String.valueOf(row.get("type")),
                    String.valueOf(row.get("specifications")), String.valueOf(row.get("shu")), String.valueOf(row.get("conversion"))));
        }
        Schedule s = newSchedule(Integer.parseInt(p.get("port_id")), APPLY, ship, p.get("type_id"), null, "2", cargo);
        s.dun = p.get("dun");
        s.contactPhone = p.get("contact_phone");
        s.reportDate = p.get("report_date");
        s.portStop = p.get("port_stop");
        s.customer = p.get("customer");
        s.salesman = p.get("salesman");
        s.note = p.get("note");
        return ok();
    }

    // ---- notices ----

    private Object notices(int portId) {
        List<Object> list = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Map<String, Object> notice = notices.get(i);
            if (notice.get("portid").equals(portId)) {
                list.add(map("id", notice.get("id"), "notice_title", notice.get("notice_title"), "createDate", notice.get("createDate")));
            }
        }
        return result("notices", list);
    }

    private Map<String, Object> findNotice(String id) {
        for (Map<String, Object> notice : notices) {
            if (String.valueOf(notice.get("id")).equals(id)) {
                return notice;
            }
        }
        return null;
    }

    private Object notice(String id) {
        Map<String, Object> notice = findNotice(id);
        return notice == null ? fail("公告不存在") : result("notice", notice);
    }

    private Object saveNotice(Map<String, String> p) {
        String title = p.get("notice_title");
        if (title == null || title.trim().isEmpty()) {
            return fail("请输入公告标题");
        }
        Map<String, Object> notice;
        if (p.containsKey("noticeid")) {
            notice = findNotice(p.get("noticeid"));
            if (notice == null) {
                return fail("公告不存在");
            }
        } else {
            notice = addNotice(Integer.parseInt(p.get("portid")), LocalDateTime.now());
        }
        notice.put("notice_title", title);
        notice.put("notice_content", p.get("notice_content"));
        return ok();
    }

    private Map<String, Object> addNotice(int portId, LocalDateTime created) {
        Map<String, Object> notice = map("id", nextId++, "portid", portId, "createDate", created.format(TIME));
        notices.add(notice);
        return notice;
    }

    private Object deleteNotice(Map<String, String> p) {
        Map<String, Object> notice = findNotice(p.get("noticeid"));
        if (notice == null || !String.valueOf(notice.get("portid")).equals(p.get("portid"))) {
            return fail("公告不存在");
        }
        notices.remove(notice);
        return ok();
    }

    // ---- statistics ----

    /** The day of "yyyy-M-d H:m:s", unpadded, with one or more spaces before the time. */
    private static LocalDate day(String time) {
        String[] parts = time.trim().split("\\s+")[0].split("-");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private List<Shipment> shipped(Map<String, String> p) {
        LocalDate start = day(p.get("startTime"));
        LocalDate end = day(p.get("endTime"));
        List<Shipment> list = new ArrayList<>();
        for (Shipment s : shipments) {
            if (String.valueOf(s.portId).equals(p.get("gangkou")) && !s.date.isBefore(start) && !s.date.isAfter(end)) {
                list.add(s);
            }
        }
        return list;
    }

    private Object countSum(Map<String, String> p) {
        Map<String, Double> sums = new LinkedHashMap<>();
        for (Shipment s : shipped(p)) {
            sums.merge(s.cargo, s.tonnes, Double::sum);
        }
        List<Object> data = new ArrayList<>();
        sums.forEach((cargo, tonnes) -> data.add(map("cargo_name", cargo, "quantity_sum", tonnes,
                "quantity_sum_fang", tonnes / conversion(cargo))));
        return result("data", data);
    }

    private Object countMethod(Map<String, String> p) {
        Map<LocalDate, Double> sums = new TreeMap<>();
        for (Shipment s : shipped(p)) {
            if (s.cargo.equals(p.get("cargoName"))) {
                sums.merge(s.date, s.tonnes, Double::sum);
            }
        }
        List<Object> data = new ArrayList<>();
        sums.forEach((date, tonnes) -> data.add(map("date", date.toString(), "detailed_quantity", tonnes)));
        return result("data", data);
    }

    // ---- ships and users ----

    private Object shipMap(int portId, String name, int page, int limit) {
        List<Object> data = new ArrayList<>();
        for (Ship ship : ships) {
            if (ship.portId == portId && ship.name.contains(name)) {
                data.add(map("_location", ship.location, "_name", ship.name, "mapflag_style", ship.loadState));
            }
        }
        int from = Math.min(data.size(), (page - 1) * limit);
        return result("data", data.subList(from, Math.min(data.size(), from + limit)), "port_polygon", polygons.get(portId));
    }

    private Object fuzzy(String phone) {
        List<Object> use = new ArrayList<>();
        users.forEach((id, user) -> {
            if (user.split(",")[0].contains(phone)) {
                use.add(map("id", id, "user_phone", user.split(",")[0]));
            }
        });
        return result("use", use);
    }

    private Object userShips(int userId) {
        List<Object> data = new ArrayList<>();
        for (Ship ship : ships) {
            if (ship.userId == userId) {
                data.add(map("id", ship.id, "ship_name", ship.name));
            }
        }
        return data.isEmpty() ? fail("该用户暂无船舶") : result("data", data);
    }

    // ---- answers ----

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> result(Object... keysAndValues) {
        Map<String, Object> map = map("code", "1", "msg", "成功");
        map.putAll(WharfServer.<Object>map(keysAndValues));
        return map;
    }

    private static Map<String, Object> ok() {
        return result();
    }

    private static Map<String, Object> fail(String msg) {
        return map("code", "0", "msg", msg);
    }

    // ---- seed ----

    private static Map<String, String> cargoRow(String name, String type, String spec, String shu, String unit) {
        return map("schedule_name", name, "type", type, "specifications", spec, "shu", shu, "conversion", unit);
    }

    private Schedule newSchedule(int portId, String queue, Ship ship, String typeId, String paiNo, String audit, List<Map<String, String>> cargo) {
        Schedule s = new Schedule();
        s.id = nextId++;
        s.portId = portId;
        s.queue = queue;
        s.ship = ship;
        s.typeId = typeId;
        s.paiNo = paiNo;
        s.financialAudit = audit;
        s.financeStyle = audit;
        s.payStyle = "2".equals(typeId) ? "500" : "0";
        s.cargo = cargo;
        double dun = 0;
        for (Map<String, String> row : cargo) {
            dun += tonnes(row);
        }
        s.dun = String.valueOf(dun);
        s.createDate = LocalDateTime.now().minusDays(2).format(TIME);
        s.reportDate = LocalDate.now().toString() + " 08:00";
        s.confirmDate = paiNo == null ? "" : LocalDateTime.now().minusDays(1).format(TIME);
        s.contactPhone = users.get(ship.userId).split(",")[0];
        s.portStop = "南京港";
        s.customer = users.get(ship.userId).split(",")[1];
        s.salesman = "李明";
        s.note = "";
        schedules.put(s.id, s);
        queue(portId, queue).add(s);
        return s;
    }

    private void seed() {
        accounts.put("admin", new Account("123456", List.of(1, 2), List.of("admin:view", "admin:leave")));
        accounts.put("zhangsan", new Account("123456", List.of(3), List.of("admin:view")));
        String[][] portSeed = {{"芜湖港一号码头", "118.3700,31.3300"}, {"马鞍山港码头", "118.5000,31.6900"}, {"铜陵港码头", "117.8100,30.9400"}};
        for (int i = 0; i < portSeed.length; i++) {
            int id = i + 1;
            Map<String, String> port = new LinkedHashMap<>();
            port.put("id", String.valueOf(id));
            port.put("port_name", portSeed[i][0]);
            String[] values = {"5000", "0553-8800" + id, "王经理", "散货、袋装", "2", "陈工", "1395530000" + id, portSeed[i][0] + "，长江沿岸散货码头"};
            for (int f = 0; f < PORT_FIELDS.length; f++) {
                port.put(PORT_FIELDS[f], values[f]);
            }
            port.put("CreateDate", "2017-05-01 09:00:00");
            ports.put(id, port);
            double lng = Double.parseDouble(portSeed[i][1].split(",")[0]);
            double lat = Double.parseDouble(portSeed[i][1].split(",")[1]);
            polygons.put(id, String.format("%.4f,%.4f;%.4f,%.4f;%.4f,%.4f;%.4f,%.4f;",
                    lng - 0.004, lat - 0.003, lng + 0.004, lat - 0.003, lng + 0.004, lat + 0.003, lng - 0.004, lat + 0.003));
        }
        users.put(1, "13800000001,王船东");
        users.put(2, "13800000002,刘船东");
        users.put(3, "13900000003,赵船东");
        users.put(4, "13900000004,孙船东");
        String[] shipNames = {"皖芜湖货1001", "皖芜湖货1002", "皖芜湖货1003", "皖马货2001", "皖马货2002", "皖铜货3001", "苏南京货5001", "苏南京货5002"};
        for (int i = 0; i < shipNames.length; i++) {
            int portId = i < 6 ? 1 : 2;
            String location = String.format("%.4f,%.4f", (portId == 1 ? 118.3700 : 118.5000) + 0.001 * (i % 4 - 1.5),
                    (portId == 1 ? 31.3300 : 31.6900) + 0.001 * (i % 3 - 1));
            ships.add(new Ship(i + 1, i / 3 + 1, portId, shipNames[i], location, i % 3 + 1));
        }
        cargoKinds.add(map("cargo_name", "黄沙", "cargo_style", "散货", "cargo_specifications", "一类,二类,三类", "cargo_conversion", "1.5"));
        cargoKinds.add(map("cargo_name", "石子", "cargo_style", "散货", "cargo_specifications", "一类,二类,三类,四类", "cargo_conversion", "1.6"));
        cargoKinds.add(map("cargo_name", "水泥", "cargo_style", "袋装", "cargo_specifications", null, "cargo_conversion", "1.2"));

        for (int i = 0; i < 3; i++) {
            newSchedule(1, APPLY, ships.get(i), String.valueOf(i + 1), null, String.valueOf(2 - i),
                    new ArrayList<>(List.of(cargoRow("黄沙", "散货", "1", String.valueOf(300 + 100 * i), "吨"))));
        }
        for (int i = 0; i < 12; i++) {
            boolean unconfirmed = i % 4 == 3;
            newSchedule(1, BERTH1, ships.get(i % 6), String.valueOf(i % 3 + 1), unconfirmed ? null : String.valueOf(i + 1),
                    unconfirmed && i > 3 ? "2" : "1",
                    new ArrayList<>(List.of(cargoRow("石子", "散货", String.valueOf(i % 4 + 1), String.valueOf(200 + 10 * i), "吨"),
                            cargoRow("水泥", "袋装", "-1", "100", "方"))));
        }
        for (int i = 0; i < 3; i++) {
            newSchedule(1, BERTH2, ships.get(3 + i), String.valueOf(i + 1), String.valueOf(i + 1), "1",
                    new ArrayList<>(List.of(cargoRow("水泥", "袋装", "-1", String.valueOf(150 + 50 * i), "吨"))));
        }
        newSchedule(2, APPLY, ships.get(6), "1", null, "2", new ArrayList<>(List.of(cargoRow("黄沙", "散货", "2", "400", "吨"))));
        newSchedule(2, BERTH1, ships.get(7), "1", "1", "1", new ArrayList<>(List.of(cargoRow("黄沙", "散货", "3", "260", "吨"))));

        String[][] noticeSeed = {{"关于春节期间码头作业安排的通知", "春节期间码头正常作业，请各船东提前报港。"},
                {"大风天气停止装卸作业通知", "受大风影响，今日下午暂停装卸作业。"}};
        for (int i = 0; i < noticeSeed.length; i++) {
            Map<String, Object> notice = addNotice(1, LocalDateTime.now().minusDays(10 - i));
            notice.put("notice_title", noticeSeed[i][0]);
            notice.put("notice_content", noticeSeed[i][1]);
        }

        LocalDate today = LocalDate.now();
        shipments.add(new Shipment(1, "黄沙", LocalDate.of(2018, 3, 5), 600));
        shipments.add(new Shipment(1, "石子", LocalDate.of(2018, 3, 5), 320));
        shipments.add(new Shipment(1, "黄沙", LocalDate.of(2018, 6, 12), 450));
        shipments.add(new Shipment(1, "水泥", LocalDate.of(2018, 11, 20), 240));
        shipments.add(new Shipment(1, "黄沙", today.minusDays(7), 300));
        shipments.add(new Shipment(1, "石子", today.minusDays(3), 160));
        shipments.add(new Shipment(1, "水泥", today.minusMonths(1).withDayOfMonth(15), 120));
        shipments.add(new Shipment(2, "黄沙", LocalDate.of(2017, 8, 1), 500));
    }
}
