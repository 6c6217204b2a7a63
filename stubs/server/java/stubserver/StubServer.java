// Stand-in for the app's backend host on 127.0.0.1: the DMServiceAPI/V2 API and H5 pages (StubApi), the Aliyun
// OSS bucket (PUT/GET /<bucket>/<objectKey>, or //<objectKey> as the SDK sends it to an IP endpoint; files in a
// temp folder) and the SMS gateway (logged).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {

    private static final String API = "/DMServiceAPI/V2/";

    private final int mWantedPort;
    private final StubData mData;
    private final File mOssDir;
    private final List<String> mUploads = new ArrayList<>();
    private StubApi mApi;
    private HttpServer mServer;
    private ExecutorService mExecutor;

    /** port 0 takes a free port. Data comes from -Dstubserver.data, default stubs/server/data.json. */
    public StubServer(int port) {
        mWantedPort = port;
        try {
            mData = new StubData(new File(System.getProperty("stubserver.data", "stubs/server/data.json")));
            mOssDir = Files.createTempDirectory("stubserver-oss").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("stubserver at " + s.baseUrl() + " (OSS uploads in " + s.mOssDir + ")");
        System.out.println("  -Dservice.api.base=" + s.baseUrl());
        System.out.println("  -Dservice.oss.endpoint=" + s.ossEndpoint());
        System.out.println("  -Dservice.image.host=" + s.imageHost());
    }

    public void start() {
        try {
            mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), mWantedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }
        });
        mApi = new StubApi(mData, imageHost());
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    route(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
        delete(mOssDir);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String baseUrl() {
        return ossEndpoint() + API;
    }

    public String ossEndpoint() {
        return "http://127.0.0.1:" + getPort();
    }

    public String imageHost() {
        return ossEndpoint() + "/" + mData.bucket() + "/";
    }

    /** The last identify code "sent" to the phone (null when none). */
    public String lastSmsCode(String phone) {
        return mApi.lastSmsCode(phone);
    }

    /** The data as the data file has it, and no uploads. */
    public synchronized void reset() {
        mData.reset();
        mUploads.clear();
    }

    /** The in-memory data: user(phone), task(id), order(id), device(sn), consumer(phone), activeLog(id), all(list). */
    public StubData data() {
        return mData;
    }

    /** Object keys PUT to the bucket, in upload order. */
    public synchronized List<String> uploads() {
        return new ArrayList<>(mUploads);
    }

    /** Bytes of an uploaded object, or null. */
    public byte[] upload(String objectKey) {
        File f = new File(mOssDir, objectKey);
        try {
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void route(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        // "//task/x.jpg" parses as authority "task": put it back
        String raw = uri.getScheme() == null && uri.getRawAuthority() != null ? "//" + uri.getRawAuthority() + uri.getRawPath()
                : uri.getRawPath();
        String bucket = "/" + mData.bucket() + "/";
        if (raw.startsWith(API + "H5/")) {
            String[] seg = raw.substring(API.length() + 3).split("/");
            String page = decode(seg[0]).replaceAll("\\.html$", "");
            String html = mApi.page(page, params(seg, ex.getRequestURI().getRawQuery()));
            send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                    (html == null ? "no such page" : html).getBytes(StandardCharsets.UTF_8));
        } else if (raw.startsWith(API)) {
            api(ex, raw.substring(API.length()).split("/"));
        } else if (raw.startsWith(bucket) && raw.length() > bucket.length()) {
            oss(ex, raw.substring(bucket.length()));
        } else if (raw.startsWith("//") || String.valueOf(ex.getRequestHeaders().getFirst("Host")).startsWith(bucket.substring(1, bucket.length() - 1) + ".")) {
            // SDK 2.9.5 with an IP endpoint: "//<objectKey>", bucket only in the Host header (conf.setIpWithHeader)
            oss(ex, raw.replaceFirst("^/+", ""));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String[] seg) throws IOException {
        StubApi.Call c = new StubApi.Call();
        c.name = decode(seg[0]).replaceAll("(\\.js)?\\.html$", "");
        c.p = params(seg, ex.getRequestURI().getRawQuery());
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        try {
            JsonElement e = new JsonParser().parse(body);
            if (e.isJsonObject()) {
                c.body = e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        for (String header : cookies == null ? new ArrayList<String>() : cookies) {
            for (String kv : header.split(";")) {
                if (kv.trim().startsWith("user_userId=")) {
                    c.cookieUserId = kv.trim().substring("user_userId=".length());
                } else if (kv.trim().startsWith("sessionId=")) {
                    c.cookieSession = kv.trim().substring("sessionId=".length());
                }
            }
        }
        JsonObject r = mApi.call(c);
        System.out.println("stubserver " + ex.getRequestMethod() + " " + c.name + " " + c.p + " user=" + c.cookieUserId
                + " -> " + r.get("statusCode"));
        for (String cookie : c.setCookies) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }
        send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Path-style OSS: PUT stores, GET/HEAD serve back; replies carry ETag and x-oss-request-id as OSS does. */
    private void oss(HttpExchange ex, String rawKey) throws IOException {
        StringBuilder key = new StringBuilder();
        for (String s : rawKey.split("/")) {
            String d = decode(s);
            if (d.isEmpty() || d.equals(".") || d.equals("..")) {
                send(ex, 400, "text/plain", "bad key".getBytes(StandardCharsets.UTF_8));
                return;
            }
            key.append(key.length() == 0 ? "" : "/").append(d);
        }
        File f = new File(mOssDir, key.toString());
        String method = ex.getRequestMethod();
        ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT));
        // No Authorization signature, Content-MD5 or other request header is checked here, and the
        // PUT's Content-Type is not stored, unlike OSS, which rejects a badly signed request to a
        // private bucket and keeps the uploaded Content-Type with the object.
        if (method.equals("PUT")) {
            byte[] bytes = read(ex.getRequestBody());
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), bytes);
            synchronized (this) {
                mUploads.remove(key.toString());
                mUploads.add(key.toString());
            }
            ex.getResponseHeaders().add("ETag", "\"" + md5(bytes) + "\"");
            send(ex, 200, null, new byte[0]);
        } else if ((method.equals("GET") || method.equals("HEAD")) && f.isFile()) {
            byte[] bytes = Files.readAllBytes(f.toPath());
            ex.getResponseHeaders().add("ETag", "\"" + md5(bytes) + "\"");
            String name = f.getName().toLowerCase(Locale.ROOT);
            // The content type is guessed from the key's file extension, unlike OSS, which answers
            // with the Content-Type stored at upload.
            send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                    : "application/octet-stream", method.equals("HEAD") ? new byte[0] : bytes);
        } else {
            // Every other method, DELETE included, gets this NoSuchKey reply, whereas OSS deletes
            // the object on DELETE and answers 204; this error body also leaves out the RequestId,
            // HostId and Key elements that OSS puts in its error XML.
            send(ex, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Key/value pairs from the path segments after the first, then from the query string. */
    private static Map<String, String> params(String[] seg, String rawQuery) {
        Map<String, String> p = new HashMap<>();
        for (int i = 1; i + 1 < seg.length; i += 2) {
            put(p, decode(seg[i]), decode(seg[i + 1]));
        }
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    put(p, decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
                }
            }
        }
        return p;
    }

    /** The app writes a null value as the text "null": that means absent. */
    private static void put(Map<String, String> p, String k, String v) {
        if (!v.equals("null")) {
            p.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean empty = body.length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                s.append(String.format("%02X", b & 0xff));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        for (File c : children == null ? new File[0] : children) {
            delete(c);
        }
        f.delete();
    }
}
