// Stands in for the listing server's PHP endpoint (POST /apimobile/executeRequest.php) and its
// image uploads (GET /uploads/<name>); data lives in memory, loaded from a seed file at each start.
package com.mobile.android.pareb.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ListingServer {
    private static final int PAGE_SIZE = 5;
    private static final String[] FIELDS = {"property_title", "property_desc", "property_type", "property_province",
            "property_city", "property_municipality", "property_status", "property_bedrooms", "property_bathrooms",
            "property_garages", "property_price", "property_price_postfix", "property_lot_area", "property_area_postfix",
            "property_floor_area", "property_floor_postfix", "property_id", "property_video", "property_address",
            "property_longitude", "property_latitude", "property_review_message"};

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, byte[]> uploads = new HashMap<>();

    private ListingServer(int port, JsonObject db) throws IOException {
        this.db = db;
        for (JsonObject i : allImages()) {
            uploads.put(s(i, "file"), png(s(i, "file").hashCode()));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/apimobile/executeRequest.php", this::api);
        http.createContext("/uploads/", this::upload);
        http.start();
    }

    /** Starts a server with fresh seed data; port 0 picks a free port. */
    public static ListingServer start(int port) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("listing.seed", "stubs/listing-seed.json"))),
                StandardCharsets.UTF_8);
        return new ListingServer(port, JsonParser.parseString(seed).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Listing server at " + start(Integer.getInteger("listing.port", 8089)).url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for the app, ending in "/". */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The live data: users, types, statuses, features, provinces, properties, inquiries. */
    public JsonObject db() {
        return db;
    }

    private void upload(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/uploads/".length());
        byte[] bytes = uploads.get(name);
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            String type = URLConnection.guessContentTypeFromName(name);
            ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    private void api(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        List<Object[]> files = new ArrayList<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && b.find()) {
            multipart(body, b.group(1), p, files);
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        int status = 200;
        JsonElement out;
        switch (s(p, "method")) {
            case "get_property_type": out = terms("types"); break;
            case "get_property_status": out = terms("statuses"); break;
            case "get_property_features": out = terms("features"); break;
            case "get_province": out = provinces(); break;
            case "listing_v2": out = page(p, "", ""); break;
            case "search_property": out = page(p, s(p, "s"), ""); break;
            case "sort_status": out = page(p, "", s(p, "status")); break;
            case "single_view": out = details(property(s(p, "post_id"))); break;
            case "login": out = login(s(p, "username"), s(p, "password")); break;
            case "register_user": out = register(s(p, "name").trim(), s(p, "email").trim()); break;
            case "send_inquiry": out = inquiry(p); break;
            case "my_properties": out = myProperties(s(p, "user_id")); break;
            case "get_property_details": out = myDetails(property(s(p, "post_id"))); break;
            case "delete_property": out = deleteProperty(property(s(p, "post_id"))); break;
            case "delete_property_image": out = deleteImage(s(p, "post_id")); break;
            case "property_post": out = post(p, files, false); break;
            case "property_post_update": out = post(p, files, true); break;
            default: out = reply(400, "Unknown method."); status = 400;
        }
        if (out == null) {
            out = reply(404, "Property not found.");
            status = 404;
        }
        byte[] json = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, json.length);
        ex.getResponseBody().write(json);
        ex.close();
    }

    private JsonArray terms(String key) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject(key).entrySet()) {
            a.add(term(null, e.getKey(), e.getValue().getAsString()));
        }
        return a;
    }

    private static JsonObject term(String parent, String id, String name) {
        JsonObject o = new JsonObject();
        if (parent != null) o.addProperty("parent_id", parent);
        o.addProperty("term_id", id);
        o.addProperty("term_name", name);
        return o;
    }

    private JsonArray provinces() {
        JsonArray a = new JsonArray();
        for (JsonObject pv : list("provinces")) {
            JsonObject o = new JsonObject();
            o.addProperty("property_province_id", s(pv, "id"));
            o.addProperty("property_province_name", s(pv, "name"));
            o.add("property_province_cities", places(pv, "cities"));
            o.add("property_province_municipality", places(pv, "municipalities"));
            a.add(o);
        }
        return a;
    }

    private static JsonArray places(JsonObject province, String key) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonElement> e : province.getAsJsonObject(key).entrySet()) {
            a.add(term(s(province, "id"), e.getKey(), e.getValue().getAsString()));
        }
        return a;
    }

    /** One page of the newest-first listing, narrowed by a keyword and/or a status slug. */
    private JsonObject page(JsonObject p, String keyword, String slug) {
        List<JsonObject> found = new ArrayList<>();
        String k = keyword.toLowerCase();
        for (JsonObject pr : newestFirst()) {
            boolean text = (s(pr, "property_title") + "\n" + s(pr, "property_desc")).toLowerCase().contains(k);
            if (text && (slug.isEmpty() || slug(name("statuses", s(pr, "property_status"))).equals(slug))) {
                found.add(pr);
            }
        }
        int page = Math.max(1, number(s(p, "page"), 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, found.size()); i++) {
            JsonObject pr = found.get(i);
            JsonObject o = copy(pr, "id", "id", "title", "property_title", "description", "property_desc", "price", "property_price",
                    "price_postfix", "property_price_postfix", "property_bedrooms", "property_bedrooms",
                    "property_garage", "property_garages", "property_bathrooms", "property_bathrooms");
            o.addProperty("image", featuredUrl(pr));
            o.addProperty("property_type", name("types", s(pr, "property_type")));
            o.addProperty("property_status", name("statuses", s(pr, "property_status")));
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_page", String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        o.add("properties", rows);
        return o;
    }

    private JsonObject details(JsonObject pr) {
        if (pr == null) return null;
        JsonObject o = copy(pr, "title", "property_title", "description", "property_desc", "price", "property_price",
                "price_postfix", "property_price_postfix", "property_id", "property_id", "property_bedrooms", "property_bedrooms",
                "property_bathrooms", "property_bathrooms", "property_garage", "property_garages",
                "property_address", "property_address");
        String size = s(pr, "property_lot_area").isEmpty() ? s(pr, "property_floor_area") + " " + s(pr, "property_floor_postfix")
                : s(pr, "property_lot_area") + " " + s(pr, "property_area_postfix");
        o.addProperty("property_size", size.trim());
        o.addProperty("property_type", name("types", s(pr, "property_type")));
        o.addProperty("property_status", name("statuses", s(pr, "property_status")));
        JsonArray images = new JsonArray();
        for (JsonElement i : pr.getAsJsonArray("images")) {
            images.add(imageUrl(i));
        }
        o.add("images", images);
        JsonArray features = new JsonArray();
        for (JsonElement f : pr.getAsJsonArray("property_features")) {
            features.add(name("features", f.getAsString()));
        }
        o.add("property_features", features);
        return o;
    }

    private JsonObject myDetails(JsonObject pr) {
        if (pr == null) return null;
        JsonObject o = copy(pr, "id", "id");
        for (String f : FIELDS) {
            o.addProperty(f, s(pr, f));
        }
        JsonArray images = new JsonArray();
        JsonArray captions = new JsonArray();
        for (JsonObject i : objects(pr.getAsJsonArray("images"))) {
            JsonObject image = copy(i, "id", "id");
            image.addProperty("image_path", imageUrl(i));
            image.add("is_featured", i.get("featured"));
            images.add(image);
            captions.add(copy(i, "id", "id", "caption", "caption"));
        }
        o.add("property_image", images);
        o.add("property_image_caption", captions);
        o.add("property_addition_dtls", pr.has("property_addition_dtls") ? pr.get("property_addition_dtls") : new JsonArray());
        o.add("property_features", pr.get("property_features"));
        return o;
    }

    private JsonArray myProperties(String userId) {
        JsonArray a = new JsonArray();
        for (JsonObject pr : newestFirst()) {
            if (s(pr, "user_id").equals(userId)) {
                JsonObject o = copy(pr, "id", "id", "title", "property_title", "post_date", "post_date", "post_status", "post_status");
                o.addProperty("image", featuredUrl(pr));
                a.add(o);
            }
        }
        return a;
    }

    private JsonObject login(String username, String password) {
        for (JsonObject u : list("users")) {
            if ((username.equalsIgnoreCase(s(u, "username")) || username.equalsIgnoreCase(s(u, "user_email")))
                    && password.equals(s(u, "password"))) {
                JsonObject info = u.deepCopy();
                info.remove("username");
                info.remove("password");
                JsonObject o = reply(200, "Login successful.");
                o.add("userInfo", info);
                return o;
            }
        }
        return reply(401, "Invalid username or password.");
    }

    private JsonObject register(String name, String email) {
        if (name.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return reply(400, "A name and a valid email address are required.");
        }
        for (JsonObject u : list("users")) {
            if (email.equalsIgnoreCase(s(u, "user_email"))) return reply(409, "Email address is already registered.");
        }
        JsonObject u = new JsonObject();
        for (String f : list("users").get(0).keySet()) {
            u.addProperty(f, "");
        }
        String password = UUID.randomUUID().toString().substring(0, 8);
        int space = name.indexOf(' ');
        u.addProperty("user_id", String.valueOf(nextId(list("users"), "user_id")));
        u.addProperty("username", email);
        u.addProperty("password", password);
        u.addProperty("user_email", email);
        u.addProperty("display_name", name);
        u.addProperty("first_name", space < 0 ? name : name.substring(0, space));
        u.addProperty("last_name", space < 0 ? "" : name.substring(space + 1));
        db.getAsJsonArray("users").add(u);
        return reply(200, "Registration successful. Your password is " + password);
    }

    private JsonObject inquiry(JsonObject p) {
        if (property(s(p, "post_id")) == null) return reply(404, "Property not found.");
        JsonObject o = new JsonObject();
        for (String f : new String[]{"post_id", "name", "email", "contact", "message"}) {
            if (s(p, f).trim().isEmpty()) return reply(400, "All fields are required.");
            o.addProperty(f, s(p, f));
        }
        o.addProperty("date", now());
        db.getAsJsonArray("inquiries").add(o);
        return reply(200, "Inquiry sent.");
    }

    private JsonObject deleteProperty(JsonObject pr) {
        if (pr == null) return reply(404, "Property not found.");
        for (JsonObject i : objects(pr.getAsJsonArray("images"))) {
            uploads.remove(s(i, "file"));
        }
        db.getAsJsonArray("properties").remove(pr);
        return reply(200, "Property deleted.");
    }

    private JsonObject deleteImage(String imageId) {
        for (JsonObject pr : list("properties")) {
            JsonArray images = pr.getAsJsonArray("images");
            JsonObject i = find(objects(images), "id", imageId);
            if (i != null) {
                images.remove(i);
                uploads.remove(s(i, "file"));
                keepOneFeatured(images);
                return reply(200, "Image deleted.");
            }
        }
        return reply(404, "Image not found.");
    }

    /**
     * Stores a new or edited property. The featured number is an existing image id when it names
     * one, otherwise the 1-based position among the images uploaded with this request.
     */
    private JsonObject post(JsonObject p, List<Object[]> files, boolean update) {
        String userId = s(p, "user_id");
        if (find(list("users"), "user_id", userId) == null) return reply(401, "Please log in first.");
        JsonObject pr = property(s(p, "post_id"));
        if (update && (pr == null || !s(pr, "user_id").equals(userId))) return reply(404, "Property not found.");
        if (!update && s(p, "property_title").isEmpty()) return reply(400, "A property title is required.");
        if (!update) {
            pr = new JsonObject();
            pr.addProperty("id", String.valueOf(nextId(list("properties"), "id")));
            pr.addProperty("user_id", userId);
            pr.addProperty("post_date", now());
            pr.addProperty("post_status", "publish");
            pr.add("images", new JsonArray());
            db.getAsJsonArray("properties").add(pr);
        }
        for (String f : FIELDS) {
            if (p.has(f)) pr.addProperty(f, s(p, f));
        }
        JsonArray features = new JsonArray();
        for (String id : s(p, "property_features").split("[^0-9]+")) {
            if (!id.isEmpty()) features.add(id);
        }
        pr.add("property_features", features);
        pr.add("property_addition_dtls", array(p, "property_addition_dtls[]"));

        JsonArray images = pr.getAsJsonArray("images");
        JsonArray captions = array(p, "property_image_caption[]");
        String featured = s(p, "property_featured_image");
        JsonObject chosen = find(objects(images), "id", featured);
        int id = nextId(allImages(), "id");
        int old = images.size();
        for (Object[] file : files) {
            JsonObject i = new JsonObject();
            i.addProperty("id", String.valueOf(id++));
            i.addProperty("file", s(i, "id") + "-" + ((String) file[0]).replaceAll("[^A-Za-z0-9._-]", "_"));
            i.addProperty("caption", images.size() - old < captions.size() ? captions.get(images.size() - old).getAsString() : "");
            i.addProperty("featured", false);
            uploads.put(s(i, "file"), (byte[]) file[1]);
            images.add(i);
        }
        for (JsonElement e : array(p, "property_image_caption2[]")) {
            JsonObject i = find(objects(images), "id", s(e.getAsJsonObject(), "id"));
            if (i != null) i.addProperty("caption", s(e.getAsJsonObject(), "caption"));
        }
        int n = old + number(featured, 0) - 1;
        if (chosen == null && n >= old && n < images.size()) {
            chosen = images.get(n).getAsJsonObject();
        }
        for (JsonObject i : objects(images)) {
            if (chosen != null) i.addProperty("featured", i == chosen);
        }
        keepOneFeatured(images);
        return reply(200, update ? "Property updated." : "Property " + s(pr, "id") + " posted.");
    }

    private static void keepOneFeatured(JsonArray images) {
        for (JsonElement i : images) {
            if (i.getAsJsonObject().get("featured").getAsBoolean()) return;
        }
        if (images.size() > 0) images.get(0).getAsJsonObject().addProperty("featured", true);
    }

    private String featuredUrl(JsonObject pr) {
        for (JsonElement i : pr.getAsJsonArray("images")) {
            if (i.getAsJsonObject().get("featured").getAsBoolean()) return imageUrl(i);
        }
        return "";
    }

    private String imageUrl(JsonElement image) {
        return url() + "uploads/" + s(image.getAsJsonObject(), "file");
    }

    private JsonObject property(String id) {
        return find(list("properties"), "id", id);
    }

    private List<JsonObject> list(String key) {
        return objects(db.getAsJsonArray(key));
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private List<JsonObject> allImages() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject pr : list("properties")) {
            l.addAll(objects(pr.getAsJsonArray("images")));
        }
        return l;
    }

    private static JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject o : l) {
            if (s(o, key).equals(value)) return o;
        }
        return null;
    }

    /** A new object holding the given (key, stored key) pairs of a stored one. */
    private static JsonObject copy(JsonObject from, String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], s(from, pairs[i + 1]));
        }
        return o;
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> l = list("properties");
        Collections.reverse(l);
        return l;
    }

    private static int nextId(List<JsonObject> l, String key) {
        int max = 0;
        for (JsonObject o : l) {
            max = Math.max(max, number(s(o, key), 0));
        }
        return max + 1;
    }

    private String name(String terms, String id) {
        JsonElement e = db.getAsJsonObject(terms).get(id);
        return e == null ? "" : e.getAsString();
    }

    private static String slug(String name) {
        return name.toLowerCase().replaceAll("[^a-z0-9]+", "-");
    }

    private static JsonObject reply(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", code == 200 ? "success" : "error");
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonArray array(JsonObject p, String key) {
        return p.has(key) && p.get(key).isJsonArray() ? p.getAsJsonArray(key) : new JsonArray();
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** A 1x1 image in a colour of its own, so each seed image looks different. */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void form(String s, JsonObject p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            p.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * Text parts arrive as JSON (Retrofit's Gson converter): a quoted string is unquoted; a list
     * comes as one part per item under a "name[]" key, gathered here into a JSON array. File
     * parts are collected in order as {filename, bytes}.
     */
    private static void multipart(byte[] body, String boundary, JsonObject p, List<Object[]> files) {
        Pattern name = Pattern.compile("\\bname=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("\\bfilename=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher n = name.matcher(split < 0 ? "" : part.substring(0, split));
            if (!n.find()) continue;
            String data = part.substring(split + 4);
            byte[] bytes = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data).getBytes(StandardCharsets.ISO_8859_1);
            Matcher f = fileName.matcher(part.substring(0, split));
            if (f.find()) {
                files.add(new Object[]{f.group(1), bytes});
                continue;
            }
            String text = new String(bytes, StandardCharsets.UTF_8);
            JsonElement e;
            try {
                e = JsonParser.parseString(text);
            } catch (RuntimeException x) {
                e = new JsonPrimitive(text);
            }
            if (n.group(1).endsWith("[]")) {
                JsonArray a = array(p, n.group(1));
                if (e.isJsonArray()) a.addAll(e.getAsJsonArray()); else a.add(e);
                p.add(n.group(1), a);
            } else {
                p.add(n.group(1), e.isJsonPrimitive() ? e : new JsonPrimitive(text));
            }
        }
    }
}
