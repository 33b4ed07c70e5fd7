// Stands in for the shop backend's data store: one shop held in memory, loaded from stubs/server/seed.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop: its settings, accounts and roles, the purview (module) tree, dictionaries, messages,
 * audits, appointments and orders, plus the login sessions opened at run time. Tables are kept as
 * the seed's JSON objects so each area's handlers read and change the same rows.
 */
public class ShopModel {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final JSONObject data;
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A login: the account it belongs to; a later login of the same account supersedes it. */
    public static class Session {
        public final String token;
        public final JSONObject account;
        public String newToken;
        public boolean superseded;
        public boolean closed;
        /** The shop of the group this login is for (null: the model's own shop). */
        public JSONObject shop;

        Session(String token, JSONObject account) {
            this.token = token;
            this.account = account;
        }
    }

    public ShopModel(JSONObject data) {
        this.data = data;
    }

    public static ShopModel load(String path) throws IOException {
        Path p = Paths.get(path == null ? DEFAULT_SEED : path);
        return new ShopModel(JSON.parseObject(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)));
    }

    public JSONObject shop() {
        return data.getJSONObject("shop");
    }

    public JSONArray table(String name) {
        JSONArray t = data.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            data.put(name, t);
        }
        return t;
    }

    public JSONObject row(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject r = (JSONObject) o;
            if (String.valueOf(value).equals(String.valueOf(r.get(key)))) {
                return r;
            }
        }
        return null;
    }

    /** A plain value kept at the seed's top level (e.g. appointments_seed_date). */
    public String text(String key) {
        return data.getString(key);
    }

    /** The shops of the group: the model's own shop first, then the seed's group_shops. */
    public List<JSONObject> groupShops() {
        List<JSONObject> list = rows("group_shops", "shop_code", null);
        list.add(0, shop());
        return list;
    }

    /** The shop a login or a session is for. */
    public JSONObject shopOf(Session s) {
        return s == null || s.shop == null ? shop() : s.shop;
    }

    public JSONObject appVersion() {
        return data.getJSONObject("app_version");
    }

    // ---- accounts, roles, purview ----

    public JSONObject accountByTelephone(String telephone) {
        return row("accounts", "telephone", telephone);
    }

    public JSONObject role(JSONObject account) {
        return row("roles", "role_id", account.getIntValue("role_id"));
    }

    private static boolean grants(Object list, Object id) {
        if ("*".equals(list)) {
            return true;
        }
        if (list instanceof JSONArray) {
            for (Object o : (JSONArray) list) {
                if (String.valueOf(o).equals(String.valueOf(id))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasModule(JSONObject account, int moduleId) {
        JSONObject role = role(account);
        return role != null && grants(role.get("modules"), moduleId);
    }

    /**
     * The account's purview tree in the form LevelListInfo/ChildLevelInfo parse: every granted
     * module under a granted parent, each with its granted children in child_list (never null).
     */
    public JSONArray purviewTree(JSONObject account) {
        return children(account, 0);
    }

    private JSONArray children(JSONObject account, int parent) {
        JSONArray list = new JSONArray();
        for (Object o : table("modules")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("parent") != parent || !hasModule(account, m.getIntValue("id"))) {
                continue;
            }
            JSONObject node = new JSONObject(true);
            node.put("parent_module_id", m.getIntValue("id"));
            node.put("parent_module_name", m.getString("name"));
            node.put("ArdClass", m.getString("ard_class") == null ? "" : m.getString("ard_class"));
            node.put("IOSClass", m.getString("ios_class") == null ? "" : m.getString("ios_class"));
            node.put("MenuIconTitle", m.getString("icon_title") == null ? "" : m.getString("icon_title"));
            node.put("MenuIconUrl", m.getString("icon_url") == null ? "" : m.getString("icon_url"));
            node.put("isMenuNode", m.getBooleanValue("menu_node"));
            node.put("child_list", children(account, m.getIntValue("id")));
            list.add(node);
        }
        return list;
    }

    /** The operation entries (MineFragment's grid) the account's role grants. */
    public JSONArray operations(JSONObject account) {
        JSONArray list = new JSONArray();
        JSONObject role = role(account);
        for (Object o : table("operations")) {
            JSONObject op = (JSONObject) o;
            if (role != null && grants(role.get("operations"), op.getString("code"))) {
                list.add(op);
            }
        }
        return list;
    }

    // ---- sessions ----

    public synchronized Session openSession(JSONObject account) {
        for (Session s : sessions.values()) {
            if (s.account == account && !s.closed) {
                s.superseded = true;
            }
        }
        Session s = new Session(newToken(), account);
        sessions.put(s.token, s);
        return s;
    }

    /** Gives the session a second token (the app's "new token"); the old one stays valid too. */
    public synchronized String exchangeToken(Session s) {
        if (s.newToken == null) {
            s.newToken = newToken();
            sessions.put(s.newToken, s);
        }
        return s.newToken;
    }

    public synchronized Session session(String token) {
        return token == null || token.isEmpty() ? null : sessions.get(token);
    }

    public synchronized void closeSession(Session s) {
        s.closed = true;
    }

    /** Ends every open session (the shop was closed). */
    public synchronized void closeAllSessions() {
        for (Session s : sessions.values()) {
            s.closed = true;
        }
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- messages and pending work ----

    public List<JSONObject> rows(String table, String key, Object value) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : table(table)) {
            JSONObject r = (JSONObject) o;
            if (value == null || String.valueOf(value).equals(String.valueOf(r.get(key)))) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized JSONObject addMessage(int type, String title, String content, String time) {
        JSONObject m = new JSONObject(true);
        int id = 0;
        for (Object o : table("messages")) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        }
        m.put("id", id + 1);
        m.put("type", type);
        m.put("title", title);
        m.put("content", content);
        m.put("time", time);
        m.put("read", false);
        table("messages").add(m);
        return m;
    }
}
