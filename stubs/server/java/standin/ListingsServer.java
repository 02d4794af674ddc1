// Stand-in for the listings API and the site-builder server that the app calls.
// Every answer is computed from stubs/server/jobs.json; registrations are kept in memory.
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;

public class ListingsServer {
    private static final int PAGE = 5;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final List<Map<String, String>> devices = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> tokens = new CopyOnWriteArrayList<>();
    private final List<JsonObject> jobs = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService pool;

    /** Thrown to answer 404 with the given message. */
    private static class Missing extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Missing(String message) { super(message); }
    }

    private ListingsServer(JsonArray data) throws IOException {
        data.forEach(e -> jobs.add(e.getAsJsonObject()));
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "listings-stub"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
    }

    public static ListingsServer start() throws IOException {
        String text = Files.readString(Path.of("stubs/server/jobs.json"), StandardCharsets.UTF_8);
        ListingsServer s = new ListingsServer(JsonParser.parseString(text).getAsJsonArray());
        s.server.start();
        return s;
    }

    public String url() { return "http://localhost:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            body = route(path, parse(ex.getRequestURI().getRawQuery()), form);
        } catch (Missing e) {
            status = 404;
            body = obj("message", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = obj("message", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private JsonElement route(String path, Map<String, String> q, String form) {
        if (path.equals("/app_web/api_services/register_device.php")) {
            devices.add(parse(form));
            return obj("status", "true");
        }
        if (path.equals("/app_web/register_token.php")) {
            tokens.add(Map.of("key", q.getOrDefault("key", ""), "token", q.getOrDefault("token", "")));
            return obj("status", "true");
        }
        if (path.equals("/api/jobs")) return paged(number(q.get("page"), 1));
        if (!path.startsWith("/api/jobs/")) throw new Missing("Not found");
        String rest = path.substring("/api/jobs/".length());
        if (rest.equals("work-from-home")) return list(filter(j -> flag(j, "remote")));
        if (rest.equals("sub-categories")) return subCategories();
        if (rest.equals("search")) return search(q);
        if (rest.equals("find-nearby-jobs")) return nearby(q.getOrDefault("loc", "").trim());
        if (rest.matches("category/[^/]+")) return category(rest.substring(9), Math.max(0, number(q.get("page"), 0)));
        if (!rest.contains("/")) return detail(rest);
        throw new Missing("Not found");
    }

    // ---- endpoints ----

    private JsonObject paged(int page) {
        page = Math.max(1, page);
        int from = (page - 1) * PAGE;
        boolean next = from + PAGE < jobs.size();
        return obj("docs", list(slice(jobs, from)), "page", String.valueOf(page), "hasNextPage", next,
                "nextPage", next ? String.valueOf(page + 1) : null, "pagingCounter", String.valueOf(from + 1));
    }

    private JsonArray subCategories() {
        return array(List.of(group(1, "Job Category", "job-category", "category"), group(2, "Province", "province", "province")));
    }

    private JsonObject group(int id, String title, String slug, String field) {
        Map<String, String> seen = new LinkedHashMap<>();
        for (JsonObject j : jobs) seen.putIfAbsent(str(j, field, "slug"), str(j, field, "name"));
        JsonArray subs = new JsonArray();
        seen.forEach((s, n) -> subs.add(obj("name", n, "slug", s)));
        return obj("id", id, "title", title, "slug", slug, "sub_categories", subs);
    }

    private JsonArray category(String slug, int page) {
        String name = slug.equalsIgnoreCase("lmia-jobs") ? "LMIA Jobs" : null;
        List<JsonObject> found = name != null ? filter(j -> flag(j, "lmia")) : List.of();
        for (String field : new String[] {"category", "province"}) {
            if (name != null) break;
            found = filter(j -> str(j, field, "slug").equalsIgnoreCase(slug));
            if (!found.isEmpty()) name = str(found.get(0), field, "name");
        }
        if (name == null) return new JsonArray();
        return array(List.of(obj("_id", slug, "id", slug, "name", name, "slug", slug, "__v", "0",
                "jobs", list(slice(found, page * PAGE)))));
    }

    private JsonArray search(Map<String, String> q) {
        String title = q.getOrDefault("title", "").trim(), loc = q.getOrDefault("location", "").trim();
        if ("true".equalsIgnoreCase(q.get("suggestion"))) {
            // Location suggestions when a location is typed (or sent without a title).
            boolean byLoc = q.containsKey("location") && (!loc.isEmpty() || title.isEmpty());
            Set<String> out = new LinkedHashSet<>();
            for (JsonObject j : jobs) {
                if (byLoc && inPlace(j, loc)) out.add(place(j));
                if (!byLoc && has(str(j, "title"), title)) out.add(str(j, "title"));
            }
            return array(out.stream().limit(10).toList());
        }
        String type = norm(q.getOrDefault("job_type", "")), cat = q.getOrDefault("category", "").trim();
        boolean remoteOnly = "TELECOMMUTE".equalsIgnoreCase(q.getOrDefault("job_location_type", "").trim());
        return list(filter(j -> has(str(j, "title"), title)
                && (loc.isEmpty() || inPlace(j, loc))
                && (type.isEmpty() || ofType(j, type))
                && (!remoteOnly || flag(j, "remote"))
                && (cat.isEmpty() || inCategory(j, cat))));
    }

    private JsonArray nearby(String loc) {
        if (loc.isEmpty()) return new JsonArray();
        String code = squash(loc).toUpperCase();
        boolean isCode = code.matches("[A-Z]\\d[A-Z].*");
        return list(filter(j -> !flag(j, "remote") && (isCode
                ? squash(str(j, "postCode")).toUpperCase().startsWith(code.substring(0, 3))
                : has(str(j, "city"), loc) || has(str(j, "province", "name"), loc))));
    }

    private JsonObject detail(String slug) {
        for (int i = 0; i < jobs.size(); i++) {
            JsonObject j = jobs.get(i);
            if (!str(j, "slug").equalsIgnoreCase(slug)) continue;
            String id = String.valueOf(i + 1);
            JsonObject meta = obj("title", str(j, "title"), "datePosted", str(j, "publishDate"), "description", str(j, "content"));
            addTypeAndSalary(j, meta, true);
            meta.add("hiringOrganization", obj("name", str(j, "company")));
            meta.add("jobLocation", obj("address", obj("addressLocality", str(j, "city"),
                    "addressRegion", str(j, "province", "name"), "postalCode", str(j, "postCode"))));
            return obj("_id", id, "id", id, "slug", str(j, "slug"), "title", str(j, "title"), "content", str(j, "content"),
                    "excerpt", str(j, "excerpt"), "publishDate", str(j, "publishDate"),
                    "link", "https://listings.example/" + str(j, "slug"),
                    "categories", array(List.of(obj("name", str(j, "category", "name"), "slug", str(j, "category", "slug")))),
                    "post_meta", meta);
        }
        throw new Missing("Job not found");
    }

    // ---- shapes ----

    private static JsonArray list(List<JsonObject> some) {
        JsonArray out = new JsonArray();
        for (JsonObject j : some) {
            JsonObject meta = new JsonObject();
            addTypeAndSalary(j, meta, false);
            out.add(obj("title", str(j, "title"), "slug", str(j, "slug"), "excerpt", str(j, "excerpt"),
                    "content", str(j, "content"), "publishDate", str(j, "publishDate"), "post_meta", meta));
        }
        return out;
    }

    private static void addTypeAndSalary(JsonObject j, JsonObject meta, boolean currency) {
        if (present(j, "employmentType")) meta.add("employmentType", j.get("employmentType").deepCopy());
        if (present(j, "salary")) {
            JsonObject value = obj("value", str(j, "salary", "value"), "unitText", str(j, "salary", "unitText"));
            meta.add("baseSalary", currency ? obj("currency", "CAD", "value", value) : obj("value", value));
        }
    }

    /** Builds an object from key, value pairs (values: strings, numbers, booleans, null or JSON). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray array(List<?> items) { return GSON.toJsonTree(items).getAsJsonArray(); }

    // ---- helpers ----

    private List<JsonObject> filter(Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : jobs) if (keep.test(j)) out.add(j);
        return out;
    }

    private static List<JsonObject> slice(List<JsonObject> all, int from) {
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private static boolean inPlace(JsonObject j, String text) {
        return has(str(j, "city"), text) || has(str(j, "province", "name"), text) || has(place(j), text)
                || squash(str(j, "postCode")).toLowerCase().contains(squash(text).toLowerCase());
    }

    private static boolean inCategory(JsonObject j, String cat) {
        if (cat.equalsIgnoreCase("lmia jobs") || cat.equalsIgnoreCase("lmia-jobs")) return flag(j, "lmia");
        return cat.equalsIgnoreCase(str(j, "category", "name")) || cat.equalsIgnoreCase(str(j, "category", "slug"));
    }

    private static boolean ofType(JsonObject j, String type) {
        if (!present(j, "employmentType")) return false;
        for (JsonElement e : j.getAsJsonArray("employmentType")) if (norm(e.getAsString()).equals(type)) return true;
        return false;
    }

    private static String place(JsonObject j) { return str(j, "city") + ", " + str(j, "province", "name"); }

    private static String norm(String type) { return type.trim().toUpperCase().replaceAll("[\\s-]+", "_"); }

    private static String squash(String s) { return s.replaceAll("\\s+", ""); }

    private static boolean has(String hay, String needle) { return hay.toLowerCase().contains(needle.toLowerCase()); }

    private static boolean present(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull(); }

    private static boolean flag(JsonObject j, String key) { return present(j, key) && j.get(key).getAsBoolean(); }

    /** Reads a (nested) string field, or "" when absent. */
    private static String str(JsonObject o, String... keys) {
        for (int i = 0; i < keys.length - 1; i++) {
            if (!present(o, keys[i])) return "";
            o = o.getAsJsonObject(keys[i]);
        }
        String last = keys[keys.length - 1];
        return present(o, last) ? o.get(last).getAsString() : "";
    }

    private static int number(String text, int fallback) {
        try { return text == null ? fallback : Integer.parseInt(text.trim()); } catch (NumberFormatException e) { return fallback; }
    }

    /** Decodes a query string or form body (UTF-8) into an ordered map. */
    private static Map<String, String> parse(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }
}
