/*
 * Stand-in for the club's server (the maker's, unreachable from here). It listens on 127.0.0.1,
 * port 80 (http) and 443 (https, certificate stubs/stub.jks), where stubs/hosts points the host
 * names the app names. It serves the content files of stubs/content gzipped
 * (/esports/content/<name>.gz from <name>.xml), one placeholder picture (stubs/picture.png) for
 * every .jpg or .png path, and answers the service endpoints (/esports/service/<name>.php) through
 * the Endpoint each service class registers.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** One service endpoint: takes the request's query and form values, returns the reply text. */
    public interface Endpoint {
        String reply(Map<String, String> params) throws Exception;
    }

    static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    /** Where the content files are read from; a test may point it at other files. */
    public static File content = new File("stubs/content");
    private static final Pattern DAYS_AGO = Pattern.compile("\\{D(\\d+)\\}");
    private static boolean started;

    public static synchronized void start() throws Exception {
        Accounts.register(ENDPOINTS);
        PredictionGame.register(ENDPOINTS);
        if (started) {
            return;
        }
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", handler);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        started = true;
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = "stubpass".toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("stubs/stub.jks")) {
            keys.load(in, pass);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        try {
            if (path.startsWith("/esports/content/") && path.endsWith(".gz")) {
                File file = new File(content, path.substring("/esports/content/".length(), path.length() - 3) + ".xml");
                body = file.isFile() ? gzip(withDates(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))) : null;
            } else if (path.endsWith(".jpg") || path.endsWith(".png")) {
                body = Files.readAllBytes(new File("stubs/picture.png").toPath());
            } else if (path.startsWith("/esports/service/") && path.endsWith(".php")) {
                Endpoint endpoint = ENDPOINTS.get(path.substring("/esports/service/".length(), path.length() - 4));
                body = endpoint == null ? null : endpoint.reply(params(exchange)).getBytes(StandardCharsets.UTF_8);
            } else {
                body = null;
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            status = 404;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** {D<n>} in a content file stands for the date n days before today (yyyy-MM-dd). */
    static String withDates(String text) {
        Matcher m = DAYS_AGO.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            long day = System.currentTimeMillis() - Long.parseLong(m.group(1)) * 24L * 3600 * 1000;
            m.appendReplacement(out, new SimpleDateFormat("yyyy-MM-dd").format(new Date(day)));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream form = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            form.write(buffer, 0, n);
        }
        for (String part : ((query == null ? "" : query) + "&" + form.toString("UTF-8")).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
