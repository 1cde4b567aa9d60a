// Part of the stand-in for the app's backend (which can't be had): the one in-memory store every
// answer is computed from. Tables of JSON objects seeded from standin-seed.json, the login sessions
// and their tokens, the SMS codes it issued and the uploaded files.
package com.prividor.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static com.prividor.standin.Json.*;

final class Store {
    /** A token the stand-in issued: for the account host ("crm") or one module (its code). */
    static final class Session {
        final String scope, table, userId, login;
        long expires;

        Session(String scope, String table, String userId, String login, long expires) {
            this.scope = scope;
            this.table = table;
            this.userId = userId;
            this.login = login;
            this.expires = expires;
        }
    }

    record StoredFile(String type, byte[] data) {
    }

    static final String MEMBERS = "members", ADMINS = "admins";

    final String base;
    final JsonObject settings = new JsonObject();
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId = 10000;

    /** Seed text: "{base}" becomes the stand-in's URL, "{date+N}" a date N days from today, "{year-N}" a year. */
    Store(String seedText, String base) {
        this.base = base;
        JsonObject seed = JsonParser.parseString(expand(seedText.replace("{base}", base))).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) tables.put(entry.getKey(), objects(entry.getValue()));
            else settings.add(entry.getKey(), entry.getValue());
        }
    }

    private static String expand(String text) {
        Matcher m = Pattern.compile("\\{(date|year)([+-]\\d+)?}").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            Calendar c = Calendar.getInstance();
            int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", ""));
            c.add(m.group(1).equals("date") ? Calendar.DATE : Calendar.YEAR, n);
            String v = m.group(1).equals("date") ? format(c.getTimeInMillis(), "yyyy-MM-dd") : String.valueOf(c.get(Calendar.YEAR));
            m.appendReplacement(out, v);
        }
        return m.appendTail(out).toString();
    }

    // ---- tables

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    Stream<JsonObject> all(String table) {
        return new ArrayList<>(t(table)).stream();
    }

    Stream<JsonObject> where(String table, String key, String value) {
        return all(table).filter(o -> s(o, key).equals(value));
    }

    JsonObject find(String table, String key, String value) {
        return value == null || value.isEmpty() ? null : where(table, key, value).findFirst().orElse(null);
    }

    JsonObject get(String table, String id) {
        return find(table, "id", id);
    }

    JsonObject need(String table, String id, String msg) {
        JsonObject o = get(table, id);
        check(o != null, msg);
        return o;
    }

    String id() {
        return String.valueOf(++lastId);
    }

    JsonObject add(String table, JsonObject o) {
        if (!has(o, "id")) o.addProperty("id", id());
        t(table).add(o);
        return o;
    }

    void remove(String table, JsonObject o) {
        t(table).remove(o);
    }

    String random(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    // ---- accounts

    JsonObject tenant(String id) {
        return get("tenants", id);
    }

    /** student / tourist (members) or teacher / admin (admins): by table and userType. */
    static String role(String table, JsonObject user) {
        if (MEMBERS.equals(table)) return i(user, "userType") == 3 ? "tourist" : "student";
        return i(user, "userType") == 1 ? "admin" : "teacher";
    }

    JsonObject user(Session session) {
        return session == null ? null : get(session.table, session.userId);
    }

    /** The LoginResult of a new login: account token plus one token per module the user's role may use. */
    JsonObject login(String table, JsonObject user) {
        long expires = System.currentTimeMillis() + l(settings, "tokenTtlSeconds") * 1000;
        String login = UUID.randomUUID().toString();
        String role = role(table, user), userId = s(user, "id");
        List<JsonObject> modules = new ArrayList<>();
        for (JsonObject module : t("modules")) {
            JsonObject m = (JsonObject) published(module);
            if (strings(module.get("_roles")).contains(role)) {
                m.add("token", o("userId", userId, "accessToken", issue(s(module, "code"), table, userId, login, expires),
                        "refreshToken", UUID.randomUUID().toString().replace("-", ""), "expiresTime", expires));
            }
            modules.add(m);
        }
        user.addProperty("loginDate", now());
        return o("userId", userId, "accessToken", issue("crm", table, userId, login, expires),
                "refreshToken", UUID.randomUUID().toString().replace("-", ""), "expiresTime", expires,
                "tenant", published(tenant(s(user, "_tenantId"))), "modules", modules);
    }

    private String issue(String scope, String table, String userId, String login, long expires) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(scope, table, userId, login, expires));
        return token;
    }

    void revoke(java.util.function.Predicate<Session> which) {
        sessions.values().removeIf(which);
    }

    /** Issues a 6-digit code for a mobile number; the stand-in "sends" it by printing it. */
    String sendSms(String mobile, int scene) {
        String code = random(6);
        smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + l(settings, "smsCodeTtlSeconds") * 1000)});
        System.out.println("[backend stand-in] SMS to " + mobile + " (scene " + scene + "): " + code);
        return code;
    }

    /** Checks and uses up the code issued to this mobile number. */
    void useSms(String mobile, String code) {
        String[] issued = smsCodes.get(mobile);
        check(issued != null && issued[0].equals(code) && Long.parseLong(issued[1]) > System.currentTimeMillis(), "验证码不正确或已过期");
        smsCodes.remove(mobile);
    }

    // ---- files

    /** Keeps an uploaded file and returns the URL the stand-in serves it back at. */
    String saveFile(String fileName, String type, byte[] data) {
        String name = id() + "-" + (fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        String guessed = URLConnection.guessContentTypeFromName(name);
        files.put(name, new StoredFile(guessed != null ? guessed : type == null || type.startsWith("multipart/") ? "application/octet-stream" : type, data));
        return base + "files/" + name;
    }
}
