/*
 * Stand-in for the school's HTTP server ("web-service"), for development and tests only. It keeps the
 * state in memory, seeded at start from school.json, answers the app's API calls in the envelope
 * {"e","message","result"}, stores uploads and serves them back, and answers the web pages.
 * There is no SMS service (codes are printed) and no payment service (no order is ever marked paid).
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class SchoolServer {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("BusUser/isMobile", "BusUser/getCode",
            "BusUser/userLogin", "BusUser/userLoginByPassword"));
    static final String DATA = "\0data", NAME = "\0name", TYPE = "\0type";

    /** One row of state: a JSON object. */
    public static class Row extends LinkedHashMap<String, Object> {
        public String s(String k) { Object v = get(k); return v == null ? "" : v.toString(); }
        Row with(Object... kv) { for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]); return this; }
    }

    final Gson g = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, List<Row>> tables;
    final JsonObject cfg;
    final Map<String, String> sessions = new HashMap<>(), codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    final HttpServer http;
    KeyPair rsa;
    int seq = 1000;
    Row me;
    Map<String, String> params;

    public static SchoolServer start(int port) {
        try { return new SchoolServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    SchoolServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(SchoolServer.class.getResourceAsStream("/schoolserver/school.json"), UTF_8)) {
            cfg = JsonParser.parseReader(r).getAsJsonObject();
        }
        tables = g.fromJson(cfg.remove("tables"), new TypeToken<Map<String, List<Row>>>() {}.getType());
        tables.values().forEach(l -> l.forEach(SchoolServer::fix));
        cfg.getAsJsonObject("static").entrySet().forEach(e -> files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString())));
        for (Row e : tb("exams")) for (Row st : tb("students")) if (ids(e.s("classIds")).contains(st.s("classId"))) {
            List<Row> l = new ArrayList<>();
            for (String sub : ids(e.s("subjects")))
                l.add(new Row().with("name", sub, "score", String.valueOf(60 + Math.floorMod((e.s("id") + st.s("id") + sub).hashCode(), 41))));
            tb("scores").add(new Row().with("id", e.s("id") + "-" + st.s("id"), "studentId", st.s("id"), "name", e.s("name"), "kind", e.s("kind"),
                    "createTime", e.s("createTime"), "isRead", 0, "teacherEncourage", e.s("teacherEncourage"), "text", "", "list", l));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] a) {
        SchoolServer s = start(Integer.getInteger("school.port", 18888));
        System.out.println("School server stand-in on http://127.0.0.1:" + s.port() + "/web-service/");
    }

    /** The last login code "sent" to this phone (the SMS inbox for tests). */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    /** Publishes a newer build, as the school would: getAppLastVersion answers it from now on. */
    public synchronized void publish(int innerVersion, String externalVersion) {
        cfg.getAsJsonObject("version").addProperty("innerVersion", innerVersion);
        cfg.getAsJsonObject("version").addProperty("externalVersion", externalVersion);
    }

    /** A table of the state as JSON (read only), e.g. "leaves", "comments", "files", "orders". */
    public synchronized String dump(String table) { return g.toJson(tables.get(table)); }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath(), ct = "application/json;charset=UTF-8";
        byte[] out;
        int code = 200;
        try {
            Map<String, String> form = form(ex);
            if (p.startsWith("/web-service/app/")) {
                synchronized (this) { params = form; out = g.toJson(api(p.substring(17), ex)).getBytes(UTF_8); }
            } else if (p.startsWith("/web-service/")) {
                String h;
                synchronized (this) { h = html(p.substring(13), form.getOrDefault("newsId", "")); }
                ct = "text/html;charset=UTF-8";
                if (h == null) { code = 404; h = "<p>404</p>"; }
                out = h.getBytes(UTF_8);
            } else {
                synchronized (this) { out = files.get(p); }
                ct = Optional.ofNullable(URLConnection.guessContentTypeFromName(p)).orElse("application/octet-stream");
                if (out == null) { code = 404; out = new byte[0]; }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = g.toJson(env("500", "服务器异常: " + e, null)).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", ct);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        byte[] b = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type"), q = ex.getRequestURI().getRawQuery();
        if (ct != null && ct.startsWith("multipart/")) multipart(new String(b, ISO_8859_1), ct, m);
        else decode(new String(b, UTF_8), m);
        if (q != null) decode(q, m);
        return m;
    }

    static void decode(String s, Map<String, String> m) {
        for (String kv : s.split("&")) if (!kv.isEmpty()) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** Fields go into m; the file (the first part with a filename, else the part "file") goes under DATA/NAME/TYPE. */
    static void multipart(String body, String ct, Map<String, String> m) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) return;
        for (String part : body.split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attr(head, "(?<![a-z])name"), fn = attr(head, "filename");
            Matcher tm = Pattern.compile("(?i)content-type:\\s*([^\\s;]+)").matcher(head);
            if ((fn != null || "file".equals(name)) && !m.containsKey(NAME)) {
                m.put(DATA, data);
                m.put(NAME, fn == null ? "" : fn);
                m.put(TYPE, tm.find() ? tm.group(1) : "");
            } else if (name != null) m.put(name, new String(data.getBytes(ISO_8859_1), UTF_8));
        }
    }

    static String attr(String head, String a) {
        Matcher m = Pattern.compile("(?i)" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    String html(String page, String newsId) {
        String title = page, body;
        if (page.equals("newsView")) {
            Row n = row("news", newsId);
            if (n == null) return null;
            title = n.s("title");
            body = "<h2>" + title + "</h2><p>" + n.s("createTime") + "</p>" + n.s("content");
        } else {
            JsonElement e = cfg.getAsJsonObject("pages").get(page);
            if (e == null) return null;
            body = e.getAsString();
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- API

    Object api(String a, HttpExchange ex) throws Exception {
        me = null;
        for (String c : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList()))
            for (String kv : c.split(";")) if (kv.trim().startsWith("SID=")) me = row("users", sessions.get(kv.trim().substring(4)));
        if (me == null && !OPEN.contains(a)) return env("-1", "请先登录", null);
        String my = me == null ? "" : me.s("id");
        switch (a) {
            // ---- account
            case "BusUser/isMobile":
                return user(q("phone"), null) != null ? ok(null) : no("该手机号未绑定");
            case "BusUser/getCode": {
                if (user(q("phone"), null) == null) return no("该手机号未绑定");
                String c = String.format("%06d", rnd.nextInt(1000000));
                codes.put(q("phone"), c);
                System.out.println("[SMS] to " + q("phone") + ": code " + c);
                return ok(null);
            }
            case "BusUser/userLogin":
            case "BusUser/userLoginByPassword": {
                Row u = user(q("phone"), q("type"));
                boolean pw = a.endsWith("Password");
                if (u == null) return no("账号不存在");
                if (pw ? !u.s("password").equals(q("password")) : !q("code").equals(codes.get(q("phone"))))
                    return no(pw ? "密码错误" : "验证码错误");
                String sid = new BigInteger(130, rnd).toString(32);
                sessions.put(sid, u.s("id"));
                ex.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
                me = u;
                return ok(new Row().with("id", u.s("id"), "userName", u.s("name"), "isTeacherDirector", director() ? 1 : 0,
                        "status", u.s("status"), "list", map(kids(), s -> new Row().with("studentId", s.s("id"), "name", s.s("name")))));
            }
            case "file/uploadFile":
            case "file/appUpload": {
                if (!params.containsKey(DATA)) return no("没有文件");
                String n = params.get(NAME), ty = params.get(TYPE), id = id();
                String ext = n.contains(".") ? n.substring(n.lastIndexOf('.') + 1) : ty.contains("/") ? ty.substring(ty.indexOf('/') + 1) : "dat";
                String path = "/upload/" + id + "." + ext.replaceAll("\\W", "");
                files.put(path, params.get(DATA).getBytes(ISO_8859_1));
                tb("files").add(new Row().with("id", id, "path", path, "name", n, "size", files.get(path).length, "userId", my));
                return ok(new Row().with("id", id));
            }
            case "BusUser/bindStudent": {
                Row[] bs = g.fromJson(q("json"), Row[].class);
                if (bs == null) return no("没有照片");
                for (Row b : bs) { Row s = row("students", b.s("studentId")); if (s != null) s.put("photo", paths(b.s("photoId"))); }
                me.put("status", "1");
                return ok("绑定成功");
            }
            case "BusUser/bindteacher":
                me.put("photo", paths(q("photoId")));
                me.put("status", "1");
                return ok("绑定成功");
            case "BusUser/findStudents":
                return ok(map(kids(), this::student));
            case "BusUser/findStudentsByTeacherId":
                return ok(map(myStudents(), this::student));
            case "BusUser/updatePassword":
                me.put("password", q("password"));
                return env("0", "密码修改成功，请重新登录", null);
            case "BusUser/getAppLastVersion": {
                Row v = g.fromJson(cfg.get("version"), Row.class);
                fix(v);
                v.put("downloadUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + v.s("downloadUrl"));
                return ok(v);
            }
            // ---- home, profile, notices
            case "index/findAllBanner":
                return ok(sel("banners", b -> b.s("type").equals(q("type"))));
            case "index/getPatriarchMySelfInfo":
                return ok(new Row().with("phone", me.s("phone"), "name", me.s("name"), "list", map(kids(), s -> student(s).with("num",
                        ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s.s("validUntil")))))));
            case "index/getTeacherMySelfInfo": {
                List<Row> tc = todayClocks();
                return ok(new Row().with("phone", me.s("phone"), "name", me.s("name"), "isDirector", director() ? 1 : 0, "position", me.s("position"),
                        "className", classNames(), "studentNum", myStudents().size(), "leaveNum", count(tc, "2"), "normalNum", count(tc, "1"),
                        "exceptionNum", count(tc, "0")));
            }
            case "patriarch/news/findNews":
                return ok(pg(desc(sel("news", n -> n.s("type").equals(q("type"))), "createTime")));
            case "patriarch/news/findPhone":
                return ok(tb("phones"));
            case "message/findMessage":
                return ok(pg(desc(sel("messages", m -> m.s("parentId").equals(my)), "createTime")));
            // ---- scores, summary, timetable
            case "patriarch/news/findCoursesByType":
                return ok(map(desc(sel("scores", s -> s.s("studentId").equals(q("studentId"))), "createTime"),
                        s -> new Row().with("id", s.s("id"), "name", s.s("name"))));
            case "patriarch/news/getStudentScoreByScoreId": {
                Row s = row("scores", q("scoreId"));
                if (s == null) return no("没有成绩");
                Row r = new Row();
                r.putAll(s);
                return ok(r.with("teacherPhoto", head(row("students", s.s("studentId")).s("classId")).s("photo")));
            }
            case "patriarch/news/checkAndApprove": {
                Row s = row("scores", q("scoreId"));
                if (s == null) return no("没有成绩");
                s.put("isRead", 1);
                return env("0", "审阅成功", null);
            }
            case "teacher/scoreComment/sendComment": {
                Row s = row("scores", q("scoreId"));
                if (s == null) return no("没有成绩");
                s.with("teacherEncourage", paths(q("fileId")), "text", q("text"), "teacherId", my);
                return env("0", "发送成功", null);
            }
            case "patriarch/statistics/statisticsAttendance": {
                Row st = row("students", q("studentId"));
                if (st == null) return no("没有该学生");
                String y = String.valueOf(LocalDate.now().getYear());
                Predicate<Row> of = r -> r.s("studentId").equals(st.s("id"));
                List<Row> sc = sel("scores", of);
                Map<String, List<Integer>> subj = new LinkedHashMap<>();
                Map<String, Long> kinds = sc.stream().collect(Collectors.groupingBy(s -> s.s("kind"), LinkedHashMap::new, Collectors.counting()));
                for (Row s : sc) for (Object o : (List<?>) s.get("list")) {
                    Map<?, ?> m = (Map<?, ?>) o;
                    subj.computeIfAbsent((String) m.get("name"), k -> new ArrayList<>()).add(Integer.parseInt((String) m.get("score")));
                }
                return ok(new Row().with("date", y, "student", student(st),
                        "statisticsAttendance", new Row().with("countAbsence", sel("clocks", of.and(c -> c.s("clockTime").startsWith(y)
                                && (c.s("status").equals("0") || c.s("status").equals("3")))).size(),
                                "countLeave", Math.round(sel("leaves", of).stream().mapToDouble(l -> Double.parseDouble(l.s("totalTime"))).sum())),
                        "statisticsExaminations", kinds.entrySet().stream().map(e -> new Row().with("name", e.getKey(), "examinationsNum", e.getValue())).collect(Collectors.toList()),
                        "statisticsScore", subj.entrySet().stream().map(e -> new Row().with("name", e.getKey(),
                                "maxScore", Collections.max(e.getValue()),
                                "avgScore", Math.round(e.getValue().stream().mapToInt(i -> i).average().orElse(0)))).collect(Collectors.toList())));
            }
            case "teacher/homework/getClassInfo":
                return ok(myClasses().stream().map(c -> new Row().with("id", c, "name", row("classes", c).s("name"))).collect(Collectors.toList()));
            case "teacher/course/findCourse":
            case "patriarch/course/findCourse": {
                Row c = row("classes", q("classId"));
                if (c == null) return no("没有该班级");
                List<Row> l = new ArrayList<>();
                List<?> days = (List<?>) c.get("timetable");
                for (int d = 0; d < days.size(); d++) {
                    List<String> ps = ids((String) days.get(d));
                    for (int i = 0; i < ps.size(); i++) l.add(new Row().with("courseTimme", String.valueOf(d + 1), "sort", i + 1, "name", ps.get(i)));
                }
                return ok(new Row().with("termId", c.s("termId"), "termName", c.s("termName"), "classId", c.s("id"), "className", c.s("name"),
                        "courseScheduleList", l, "remarkList", desc(sel("remarks", r -> r.s("classId").equals(c.s("id"))), "createTime")));
            }
            case "teacher/course/addRemark":
                tb("remarks").add(new Row().with("id", id(), "classId", q("classId"), "termId", q("termId"), "teacherId", my, "time", q("time"),
                        "remark", q("remark"), "createTime", now()));
                return env("0", "添加成功", null);
            // ---- homework
            case "patriarch/news/getTodayWork":
            case "patriarch/news/findWorkPaging": {
                Set<String> cs = myClasses();
                return ok(map(pg(desc(sel("homework", h -> ids(h.s("classIds")).stream().anyMatch(cs::contains)
                        && (a.endsWith("Paging") || h.s("createTime").startsWith(today()))), "createTime")), this::work));
            }
            case "teacher/homework/findWorkPaging":
                return ok(map(pg(desc(sel("homework", h -> h.s("teacherId").equals(my)), "createTime")), this::work));
            case "patriarch/news/review": {
                Row h = row("homework", q("id"));
                if (h == null) return no("作业不存在");
                for (Row s : kids())
                    if (ids(h.s("classIds")).contains(s.s("classId")) && sel("reviews", r -> r.s("homeworkId").equals(h.s("id")) && r.s("studentId").equals(s.s("id"))).isEmpty())
                        tb("reviews").add(new Row().with("homeworkId", h.s("id"), "studentId", s.s("id"), "parentId", my, "reviewTime", now()));
                return env("0", "审阅成功", null);
            }
            case "teacher/homework/getReviewInfo": {
                Row h = row("homework", q("id"));
                if (h == null) return no("作业不存在");
                List<Row> yes = new ArrayList<>(), not = new ArrayList<>();
                for (Row s : sel("students", s -> ids(h.s("classIds")).contains(s.s("classId")))) {
                    List<Row> r = sel("reviews", v -> v.s("homeworkId").equals(h.s("id")) && v.s("studentId").equals(s.s("id")));
                    (r.isEmpty() ? not : yes).add(new Row().with("reviewTime", r.isEmpty() ? "" : r.get(0).s("reviewTime"), "studentName", s.s("name")));
                }
                return ok(new Row().with("isReview", yes.size(), "isReviewList", yes, "notReview", not.size(), "notReviewList", not));
            }
            case "teacher/homework/addNews": {
                if (ids(q("classIds")).isEmpty()) return no("请选择班级");
                String title = q("title").isEmpty() ? q("remark") : q("title");
                tb("homework").add(new Row().with("id", id(), "teacherId", my, "classIds", q("classIds"), "title", q("title"), "remark", q("remark"),
                        "subjectName", me.s("subjectName"), "fileId", paths(q("fileIds")), "createTime", now()));
                for (Row p : parentsOf(sel("students", s -> ids(q("classIds")).contains(s.s("classId")))))
                    message(p.s("id"), "2", "新作业：" + title);
                return env("0", "发布成功", null);
            }
            // ---- student attendance
            case "teacher/studentClock/findByClassClock": {
                List<Row> tc = todayClocks();
                return ok(new Row().with("className", classNames(), "studentNum", myStudents().size(),
                        "clocks", Stream.of("0", "1", "2").map(k -> new Row().with("type", k, "num", count(tc, k))).collect(Collectors.toList())));
            }
            case "teacher/studentClock/teacherGetClassClock":
                return ok(map(todayClocks().stream().filter(c -> q("status").isEmpty() || c.s("status").equals(q("status"))).collect(Collectors.toList()), c -> {
                    Row s = row("students", c.s("studentId"));
                    return new Row().with("id", c.s("id"), "studentId", s.s("id"), "studentName", s.s("name"),
                            "photo", ids(c.s("image")).stream().findFirst().orElse(s.s("photo")), "time", c.s("clockTime"), "remark", c.s("remark"), "status", c.s("status"));
                }));
            case "teacher/studentClock/findFastReply":
                return ok(tb("fastReplies"));
            case "teacher/studentClock/sendMessage":
                for (String id : ids(q("ids"))) {
                    Row c = row("clocks", id);
                    if (c == null) continue;
                    c.with("status", "3", "push", q("message"));
                    for (Row p : parentsOf(sel("students", s -> s.s("id").equals(c.s("studentId"))))) message(p.s("id"), "1", q("message"));
                }
                return env("0", "发送成功", null);
            case "patriarch/clock/findCoursesByType": {
                String d = q("type").matches("\\d{4}-\\d{2}-\\d{2}.*") ? q("type").substring(0, 10) : today();
                return ok(map(kids(), s -> {
                    Row h = head(s.s("classId"));
                    List<Row> l = sel("clocks", c -> c.s("studentId").equals(s.s("id")) && c.s("clockTime").startsWith(d));
                    l.sort(Comparator.comparing(c -> c.s("num")));
                    return new Row().with("studentId", s.s("id"), "studentName", s.s("name"), "teacherName", h.s("name"),
                            "teacherPhone", h.s("phone"), "teacherPhoto", h.s("photo"), "list", l);
                }));
            }
            case "patriarch/clock/findClockThreeDays": {
                Set<String> k = kids().stream().map(s -> s.s("id")).collect(Collectors.toSet());
                String from = LocalDate.now().minusDays(3).toString();
                return ok(map(pg(desc(sel("clocks", c -> k.contains(c.s("studentId")) && c.s("clockTime").compareTo(from) >= 0
                        && c.s("clockTime").compareTo(today()) < 0), "clockTime")),
                        c -> new Row().with("date", c.s("clockTime"), "name", row("students", c.s("studentId")).s("name"), "photos", ids(c.s("image")))));
            }
            // ---- teacher's own attendance
            case "teacher/clock/findCoursesByType": {
                String d = q("time").isEmpty() ? today() : q("time");
                List<Row> l = sel("tclocks", c -> c.s("teacherId").equals(my) && c.s("workTime").startsWith(d));
                l.sort(Comparator.comparing(c -> c.s("workTime")));
                return ok(l);
            }
            case "teacher/clock/getMyCalendar": {
                String[] ym = q("clockDate").split("-");
                String m = ym.length < 2 ? YearMonth.now().toString() : YearMonth.of(Integer.parseInt(ym[0].trim()), Integer.parseInt(ym[1].trim())).toString();
                TreeMap<String, Row> days = new TreeMap<>();
                for (Row c : sel("tclocks", c -> c.s("teacherId").equals(my) && c.s("workTime").startsWith(m))) {
                    String k = c.s("type").equals("0") ? "m" : "n", late = c.s("isLate");
                    Row r = days.computeIfAbsent(c.s("workTime").substring(0, 10), z -> new Row().with("date", z, "type", "2"));
                    r.with(k + "Id", c.s("id"), k + "Time", c.s("clockTime"), k + "Late", late, k + "WorkTime", c.s("workTime"), k + "Site", c.s("site"));
                    if (late.equals("3") || late.equals("4")) r.put("type", "0");
                    else if (!late.equals("0") && !r.s("type").equals("0")) r.put("type", "1");
                }
                return ok(new ArrayList<>(days.values()));
            }
            case "teacher/clock/getMyCalendarCount": {
                String m = YearMonth.now().toString();
                long[] n = new long[6];
                for (Row c : sel("tclocks", c -> c.s("teacherId").equals(my) && c.s("workTime").startsWith(m))) n[Integer.parseInt(c.s("isLate"))]++;
                return ok(new Row().with("name", me.s("name"), "title", me.s("position"), "photo", me.s("photo"), "time", m, "workNum", n[0],
                        "lateNum", n[1], "earlyNum", n[2], "leaveNum", n[3], "restNum", n[4], "lackNum", n[5]));
            }
            case "teacher/clock/declareException": {
                Row c = row("tclocks", q("id"));
                if (c == null || !c.s("teacherId").equals(my)) return no("请选择要申报的打卡记录");
                c.with("exception", q("context"), "exceptionTime", now());
                return env("0", "申报成功", null);
            }
            // ---- leave
            case "patriarch/leave/addLeave": {
                Row s = row("students", q("studentNum"));
                if (s == null) return no("请选择孩子");
                leave(s.s("name"), row("classes", s.s("classId")).s("name"), q("remarks"), q("photoIds"), q("duration"))
                        .with("studentId", s.s("id"), "phone", q("phone"), "parentId", my);
                return ok(null);
            }
            case "patriarch/leave/findLeave":
            case "teacher/leave/findLeave": {
                Set<String> k = (a.startsWith("teacher") ? myStudents() : kids()).stream().map(s -> s.s("id")).collect(Collectors.toSet());
                return ok(pg(desc(sel("leaves", l -> k.contains(l.s("studentId")) && (q("type").isEmpty() || l.s("type").equals(q("type")))), "createTime")));
            }
            case "teacher/leave/approveLeave":
                for (String id : ids(q("ids"))) {
                    Row l = row("leaves", id);
                    if (l != null) l.with("type", q("type").isEmpty() ? 1L : Long.parseLong(q("type")), "isAudit", 1, "reply", q("reply"), "auditTime", now());
                }
                return env("0", "审阅成功", null);
            case "teacher/leave/addLeave":
                leave(me.s("name"), "", q("remark"), q("fileIds"), q("totalTime")).with("teacherId", my);
                return env("0", "发布成功", null);
            case "teacher/leave/findMyLeave":
                return ok(pg(desc(sel("leaves", l -> l.s("teacherId").equals(my)), "createTime")));
            // ---- comments
            case "teacher/comment/findCommentByClassId": {
                boolean t1 = q("type").equals("1");
                List<Row> r = new ArrayList<>();
                for (Row s : myStudents()) {
                    long n = sel("comments", c -> c.s("studentId").equals(s.s("id")) && (!t1 || c.s("teacherId").equals(my) && c.s("createTime").startsWith(today()))).size();
                    if (t1 ? n == 0 : !s.s("name").contains(q("name"))) continue;
                    Row o = new Row().with("studentId", s.s("id"), "name", s.s("name"), "photo", s.s("photo"), "num", n);
                    r.add(t1 ? o : o.with("isSelect", "0"));
                }
                return ok(pg(r));
            }
            case "teacher/comment/sendComment":
                for (String id : ids(q("studentIds"))) {
                    Row s = row("students", id);
                    if (s != null) tb("comments").add(new Row().with("id", id(), "teacherId", my, "studentId", id, "studentName", s.s("name"),
                            "remark", q("remark"), "speechUrl", paths(q("fileId")), "createTime", now()));
                }
                return env("0", "评语发送成功", null);
            case "teacher/comment/getListByStudentIdPaging":
                return ok(pg(desc(sel("comments", c -> c.s("studentId").equals(q("studentId"))), "createTime")));
            case "teacher/comment/list":
                return ok(pg(desc(sel("comments", c -> c.s("teacherId").equals(my)), "createTime")));
            case "patriarch/comment/list": {
                Set<String> k = kids().stream().map(s -> s.s("id")).collect(Collectors.toSet());
                return ok(pg(desc(sel("comments", c -> k.contains(c.s("studentId"))), "createTime")));
            }
            // ---- forum
            case "bbs/findAllColumn":
                return ok(tb("columns"));
            case "bbs/findArticlePaging":
                return ok(map(pg(desc(sel("posts", p -> p.s("columnId").equals(q("columnId"))), "createDate")), this::post));
            case "bbs/findMyPosts":
                return ok(map(pg(desc(sel("posts", p -> p.s("userId").equals(my)), "createDate")), this::post));
            case "bbs/getPostsById": {
                Row p = row("posts", q("id"));
                return p == null ? no("帖子不存在") : ok(post(p));
            }
            case "bbs/addOrDeletePraise": {
                if (bbsUser(my) == null) return no("请先注册论坛");
                List<Row> l = sel("likes", k -> k.s("postsId").equals(q("postsId")) && k.s("userId").equals(my));
                if (l.isEmpty()) tb("likes").add(new Row().with("postsId", q("postsId"), "userId", my));
                else tb("likes").removeAll(l);
                return env("0", l.isEmpty() ? "点赞成功" : "已取消点赞", null);
            }
            case "bbs/findCommentBypostsId":
                if (bbsUser(my) == null) return no("请先注册论坛");
                return ok(map(pg(desc(sel("bbsComments", c -> c.s("postsId").equals(q("postsId"))), "time")), this::bbsComment));
            case "bbs/addComment": {
                if (bbsUser(my) == null) return no("请先注册论坛");
                if (row("posts", q("postsId")) == null) return no("帖子不存在");
                Row c = new Row().with("id", id(), "postsId", q("postsId"), "userId", my, "content", q("content"), "time", now());
                tb("bbsComments").add(c);
                return ok(bbsComment(c));
            }
            case "bbs/deleteComment": {
                Row c = row("bbsComments", q("commentId"));
                if (c == null || !c.s("userId").equals(my)) return no("只能删除自己的评论");
                tb("bbsComments").remove(c);
                return env("0", "删除成功", null);
            }
            case "bbs/addPosts":
                if (bbsUser(my) == null) return no("请先注册论坛");
                tb("posts").add(new Row().with("id", id(), "userId", my, "columnId", q("columnId"), "title", q("title"), "content", q("content"),
                        "images", paths(q("fileIds")), "createDate", now()));
                return env("0", "发布成功", null);
            case "bbs/getMyData": {
                Row u = bbsUser(my);
                if (u == null) return ok(null);
                Set<String> mine = sel("posts", p -> p.s("userId").equals(my)).stream().map(p -> p.s("id")).collect(Collectors.toSet());
                return ok(new Row().with("userName", u.s("userName"), "introduce", u.s("introduce"), "photo", u.s("photo"), "postsNum", mine.size(),
                        "toMyPariseNum", sel("likes", k -> mine.contains(k.s("postsId"))).size(), "myToPariseNum", sel("likes", k -> k.s("userId").equals(my)).size()));
            }
            case "bbs/registerUser":
            case "bbs/updateUserInfo": {
                Row u = bbsUser(my);
                if (u == null) tb("bbsUsers").add(u = new Row().with("userId", my, "photo", ""));
                u.with("userName", q("userName"), "introduce", q("introduce"));
                if (!q("fileId").isEmpty()) u.put("photo", paths(q("fileId")));
                return env("0", "保存成功", null);
            }
            // ---- payment
            case "patriarch/valid/getType":
                return ok(new Row().with("validList", tb("plans")));
            case "pay/ApplyForTrading": {
                Row v = row("plans", q("dataId"));
                if (v == null) return no("请选择套餐");
                Row o = new Row().with("id", id(), "parentId", my, "dataId", v.s("id"), "goods", v.s("name"), "orderType", q("orderType"),
                        "payMoney", q("number").isEmpty() ? v.s("money") : q("number"), "payType", q("payChannel"), "payTime", now(), "status", "0");
                tb("orders").add(o);
                return ok(q("payChannel").equals("WX") ? new Row().with("payOrderId", o.s("id"), "wxMapResult", wx(o))
                        : new Row().with("payOrderId", o.s("id"), "payInformation", alipay(o)));
            }
            case "patriarch/valid/getMySelfPayList":
                return ok(pg(desc(sel("orders", o -> o.s("parentId").equals(my)), "payTime")));
            default:
                return env("404", "没有该接口: " + a, null);
        }
    }

    // ---------------------------------------------------------------- helpers

    static Row env(String e, String msg, Object r) { return new Row().with("e", e, "message", msg, "result", r); }

    static Row ok(Object r) { return env("0", "成功", r); }

    static Row no(String msg) { return env("1", msg, null); }

    String q(String k) { return params.getOrDefault(k, ""); }

    String id() { return String.valueOf(++seq); }

    static String now() { return LocalDateTime.now().format(TS); }

    static String today() { return LocalDate.now().toString(); }

    /** Seed values: integral numbers become longs; "@N rest" becomes the date N days from today followed by rest. */
    static void fix(Row r) {
        r.replaceAll((k, v) -> {
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return ((Double) v).longValue();
            if (!(v instanceof String) || !((String) v).matches("@-?\\d+.*")) return v;
            String s = (String) v;
            int sp = s.indexOf(' ');
            return LocalDate.now().plusDays(Integer.parseInt(s.substring(1, sp < 0 ? s.length() : sp))) + (sp < 0 ? "" : s.substring(sp));
        });
    }

    List<Row> tb(String n) { return tables.computeIfAbsent(n, k -> new ArrayList<>()); }

    List<Row> sel(String n, Predicate<Row> p) { return tb(n).stream().filter(p).collect(Collectors.toList()); }

    Row row(String n, String id) { return id == null ? null : tb(n).stream().filter(r -> r.s("id").equals(id)).findFirst().orElse(null); }

    static List<Row> desc(List<Row> l, String k) { l.sort(Comparator.comparing((Row r) -> r.s(k)).reversed()); return l; }

    static List<Row> map(List<Row> l, Function<Row, Row> fn) { return l.stream().map(fn).collect(Collectors.toList()); }

    static List<String> ids(String csv) {
        return Arrays.stream(csv.split("[,，]")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    /** Pages by page/rows (1-based; pageNum/pageSize also read); without a page the whole list. */
    List<Row> pg(List<Row> l) {
        String p = q("page").isEmpty() ? q("pageNum") : q("page"), r = q("rows").isEmpty() ? q("pageSize") : q("rows");
        if (p.isEmpty()) return l;
        int n = r.isEmpty() ? 10 : Integer.parseInt(r), from = Math.min(l.size(), (Math.max(1, Integer.parseInt(p)) - 1) * n);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + n)));
    }

    /** Upload ids (or paths already) to comma-separated relative paths. */
    String paths(String csv) {
        return ids(csv).stream().map(i -> i.startsWith("/") ? i : Optional.ofNullable(row("files", i)).map(r -> r.s("path")).orElse(null))
                .filter(Objects::nonNull).collect(Collectors.joining(","));
    }

    Row user(String phone, String type) {
        return tb("users").stream().filter(u -> u.s("phone").equals(phone) && (type == null || u.s("type").equals(type))).findFirst().orElse(null);
    }

    boolean director() { return me.s("type").equals("0") && !sel("classes", c -> c.s("headTeacherId").equals(me.s("id"))).isEmpty(); }

    List<Row> kids() { List<String> k = ids(me.s("studentIds")); return sel("students", s -> k.contains(s.s("id"))); }

    Set<String> myClasses() {
        Set<String> c = new LinkedHashSet<>();
        if (me.s("type").equals("0")) {
            for (Row k : tb("classes")) if (k.s("headTeacherId").equals(me.s("id"))) c.add(k.s("id"));
            c.addAll(ids(me.s("classIds")));
        } else for (Row s : kids()) c.add(s.s("classId"));
        return c;
    }

    List<Row> myStudents() {
        if (!me.s("type").equals("0")) return kids();
        Set<String> c = myClasses();
        return sel("students", s -> c.contains(s.s("classId")));
    }

    String classNames() { return myClasses().stream().map(c -> row("classes", c).s("name")).collect(Collectors.joining("、")); }

    /** The head teacher of a class, else a teacher who teaches it. */
    Row head(String classId) {
        Row c = row("classes", classId);
        Row h = c == null ? null : row("users", c.s("headTeacherId"));
        return h != null ? h : tb("users").stream().filter(u -> ids(u.s("classIds")).contains(classId)).findFirst().orElse(new Row());
    }

    List<Row> parentsOf(List<Row> students) {
        Set<String> s = students.stream().map(r -> r.s("id")).collect(Collectors.toSet());
        return sel("users", u -> ids(u.s("studentIds")).stream().anyMatch(s::contains));
    }

    void message(String parentId, String type, String content) {
        tb("messages").add(new Row().with("id", id(), "parentId", parentId, "type", type, "content", content, "createTime", now()));
    }

    List<Row> todayClocks() {
        Set<String> s = myStudents().stream().map(r -> r.s("id")).collect(Collectors.toSet());
        return sel("clocks", c -> s.contains(c.s("studentId")) && c.s("clockTime").startsWith(today()));
    }

    static long count(List<Row> clocks, String status) { return clocks.stream().filter(c -> c.s("status").equals(status)).count(); }

    Row student(Row s) {
        return new Row().with("studentId", s.s("id"), "studentNum", s.s("id"), "name", s.s("name"), "classId", s.s("classId"),
                "className", row("classes", s.s("classId")).s("name"), "photo", s.s("photo"));
    }

    Row work(Row h) {
        Row w = new Row();
        w.putAll(h);
        return w.with("isReview", sel("reviews", r -> r.s("homeworkId").equals(h.s("id")) && r.s("parentId").equals(me.s("id"))).isEmpty() ? 0 : 1);
    }

    /** A new leave from the request's startTime/endTime/reason (times normalised to seconds; totalTime computed when not a number). */
    Row leave(String name, String cls, String remarks, String fileIds, String total) {
        String st = sec(q("startTime")), en = sec(q("endTime"));
        if (!total.matches("\\d+(\\.\\d+)?"))
            total = String.format(Locale.ROOT, "%.1f", Duration.between(LocalDateTime.parse(st, TS), LocalDateTime.parse(en, TS)).toMinutes() / 1440.0);
        Row l = new Row().with("id", id(), "name", name, "className", cls, "startTime", st, "endTime", en, "totalTime", total,
                "reason", q("reason").matches("\\d+") ? Long.parseLong(q("reason")) : 0L, "remarks", remarks, "reply", "", "isAudit", 0, "type", 0,
                "picture", paths(fileIds), "createTime", now());
        tb("leaves").add(l);
        return l;
    }

    static String sec(String time) { return time.length() == 16 ? time + ":00" : time; }

    Row bbsUser(String userId) { return tb("bbsUsers").stream().filter(u -> u.s("userId").equals(userId)).findFirst().orElse(null); }

    Row post(Row p) {
        Row u = bbsUser(p.s("userId")), c = row("columns", p.s("columnId"));
        String id = p.s("id"), my = me.s("id");
        return new Row().with("id", id, "photo", u == null ? "" : u.s("photo"), "name", u == null ? row("users", p.s("userId")).s("name") : u.s("userName"),
                "title", p.s("title"), "content", p.s("content"), "images", p.s("images"), "columnId", p.s("columnId"),
                "columnName", c == null ? "" : c.s("name"), "createDate", p.s("createDate"),
                "commentNum", sel("bbsComments", k -> k.s("postsId").equals(id)).size(), "praiseNum", sel("likes", k -> k.s("postsId").equals(id)).size(),
                "giveALike", sel("likes", k -> k.s("postsId").equals(id) && k.s("userId").equals(my)).isEmpty() ? "1" : "0");
    }

    Row bbsComment(Row c) {
        Row u = bbsUser(c.s("userId"));
        return new Row().with("id", c.s("id"), "name", u == null ? "" : u.s("userName"), "content", c.s("content"), "time", c.s("time"),
                "photoString", u == null ? "" : u.s("photo"), "isMySelf", c.s("userId").equals(me.s("id")) ? "1" : "0");
    }

    String cfg(String k) { return cfg.getAsJsonObject("pay").get(k).getAsString(); }

    /** The request WeChat's SDK takes, signed the WeChat way (MD5 over the sorted pairs and the key). */
    Map<String, String> wx(Row o) throws Exception {
        TreeMap<String, String> w = new TreeMap<>();
        w.put("appid", cfg("wxAppId"));
        w.put("partnerid", cfg("wxPartnerId"));
        // WeChat issues prepay ids from its unified-order API, but this one is built here from the
        // current time and the order id, so WeChat's payment service would not recognise it.
        w.put("prepayid", "wx" + now().replaceAll("\\D", "") + o.s("id"));
        w.put("package", "Sign=WXPay");
        w.put("noncestr", new BigInteger(128, rnd).toString(16));
        w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        byte[] d = MessageDigest.getInstance("MD5").digest((join(w, false) + "&key=" + cfg("wxKey")).getBytes(UTF_8));
        w.put("sign", String.format("%032x", new BigInteger(1, d)).toUpperCase());
        return w;
    }

    /** The order string Alipay's SDK takes, signed RSA2 with a key made for this server. */
    String alipay(Row o) throws Exception {
        // The key pair is generated in memory for the first Alipay order and then reused until the
        // server stops. Alipay's service checks signatures against the public key registered for
        // the app, so it would not accept these.
        if (rsa == null) { KeyPairGenerator k = KeyPairGenerator.getInstance("RSA"); k.initialize(2048); rsa = k.generateKeyPair(); }
        TreeMap<String, String> p = new TreeMap<>();
        p.put("app_id", cfg("alipayAppId"));
        p.put("biz_content", g.toJson(new Row().with("out_trade_no", o.s("id"), "total_amount",
                String.format(Locale.ROOT, "%.2f", Long.parseLong(o.s("payMoney")) / 100.0), "subject", o.s("goods"), "product_code", "QUICK_MSECURITY_PAY")));
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", now());
        p.put("version", "1.0");
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(rsa.getPrivate());
        s.update(join(p, false).getBytes(UTF_8));
        p.put("sign", Base64.getEncoder().encodeToString(s.sign()));
        return join(p, true);
    }

    static String join(Map<String, String> p, boolean enc) {
        return p.entrySet().stream().map(e -> e.getKey() + "=" + (enc ? URLEncoder.encode(e.getValue(), UTF_8) : e.getValue())).collect(Collectors.joining("&"));
    }
}
