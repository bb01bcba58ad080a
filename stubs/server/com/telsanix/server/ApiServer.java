package com.telsanix.server;

import com.bokecc.sdk.mobile.play.PlayInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which cannot be had: a loopback HTTP server answering the
 * ApiService endpoints (POST api/..., JSON body) with {code, message, result}, computed from the
 * data in seed.json beside it and the request. Write calls change that data for later calls; each
 * server starts from the seed again. Login is by phone and the code api/user/getCode sends (the
 * "SMS" is printed and kept, see sentCode); every other endpoint wants the login's token in the
 * "token" header and answers code 401 without a valid one. Records owned by a user carry his id
 * in "owner"; "{base}" in the data stands for this server's address (pictures, pages).
 * It is the file storage too: the upload host the storage SDK posts its form uploads to (see
 * upload), serving the stored files (and the seed's "files") under files/.
 */
public class ApiServer {

    /**
     * Answers one endpoint; user is the logged-in user (null on the open endpoints).
     */
    private interface Route {
        JsonElement answer(JsonObject req, JsonObject user) throws Failure;
    }

    /**
     * A refused request: its code and message go back in the reply.
     */
    private static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject db;
    private final JsonObject texts;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> uploadTokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;
    private String token;

    public ApiServer() {
        InputStream in = ApiServer.class.getResourceAsStream("seed.json");
        db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        texts = db.getAsJsonObject("texts");
        playInfos();
        for (Map.Entry<String, JsonElement> file : db.getAsJsonObject("files").entrySet()) {
            files.put(file.getKey(), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        userRoutes();
        healthRoutes();
        circleRoutes();
    }

    /**
     * Starts on a free loopback port and returns it.
     */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The last code api/user/getCode sent to this phone (what the user reads in the SMS).
     */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("h5/") && "GET".equals(exchange.getRequestMethod())) {
            page(exchange, path);
            return;
        }
        if (path.isEmpty() && "POST".equals(exchange.getRequestMethod())) {
            upload(exchange);
            return;
        }
        if (path.startsWith("files/") && "GET".equals(exchange.getRequestMethod()) && files.containsKey(path.substring("files/".length()))) {
            send(exchange, 200, "application/octet-stream", files.get(path.substring("files/".length())));
            return;
        }
        Route route = routes.get(path);
        if (path.startsWith("files/") && path.endsWith(".png") && "GET".equals(exchange.getRequestMethod())) {
            picture(exchange, path);
            return;
        }
        if (route == null || !"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject req = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
            token = exchange.getRequestHeaders().getFirst("token");
            JsonObject user = null;
            if (!open.contains(path)) {
                Long id = token == null ? null : sessions.get(token);
                user = id == null ? null : find(db.getAsJsonArray("users"), "id", new JsonPrimitive(id));
                if (user == null) throw new Failure(401, text("relogin"));
            }
            JsonElement result = route.answer(req, user);
            reply.addProperty("code", 200);
            reply.addProperty("message", "success");
            reply.add("result", result);
        } catch (Failure f) {
            reply.addProperty("code", f.code);
            reply.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", 500);
            reply.addProperty("message", String.valueOf(e));
        }
        byte[] out = gson.toJson(reply).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, "application/json; charset=utf-8", out);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The web pages the data links to ("{base}h5/..."): one small page per path, titled with it,
     * that asks the app for the user's token through the JS bridge and shows whether it got one.
     */
    private void page(HttpExchange exchange, String path) throws IOException {
        String title = path.replace("&", "&amp;").replace("<", "&lt;");
        byte[] out = db.get("h5Page").getAsString().replace("{title}", title).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The seed's videos become playable for the CC player stand-in (same JVM as the app).
     */
    private void playInfos() {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("playInfos").entrySet()) {
            JsonObject v = e.getValue().getAsJsonObject();
            Map<String, Integer> definitions = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> d : v.getAsJsonObject("definitions").entrySet()) definitions.put(d.getKey(), d.getValue().getAsInt());
            PlayInfo.put(e.getKey(), new PlayInfo(v.get("duration").getAsLong(), v.get("width").getAsInt(), v.get("height").getAsInt(),
                    definitions, v.get("defaultDefinition").getAsInt(), null));
        }
    }

    /**
     * A form upload (multipart fields token, key, file): stores the file under its key (the
     * content's hash when there is none) and answers {hash, key}. A token api/oss/token did not
     * issue is refused with 401, a key that already holds other content with 614, as the storage
     * does.
     */
    private void upload(HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = multipart(exchange);
        byte[] file = form.getOrDefault("file", new byte[0]);
        String hash;
        try {
            // The storage service returns its own etag as the hash: URL-safe Base64 of a prefix
            // byte followed by the SHA-1. Here the hash is the bare SHA-1 written as 40 hex
            // digits.
            hash = String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(file)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
        String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
        JsonObject reply = new JsonObject();
        int status = 200;
        // The only check is whether the token was issued. The policy's deadline is never read,
        // whereas the storage service refuses an expired token.
        if (!uploadTokens.contains(token)) {
            status = 401;
            reply.addProperty("error", "bad token");
        } else if (files.containsKey(key) && !Arrays.equals(files.get(key), file)) {
            status = 614;
            reply.addProperty("error", "file exists");
        } else {
            files.put(key, file);
            reply.addProperty("hash", hash);
            reply.addProperty("key", key);
        }
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        send(exchange, status, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The fields of a multipart/form-data body by name.
     */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> form = new HashMap<>();
        // the first boundary has no line break before it
        int at = indexOf(body, Arrays.copyOfRange(boundary, 2, boundary.length), 0) - 2;
        while (at >= -2) {
            int next = indexOf(body, boundary, at + boundary.length);
            int content = indexOf(body, blank, at + boundary.length);
            if (next < 0 || content < 0) break;
            String headers = new String(body, at + boundary.length, content - at - boundary.length, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) form.put(name.group(1), Arrays.copyOfRange(body, content + blank.length, next));
            at = next;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) j++;
            if (j == part.length) return i;
        }
        return -1;
    }

    private void userRoutes() {
        open.add("api/user/getCode");
        routes.put("api/user/getCode", (req, user) -> {
            String phone = need(req, "phone");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            JsonObject bean = new JsonObject();
            bean.addProperty("isNew", find(db.getAsJsonArray("users"), "phone", new JsonPrimitive(phone)) == null);
            return bean;
        });
        open.add("api/user/phoneLogin");
        routes.put("api/user/phoneLogin", (req, user) -> {
            String phone = need(req, "phone");
            checkCode(phone, need(req, "code"));
            JsonObject found = find(db.getAsJsonArray("users"), "phone", new JsonPrimitive(phone));
            return login(found != null ? found : newUser(phone));
        });
        open.add("api/user/flashLogin");
        routes.put("api/user/flashLogin", (req, user) -> {
            JsonElement phone = db.getAsJsonObject("flashTokens").get(need(req, "token"));
            if (phone == null) throw new Failure(400, text("flashFailed"));
            JsonObject found = find(db.getAsJsonArray("users"), "phone", phone);
            return login(found != null ? found : newUser(phone.getAsString()));
        });
        routes.put("api/user/userInfo", (req, user) -> loginBean(user, token));
        routes.put("api/my/updateUserInfo", (req, user) -> {
            for (String key : new String[]{"portrait", "height", "weight"}) {
                if (req.has(key) && !req.get(key).isJsonNull()) user.add(key, req.get(key));
            }
            return new JsonPrimitive(text("saved"));
        });
        routes.put("api/my/updatePhone", (req, user) -> {
            String phone = need(req, "phone");
            checkCode(phone, need(req, "code"));
            if (find(db.getAsJsonArray("users"), "phone", new JsonPrimitive(phone)) != null) {
                throw new Failure(400, text("phoneTaken"));
            }
            user.addProperty("phone", phone);
            return new JsonPrimitive(phone);
        });
        routes.put("api/my/deleteAccount", (req, user) -> {
            db.getAsJsonArray("users").remove(user);
            sessions.values().removeIf(id -> id == user.get("id").getAsLong());
            return new JsonPrimitive(text("deleted"));
        });
        routes.put("api/my/getServiceOrder", (req, user) -> mine("packages", user));
        routes.put("api/my/evaluationList", (req, user) -> mine("evaluations", user));
        routes.put("api/my/evaluationListAll", (req, user) -> where(mine("reports", user), "type", req.get("type")));
        routes.put("api/my/InterrogationRecord", (req, user) -> page(mine("interrogations", user), req));
        routes.put("api/my/playback", (req, user) -> page(mine("playbacks", user), req));
        routes.put("api/my/getBookingPage", (req, user) -> page(mine("bookings", user), req));
        routes.put("api/my/activity", (req, user) -> slice(where(mine("activities", user), "status", req.get("status")), req));
        routes.put("api/my/tasks", (req, user) -> {
            Map<String, JsonArray> byDate = new TreeMap<>(Comparator.reverseOrder());
            for (JsonElement task : mine("tasks", user)) {
                byDate.computeIfAbsent(task.getAsJsonObject().get("date").getAsString(), d -> new JsonArray()).add(task);
            }
            JsonArray days = new JsonArray();
            byDate.forEach((date, list) -> {
                JsonObject day = new JsonObject();
                day.addProperty("date", date);
                day.add("list", list);
                days.add(day);
            });
            return days;
        });
        routes.put("api/message/list", (req, user) -> page(where(mine("messages", user), "type", req.get("type")), req));
        routes.put("api/message/detailList", (req, user) -> page(where(mine("reminders", user), "type", req.get("type")), req));
        routes.put("api/message/update", (req, user) -> {
            JsonObject reminder = find(mine("reminders", user), "id", req.get("id"));
            if (reminder == null) return new JsonPrimitive(false);
            reminder.addProperty("status", 1);
            return new JsonPrimitive(true);
        });
        routes.put("api/message/getMsgNum", (req, user) -> new JsonPrimitive(unread(user, null)));
        routes.put("api/message/remind", (req, user) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("remindTypes")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                JsonElement type = row.get("messageType");
                JsonObject latest = null;
                for (JsonElement r : where(mine("reminders", user), "type", type)) {
                    if (latest == null || r.getAsJsonObject().get("sendTime").getAsLong() > latest.get("sendTime").getAsLong()) {
                        latest = r.getAsJsonObject();
                    }
                }
                row.addProperty("taskNum", unread(user, type));
                row.addProperty("sendTime", latest == null ? 0 : latest.get("sendTime").getAsLong());
                if (latest != null) row.add("contents", latest.get("title"));
                rows.add(row);
            }
            JsonObject bean = new JsonObject();
            bean.add("messageTaskNumResponseList", rows);
            bean.add("messageDoctorInfoResponseList", mine("doctorMessages", user));
            return bean;
        });
        routes.put("api/shop/order/list", (req, user) -> {
            JsonArray orders = mine("orders", user);
            return page(num(req, "status", 0) == 0 ? orders : where(orders, "orderStatus", req.get("status")), req);
        });
        routes.put("api/shop/order/confirm", (req, user) -> {
            JsonObject order = find(mine("orders", user), "orderSn", req.get("orderSn"));
            if (order == null || !order.getAsJsonObject("handleOption").get("confirm").getAsBoolean()) {
                throw new Failure(400, text("cannotConfirm"));
            }
            order.addProperty("orderStatus", 3);
            order.add("orderStatusText", db.getAsJsonObject("orderStatusTexts").get("3"));
            order.getAsJsonObject("handleOption").addProperty("confirm", false);
            order.getAsJsonObject("handleOption").addProperty("delete", true);
            return order.get("orderSn");
        });
        routes.put("api/plan/list", (req, user) -> {
            JsonArray plans = mine("plans", user);
            return slice(num(req, "source", 0) == 0 ? plans : where(plans, "source", req.get("source")), req);
        });
        routes.put("api/device/list", (req, user) -> mine("devices", user));
        routes.put("api/device/bind", (req, user) -> {
            String mac = need(req, "mac");
            JsonObject device = find(db.getAsJsonArray("devices"), "mac", new JsonPrimitive(mac));
            if (device != null && device.get("owner").getAsLong() != user.get("id").getAsLong()) {
                throw new Failure(400, text("deviceTaken"));
            }
            if (device == null) {
                device = owned(user);
                device.addProperty("mac", mac);
                device.add("type", req.get("type"));
                JsonElement title = db.getAsJsonObject("deviceTitles").get(need(req, "type"));
                device.add("title", title != null ? title : req.get("type"));
                device.addProperty("status", text("bound"));
                db.getAsJsonArray("devices").add(device);
            }
            return device;
        });
        routes.put("api/version/check", (req, user) -> db.get("version"));
        routes.put("api/user/checkCoupon", (req, user) -> mine("coupons", user));
        routes.put("api/user/friendInfo", (req, user) -> {
            String friendId = need(req, "friendId");
            JsonObject doctor = find(db.getAsJsonArray("doctors"), "doctorId", new JsonPrimitive(friendId.replaceFirst("^admin_", "")));
            if (doctor == null) throw new Failure(400, text("notFound"));
            JsonObject bean = new JsonObject();
            bean.add("name", doctor.get("doctorName"));
            bean.add("portraitUri", doctor.get("avatar"));
            return bean;
        });
        routes.put("api/oss/token", (req, user) -> {
            // access key, sign, then the upload policy the storage SDK reads: bucket and deadline
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "telsanix");
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 24 * 3600);
            String upload = "stand-in:" + UUID.randomUUID() + ":"
                    + Base64.getUrlEncoder().encodeToString(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
            uploadTokens.add(upload);
            JsonObject bean = new JsonObject();
            bean.addProperty("token", upload);
            bean.addProperty("prefix", baseUrl() + "files/");
            return bean;
        });
    }

    private void healthRoutes() {
        routes.put("api/plan/scheme", (req, user) -> {
            JsonObject plan = db.getAsJsonObject("trainPlan").deepCopy();
            plan.add("userName", user.get("name"));
            plan.add("userPortrait", user.get("portrait"));
            plan.addProperty("msgNum", unread(user, null));
            JsonObject tip = plan.getAsJsonObject("evaluationTip");
            tip.addProperty("show", !contains(user.getAsJsonArray("closedTips"), tip.get("tipId")));
            plan.add("schemeList", mine("plans", user));
            JsonArray services = mine("services", user);
            for (JsonElement e : services) {
                JsonObject service = e.getAsJsonObject();
                service.addProperty("diffBookTime", service.get("bookingTime").getAsLong() - System.currentTimeMillis());
            }
            plan.add("serviceList", services);
            return plan;
        });
        routes.put("api/plan/closeTip", (req, user) -> {
            user.getAsJsonArray("closedTips").add(need(req, "tipId"));
            return new JsonPrimitive(text("closed"));
        });
        routes.put("api/shop/course/detail", (req, user) -> {
            JsonObject course = find(db.getAsJsonArray("courses"), "id", req.get("goodsId"));
            if (course == null) throw new Failure(400, text("notFound"));
            course = course.deepCopy();
            course.addProperty("isShow", contains(user.getAsJsonArray("joinedCourses"), course.get("id")));
            return course;
        });
        routes.put("api/shop/course/videoList", (req, user) -> slice(where(db.getAsJsonArray("courseVideos"), "goodsId", req.get("goodsId")), req));
        routes.put("api/shop/course/join", (req, user) -> {
            JsonObject course = find(db.getAsJsonArray("courses"), "id", req.get("goodsId"));
            if (course == null || !course.get("isBuy").getAsBoolean()) throw new Failure(400, text("notBought"));
            if (contains(user.getAsJsonArray("joinedCourses"), course.get("id"))) throw new Failure(400, text("joinedAlready"));
            user.getAsJsonArray("joinedCourses").add(course.get("id"));
            JsonObject plan = find(mine("plans", user), "source", new JsonPrimitive(3));
            if (plan != null) {
                JsonObject item = new JsonObject();
                item.add("courseId", course.get("id"));
                item.add("planId", plan.get("planId"));
                item.add("title", course.get("serviceName"));
                item.add("cover", course.getAsJsonArray("pics").get(0));
                item.add("time", course.get("unit"));
                plan.getAsJsonArray("courseList").add(item);
                plan.addProperty("count", plan.getAsJsonArray("courseList").size());
            }
            return new JsonPrimitive(text("joined"));
        });
        routes.put("api/shop/course/delete", (req, user) -> {
            JsonObject plan = find(mine("plans", user), "source", new JsonPrimitive(3));
            JsonObject item = plan == null ? null : find(plan.getAsJsonArray("courseList"), "courseId", req.get("courseId"));
            if (item == null) throw new Failure(400, text("notFound"));
            plan.getAsJsonArray("courseList").remove(item);
            plan.addProperty("count", plan.getAsJsonArray("courseList").size());
            user.getAsJsonArray("joinedCourses").remove(item.get("courseId"));
            return new JsonPrimitive(text("removed"));
        });
        routes.put("api/plan/scheme/detail", (req, user) -> {
            JsonArray plans = mine("plans", user);
            JsonObject plan = num(req, "planId", 0) > 0 ? find(plans, "planId", req.get("planId")) : find(plans, "source", req.get("source"));
            JsonObject detail = new JsonObject();
            JsonArray groups = new JsonArray();
            detail.add("courseList", groups);
            if (plan == null) {
                detail.addProperty("type", num(req, "source", 0));
                return detail;
            }
            for (String key : new String[]{"title", "count", "type", "buyUrl"}) detail.add(key, plan.get(key));
            for (JsonElement e : plan.getAsJsonArray("courseList")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                group.add("videoList", where(db.getAsJsonArray("courseVideos"), "goodsId", group.get("courseId")));
                groups.add(group);
            }
            return detail;
        });
        routes.put("api/shop/course/category", (req, user) -> db.get("courseCategories"));
        routes.put("api/shop/course/list", (req, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : where(db.getAsJsonArray("courses"), "categoryId", req.get("categoryId"))) {
                JsonObject course = e.getAsJsonObject();
                JsonObject bean = new JsonObject();
                bean.add("id", course.get("id"));
                bean.add("name", course.get("serviceName"));
                bean.addProperty("price", course.get("price").getAsString());
                bean.add("count", course.get("count"));
                bean.add("pics", course.get("pics"));
                bean.add("salePic", course.getAsJsonArray("pics").get(0));
                bean.add("isBuy", course.get("isBuy"));
                bean.addProperty("isShow", contains(user.getAsJsonArray("joinedCourses"), course.get("id")));
                bean.addProperty("status", course.get("price").getAsDouble() == 0 ? 1 : 2);
                list.add(bean);
            }
            JsonObject page = new JsonObject();
            page.add("courseList", slice(list, req));
            return page;
        });
        routes.put("api/home/detail", (req, user) -> {
            JsonObject detail = null;
            for (JsonElement e : db.getAsJsonArray("homeDetails")) {
                JsonObject d = e.getAsJsonObject();
                boolean byVid = req.has("vid") && d.getAsJsonObject("video").get("vid").equals(req.get("vid"));
                if (byVid || (!req.has("vid") && d.get("id").equals(req.get("id")) && d.get("type").equals(req.get("type")))) detail = d;
            }
            if (detail == null) {
                // a task of the user's (task reminders, push): its video or its offline service
                JsonObject task = find(mine("tasks", user), "id", req.get("id"));
                if (task == null) throw new Failure(400, text("notFound"));
                JsonObject taskDetail = new JsonObject();
                taskDetail.add("taskId", task.get("id"));
                for (String key : new String[]{"completionStatus", "completedTotal", "total", "video", "serviceDetail"}) taskDetail.add(key, task.get(key));
                return taskDetail;
            }
            detail = detail.deepCopy();
            if (!user.has("completedTasks")) user.add("completedTasks", new JsonArray());
            boolean done = contains(user.getAsJsonArray("completedTasks"), detail.get("taskId"));
            detail.addProperty("completionStatus", done ? 1 : 0);
            return detail;
        });
        routes.put("api/home/complete", (req, user) -> {
            if (find(db.getAsJsonArray("homeDetails"), "taskId", req.get("taskId")) == null) throw new Failure(400, text("notFound"));
            if (!user.has("completedTasks")) user.add("completedTasks", new JsonArray());
            user.getAsJsonArray("completedTasks").add(req.get("taskId"));
            return new JsonPrimitive(text("completed"));
        });
        routes.put("api/video/recommend", (req, user) -> {
            JsonArray others = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("recommendVideos")) {
                if (!e.getAsJsonObject().get("videoId").equals(req.get("vid"))) others.add(e);
            }
            return others;
        });
        routes.put("api/question/submit", (req, user) -> {
            if (!req.has("questions") || req.getAsJsonArray("questions").size() == 0) throw new Failure(400, text("noAnswers"));
            for (JsonElement q : req.getAsJsonArray("questions")) {
                JsonArray items = q.getAsJsonObject().getAsJsonArray("items");
                if (items == null || where(items, "isChecked", new JsonPrimitive(true)).size() == 0) throw new Failure(400, text("noAnswers"));
            }
            JsonObject answer = owned(user);
            answer.add("taskId", req.get("taskId"));
            answer.add("questions", req.get("questions"));
            db.getAsJsonArray("answers").add(answer);
            return new JsonPrimitive(text("submitted"));
        });
        routes.put("api/evaluation/getDoctorTag", (req, user) -> db.get("doctorTags"));
        routes.put("api/evaluation/saveAppraise", (req, user) -> {
            if (find(db.getAsJsonArray("doctors"), "doctorId", req.get("doctorId")) == null) throw new Failure(400, text("notFound"));
            int star = num(req, "evaluationStar", 0);
            if (star < 1 || star > 5) throw new Failure(400, text("badStar"));
            JsonObject appraisal = owned(user);
            for (String key : new String[]{"doctorId", "evaluationStar", "evaluationLabel", "evaluationContent"}) {
                appraisal.add(key, req.get(key));
            }
            appraisal.addProperty("aTime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            db.getAsJsonArray("appraisals").add(appraisal);
            return new JsonPrimitive(text("appraised"));
        });
        routes.put("api/scale/getSelfType", (req, user) -> db.get("diseaseTypes"));
        routes.put("api/evaluation/getNearDepartment", (req, user) -> {
            double lat = Double.parseDouble(need(req, "lat"));
            double lng = Double.parseDouble(need(req, "lng"));
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("departments")) {
                JsonObject department = e.getAsJsonObject().deepCopy();
                double km = distance(lat, lng, department.get("lat").getAsDouble(), department.get("lng").getAsDouble());
                department.addProperty("km", km);
                department.addProperty("distance", String.format(Locale.ROOT, "%.1f", km));
                near.add(department);
            }
            near.sort(Comparator.comparingDouble(d -> d.get("km").getAsDouble()));
            JsonArray sorted = new JsonArray();
            near.forEach(sorted::add);
            JsonObject shops = page(sorted, req);
            shops.add("staticMap", db.get("staticMap"));
            return shops;
        });
        routes.put("api/evaluation/getDepartmentInfo", (req, user) -> {
            JsonObject department = find(db.getAsJsonArray("departments"), "id", req.get("departmentId"));
            if (department == null) throw new Failure(400, text("notFound"));
            return department;
        });
        routes.put("api/evaluation/saveBooking", (req, user) -> {
            JsonArray bookings = db.getAsJsonArray("bookings");
            JsonObject booking = owned(user);
            int id = bookings.size() + 1;
            booking.addProperty("bookingId", id);
            booking.addProperty("bookingStatus", 0);
            booking.add("bookingTime", req.has("bookingTime") ? req.get("bookingTime") : req.get("appointmentTime"));
            JsonObject department = find(db.getAsJsonArray("departments"), "id", req.get("departmentId"));
            if (department != null) {
                booking.addProperty("bookingType", 1);
                booking.add("title", department.get("title"));
                booking.add("address", department.get("address"));
                booking.add("departmentPic", department.get("departmentPic"));
            } else {
                JsonObject doctor = find(db.getAsJsonArray("doctors"), "doctorId", req.get("doctorId"));
                if (doctor == null) throw new Failure(400, text("notFound"));
                booking.addProperty("bookingType", 2);
                booking.add("title", doctor.get("doctorName"));
                booking.add("doctorId", doctor.get("doctorId"));
                booking.add("orderId", req.get("orderId"));
                booking.add("imageUrls", new JsonArray());
            }
            for (String key : new String[]{"name", "patientName", "sex", "birthday", "remark"}) {
                if (req.has(key)) booking.add(key.equals("patientName") ? "name" : key, req.get(key));
            }
            bookings.add(booking);
            JsonObject bean = new JsonObject();
            bean.addProperty("bookingId", id);
            bean.addProperty("orderUrl", db.get("orderUrl").getAsString() + id);
            return bean;
        });
        routes.put("api/evaluation/toInform", (req, user) -> {
            JsonObject booking = find(mine("bookings", user), "bookingId", req.get("bookingId"));
            if (booking == null) throw new Failure(400, text("notFound"));
            booking.addProperty("bookingStatus", 1);
            booking.add("informType", req.get("type"));
            JsonObject state = new JsonObject();
            state.add("bookingId", booking.get("bookingId"));
            state.add("bookingStatus", booking.get("bookingStatus"));
            return state;
        });
        routes.put("api/evaluation/addImage", (req, user) -> {
            JsonObject booking = find(mine("bookings", user), "orderId", req.get("orderId"));
            if (booking == null) throw new Failure(400, text("notFound"));
            booking.add("imageUrls", req.getAsJsonArray("imageUrls"));
            JsonObject media = new JsonObject();
            media.add("imageUrls", booking.get("imageUrls"));
            return media;
        });
        routes.put("api/evaluation/getMyInfo", (req, user) -> {
            JsonObject info = new JsonObject();
            for (String key : new String[]{"name", "sex", "birthday"}) info.add(key, user.get(key));
            return info;
        });
        routes.put("api/evaluation/getOnlineDoctorList", (req, user) -> db.get("doctors"));
        routes.put("api/evaluation/getBookingView", (req, user) -> {
            JsonObject doctor = find(db.getAsJsonArray("doctors"), "doctorId", req.get("doctorId"));
            if (doctor == null) throw new Failure(400, text("notFound"));
            JsonArray booked = where(db.getAsJsonArray("bookings"), "doctorId", doctor.get("doctorId"));
            JsonArray days = new JsonArray();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime());
                JsonArray times = new JsonArray();
                for (JsonElement slot : doctor.getAsJsonArray("slots")) {
                    if (find(booked, "bookingTime", new JsonPrimitive(date + " " + slot.getAsString())) != null) continue;
                    JsonObject time = new JsonObject();
                    time.add("time", slot);
                    times.add(time);
                }
                if (times.size() == 0) continue;
                JsonObject free = new JsonObject();
                free.addProperty("day", date);
                free.add("timeResps", times);
                days.add(free);
            }
            return days;
        });
        routes.put("api/evaluation/doctorInfo", (req, user) -> {
            JsonObject doctor = find(db.getAsJsonArray("doctors"), "doctorId", req.get("doctorId"));
            if (doctor == null) throw new Failure(400, text("notFound"));
            JsonObject info = doctor.deepCopy();
            info.add("grade", doctor.get("tag"));
            JsonArray booked = where(db.getAsJsonArray("bookings"), "doctorId", doctor.get("doctorId"));
            Set<String> people = new HashSet<>();
            for (JsonElement b : booked) people.add(b.getAsJsonObject().get("owner").getAsString());
            info.addProperty("serviceNum", booked.size());
            info.addProperty("servicePeopleNum", people.size());
            JsonArray appraisals = where(db.getAsJsonArray("appraisals"), "doctorId", doctor.get("doctorId"));
            int good = 0;
            for (JsonElement a : appraisals) if (a.getAsJsonObject().get("evaluationStar").getAsInt() >= 4) good++;
            info.addProperty("rate", appraisals.size() == 0 ? 0 : good * 100 / appraisals.size());
            return info;
        });
        routes.put("api/evaluation/doctorEvaluationPage", (req, user) -> {
            JsonArray appraisals = new JsonArray();
            JsonArray all = where(db.getAsJsonArray("appraisals"), "doctorId", req.get("doctorId"));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject appraisal = all.get(i).getAsJsonObject().deepCopy();
                JsonObject owner = find(db.getAsJsonArray("users"), "id", appraisal.get("owner"));
                appraisal.add("cusName", owner == null ? null : owner.get("name"));
                appraisal.add("portrait", owner == null ? null : owner.get("portrait"));
                appraisals.add(appraisal);
            }
            return page(appraisals, req);
        });
        routes.put("api/evaluation/getChatInfo", (req, user) -> {
            JsonObject booking = find(mine("bookings", user), "orderId", req.get("orderId"));
            if (booking == null) throw new Failure(400, text("notFound"));
            JsonObject chat = new JsonObject();
            chat.add("doctorInfo", find(db.getAsJsonArray("doctors"), "doctorId", booking.get("doctorId")));
            for (String key : new String[]{"bookingTime", "name", "sex", "birthday", "imageUrls"}) chat.add(key, booking.get(key));
            return chat;
        });
    }

    private void circleRoutes() {
        routes.put("api/index", (req, user) -> {
            JsonObject home = new JsonObject();
            home.add("bannerList", db.get("banners"));
            home.add("liveList", db.get("lives"));
            home.add("newsList", slice(db.getAsJsonArray("news"), req));
            return home;
        });
        routes.put("api/index/columnList", (req, user) -> {
            JsonObject subject = new JsonObject();
            subject.add("dictList", db.get("columnTypes"));
            JsonArray columns = db.getAsJsonArray("columns");
            String column = req.has("column") ? req.get("column").getAsString() : "-1";
            subject.add("articlelist", slice(column.equals("-1") ? columns : where(columns, "column", new JsonPrimitive(column)), req));
            return subject;
        });
        routes.put("api/my/columnList", (req, user) -> {
            JsonArray followed = new JsonArray();
            for (JsonElement column : db.getAsJsonArray("columns")) {
                if (contains(user.getAsJsonArray("follows"), column.getAsJsonObject().get("id"))) followed.add(column);
            }
            return slice(followed, req);
        });
        routes.put("api/index/specialSubjectNew", (req, user) -> {
            JsonObject column = find(db.getAsJsonArray("columns"), "id", req.get("id"));
            if (column == null) throw new Failure(400, text("notFound"));
            column = column.deepCopy();
            column.addProperty("followStatus", contains(user.getAsJsonArray("follows"), column.get("id")) ? 1 : 0);
            return column;
        });
        routes.put("api/index/videoListNew", (req, user) -> slice(where(db.getAsJsonArray("columnVideos"), "columnId", req.get("id")), req));
        routes.put("api/index/follow", (req, user) -> {
            JsonObject column = find(db.getAsJsonArray("columns"), "id", req.get("id"));
            if (column == null) throw new Failure(400, text("notFound"));
            JsonArray follows = user.getAsJsonArray("follows");
            boolean followed = contains(follows, column.get("id"));
            if (followed) {
                follows.remove(column.get("id"));
            } else {
                follows.add(column.get("id"));
            }
            JsonObject bean = new JsonObject();
            bean.add("id", column.get("id"));
            bean.add("buyStatus", column.get("buyStatus"));
            bean.addProperty("followStatus", followed ? 0 : 1);
            return bean;
        });
    }

    private JsonObject login(JsonObject user) {
        String issued = UUID.randomUUID().toString().replace("-", "");
        sessions.put(issued, user.get("id").getAsLong());
        return loginBean(user, issued);
    }

    private JsonObject loginBean(JsonObject user, String issued) {
        JsonObject bean = new JsonObject();
        bean.addProperty("token", issued);
        bean.add("telephone", user.get("phone"));
        bean.addProperty("rongCloudToken", "app_" + user.get("id").getAsLong() + "@im");
        bean.add("couponUrl", db.get("couponUrl"));
        bean.add("pop", user.has("pop") ? user.get("pop") : db.get("pop"));
        bean.add("userInfo", user);
        return bean;
    }

    private JsonObject newUser(String phone) {
        JsonArray users = db.getAsJsonArray("users");
        long id = 0;
        for (JsonElement u : users) id = Math.max(id, u.getAsJsonObject().get("id").getAsLong());
        JsonObject user = db.getAsJsonObject("newUser").deepCopy();
        user.addProperty("id", id + 1);
        user.addProperty("phone", phone);
        user.addProperty("name", phone.length() > 4 ? text("userPrefix") + phone.substring(phone.length() - 4) : phone);
        users.add(user);
        return user;
    }

    private void checkCode(String phone, String code) throws Failure {
        if (!code.equals(codes.get(phone))) throw new Failure(400, text("badCode"));
        codes.remove(phone);
    }

    private int unread(JsonObject user, JsonElement type) {
        int n = 0;
        for (JsonElement r : mine("reminders", user)) {
            JsonObject reminder = r.getAsJsonObject();
            if (reminder.get("status").getAsInt() == 0 && (type == null || reminder.get("type").equals(type))) n++;
        }
        return n;
    }

    private JsonObject owned(JsonObject user) {
        JsonObject record = new JsonObject();
        record.add("owner", user.get("id"));
        return record;
    }

    private JsonArray mine(String collection, JsonObject user) {
        return where(db.getAsJsonArray(collection), "owner", user.get("id"));
    }

    private static JsonArray where(JsonArray records, String field, JsonElement value) {
        JsonArray out = new JsonArray();
        for (JsonElement r : records) {
            JsonElement v = r.getAsJsonObject().get(field);
            if (v != null && value != null && !value.isJsonNull() && v.getAsString().equals(value.getAsString())) out.add(r);
        }
        return out;
    }

    private static JsonObject find(JsonArray records, String field, JsonElement value) {
        JsonArray found = where(records, field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static boolean contains(JsonArray values, JsonElement value) {
        for (JsonElement v : values) {
            if (value != null && !value.isJsonNull() && v.getAsString().equals(value.getAsString())) return true;
        }
        return false;
    }

    /**
     * Page current (from 1) of pageSize records.
     */
    private static JsonArray slice(JsonArray records, JsonObject req) {
        int size = Math.max(1, num(req, "pageSize", 20));
        int from = (Math.max(1, num(req, "current", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(records.size(), from + size); i++) out.add(records.get(i));
        return out;
    }

    private static JsonObject page(JsonArray records, JsonObject req) {
        JsonObject page = new JsonObject();
        int size = Math.max(1, num(req, "pageSize", 20));
        page.addProperty("current", Math.max(1, num(req, "current", 1)));
        page.addProperty("size", size);
        page.addProperty("total", records.size());
        page.addProperty("pages", (records.size() + size - 1) / size);
        page.add("records", slice(records, req));
        return page;
    }

    private static int num(JsonObject req, String key, int fallback) {
        JsonElement v = req.get(key);
        return v == null || v.isJsonNull() ? fallback : v.getAsInt();
    }

    private String need(JsonObject req, String key) throws Failure {
        JsonElement v = req.get(key);
        if (v == null || v.isJsonNull() || v.getAsString().isEmpty()) throw new Failure(400, text("missing") + key);
        return v.getAsString();
    }

    private String text(String key) {
        return texts.get(key).getAsString();
    }

    /**
     * The pictures the data names ({base}files/...png): a small plain one each, its colour taken
     * from its name.
     */
    private static void picture(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode()));
        g.fillRect(0, 0, 64, 36);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream os = exchange.getResponseBody()) {
            png.writeTo(os);
        }
    }

    /**
     * Great-circle distance in km.
     */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
