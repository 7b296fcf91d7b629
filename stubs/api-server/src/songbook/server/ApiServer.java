// Stand-in for the app's API server (https://songbook-api.example, the calls of ApiService) and
// for the host of its mp3 files (the audio_url links on http://songbook.example). Every API answer
// is the envelope ApiModule's interceptor unwraps: {"code":100,"message":...,"data":...} on
// success, code 101 (bad parameter) or 102 (failed operation) with a message otherwise. Songs and
// mp3 files come from the folder named by the system property api.data (default
// stubs/api-server/data); users, access tokens and e-mail addresses live in memory.
// The app reaches it through the JVM settings that setJvmProxy makes: for http, http.proxyHost and
// http.proxyPort name this server, the request line then holds the absolute URI, and the server
// goes by its path; for https, https.proxyHost and https.proxyPort name a Tunnel to the same
// answers over TLS, with a certificate for songbook-api.example that keytool makes at each start
// and the JVM's trust store (javax.net.ssl.trustStore) holds. The API answers over TLS only; the
// mp3 files come over either.
package songbook.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {

    static final int CODE_SUCCESS = 100;
    static final int CODE_INVALID_PARAM = 101;
    static final int CODE_FAILED = 102;

    private static final String API_HOST = "songbook-api.example";
    private static final String KEY_STORE_PASSWORD = "songbook";

    private static final Set<String> ENDPOINTS = new HashSet<>(Arrays.asList(
            "GET /mobile_get_songs.php",
            "GET /mobile_get_new_mp3.php",
            "POST /mobile_submit_email.php",
            "POST /api/public/api/users/social",
            "GET /api/public/api/users/user_detail"));
    private static final Pattern DATE_TIME = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
    private static final DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer http;
    private final HttpsServer https;
    private final Path keyStore;
    private final Tunnel tunnel;
    private final List<Map<String, Object>> songs;
    private final Map<String, Path> mp3Files = new HashMap<>();
    // API calls come over the HTTPS server alone, one at a time (no executor), so plain collections
    // do; the HTTP server only reads mp3Files.
    private final Map<String, Map<String, Object>> usersBySocialToken = new HashMap<>();
    private final Map<Long, Map<String, Object>> usersById = new HashMap<>();
    private final Map<String, Long> userIdsByAccessToken = new HashMap<>();
    private final Set<String> emails = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private volatile String failure;

    private ApiServer(Path data, int port) throws IOException {
        songs = Songs.load(data.resolve("songs"));
        for (Map<String, Object> user : Songs.loadUsers(data.resolve("users"))) {
            usersBySocialToken.put(user.get("social") + " " + user.remove("token"), user);
            usersById.put((Long) user.get("id"), user);
        }
        for (Map<String, Object> song : songs) {
            String path = URI.create((String) song.get("audio_url")).getPath();
            mp3Files.put(path, data.resolve("mp3").resolve(path.substring(path.lastIndexOf('/') + 1)));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        keyStore = makeKeyStore();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(keyStore)));
        https.createContext("/", this::handle);
        https.start();
        tunnel = new Tunnel(https.getAddress().getPort());
    }

    /** Starts the server on the loopback address; port 0 takes any free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(Paths.get(System.getProperty("api.data", "stubs/api-server/data")), port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }

    /** Points this JVM's http and https at the server and has it trust the server's certificate. */
    public void setJvmProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.port()));
        System.setProperty("javax.net.ssl.trustStore", keyStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** A key and a certificate for the API's host, made by the JDK's keytool in a new folder. */
    private static Path makeKeyStore() throws IOException {
        Path folder = Files.createTempDirectory("api-server");
        Path keyStore = folder.resolve("api.p12");
        folder.toFile().deleteOnExit();
        keyStore.toFile().deleteOnExit();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", keyStore.toString(), "-storetype", "PKCS12",
                "-storepass", KEY_STORE_PASSWORD, "-alias", API_HOST, "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=" + API_HOST, "-ext", "SAN=dns:" + API_HOST)
                .redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + output);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return keyStore;
    }

    private static SSLContext tls(Path keyStore) throws IOException {
        try (InputStream in = Files.newInputStream(keyStore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, KEY_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** While message is not null, every API call answers code 102 with it; null clears it. */
    public void setFailure(String message) {
        failure = message;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Servidor da API na porta " + server.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Path mp3 = mp3Files.get(path);
        if ("GET".equals(method) && mp3 != null && Files.isRegularFile(mp3)) {
            send(exchange, 200, "audio/mpeg", Files.readAllBytes(mp3));
        } else if (exchange instanceof HttpsExchange && ENDPOINTS.contains(method + " " + path)) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                if (failure != null) {
                    throw new ApiException(CODE_FAILED, failure);
                }
                Object data = answer(path, params(exchange), exchange.getRequestHeaders().getFirst("Authorization"));
                envelope.put("code", CODE_SUCCESS);
                envelope.put("message", "Sucesso");
                envelope.put("data", data);
            } catch (ApiException e) {
                envelope.put("code", e.code);
                envelope.put("message", e.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", Json.write(envelope).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "Não encontrado".getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String path, Map<String, String> params, String authorization) throws ApiException {
        switch (path) {
            case "/mobile_get_songs.php":
                return songsModifiedAfter(params.get("last_update_time"));
            case "/mobile_get_new_mp3.php":
                return songsWithMp3After(params.get("server_update_time"));
            case "/mobile_submit_email.php":
                return submitEmail(params.get("email"));
            case "/api/public/api/users/social":
                return loginSocial(params.get("social"), params.get("facebook_token"));
            default:
                return userDetail(params.get("id"), authorization);
        }
    }

    /** All songs for no time or "0"; otherwise those modified after it ("yyyy-MM-dd HH:mm:ss"). */
    private List<Map<String, Object>> songsModifiedAfter(String time) throws ApiException {
        boolean all = time == null || time.isEmpty() || "0".equals(time);
        if (!all && !DATE_TIME.matcher(time).matches()) {
            throw new ApiException(CODE_INVALID_PARAM, "last_update_time inválido");
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> song : songs) {
            if (all || ((String) song.get("post_modified")).compareTo(time) > 0) {
                result.add(song);
            }
        }
        return result;
    }

    private List<Map<String, Object>> songsWithMp3After(String time) throws ApiException {
        long after = time == null ? 0 : parseLong(time, "server_update_time");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> song : songs) {
            if ((Long) song.get("time") > after) {
                result.add(song);
            }
        }
        return result;
    }

    private Map<String, Object> submitEmail(String email) throws ApiException {
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new ApiException(CODE_INVALID_PARAM, "E-mail inválido");
        }
        if (!emails.add(email)) {
            throw new ApiException(CODE_FAILED, "E-mail já cadastrado");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", CODE_SUCCESS);
        data.put("message", "E-mail cadastrado");
        return data;
    }

    /** Finds or makes the user of the social account and gives it a new access token. */
    private Map<String, Object> loginSocial(String social, String token) throws ApiException {
        if (!"FACEBOOK".equals(social) && !"GOOGLE".equals(social)) {
            throw new ApiException(CODE_INVALID_PARAM, "Rede social inválida");
        }
        if (token == null || token.isEmpty()) {
            throw new ApiException(CODE_INVALID_PARAM, "Token da rede social ausente");
        }
        Map<String, Object> user = usersBySocialToken.get(social + " " + token);
        if (user == null) {
            user = newUser(usersById.size() + 1L, social);
            usersBySocialToken.put(social + " " + token, user);
            usersById.put((Long) user.get("id"), user);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder accessToken = new StringBuilder();
        for (byte b : bytes) {
            accessToken.append(String.format("%02x", b));
        }
        userIdsByAccessToken.put(accessToken.toString(), (Long) user.get("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", accessToken.toString());
        data.put("user", user);
        return data;
    }

    private static Map<String, Object> newUser(long id, String social) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("user_login", social.toLowerCase() + "-" + id);
        user.put("social", social);
        user.put("first_name", "Usuário");
        user.put("last_name", String.valueOf(id));
        for (String name : new String[]{"middle_name", "avatar_url", "phone", "email", "adress", "state",
                "country", "bio", "favorite_song", "favorite_instrument"}) {
            user.put(name, null);
        }
        String now = LocalDateTime.now().format(DATE_TIME_FORMAT);
        user.put("created_at", now);
        user.put("updated_at", now);
        return user;
    }

    private Map<String, Object> userDetail(String id, String authorization) throws ApiException {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw new ApiException(CODE_INVALID_PARAM, "Token de acesso ausente");
        }
        if (!userIdsByAccessToken.containsKey(authorization.substring("Bearer ".length()))) {
            throw new ApiException(CODE_FAILED, "Token de acesso inválido");
        }
        Map<String, Object> user = usersById.get(parseLong(id, "id"));
        if (user == null) {
            throw new ApiException(CODE_FAILED, "Usuário não encontrado");
        }
        return Collections.singletonMap("user", user);
    }

    private static long parseLong(String value, String name) throws ApiException {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ApiException(CODE_INVALID_PARAM, name + " inválido");
        }
    }

    /** The query's parameters and, for a form post, the body's. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        addForm(params, new String(body.toByteArray(), StandardCharsets.UTF_8));
        return params;
    }

    private static void addForm(Map<String, String> params, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static final class ApiException extends Exception {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
