/*
 * Stand-in for the app's own server, which no registry serves: an HTTPS server on 127.0.0.1:443 that answers
 * the app's /AppSetting/ requests for any host name, with the certificate in target/stub.p12 that the build
 * makes. Settings (stubs/server.properties): versionCode, what VersionConfig.php names; domains, the
 * comma-separated names that WebDomians.php lists (empty for an empty list, left out for no list).
 * Start it alone, after a build: java -cp target/test-classes StubServer stubs/server.properties
 */

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    /** Whether the app has asked for the version; the start waits for it. */
    public static volatile boolean versionAsked;

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(args[0])) {
            settings.load(in);
        }
        start(Integer.parseInt(settings.getProperty("versionCode")), settings.getProperty("domains"));
        System.out.println("stub server: listening on https://127.0.0.1:443");
    }

    public static HttpsServer start(int versionCode, String domains) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stub.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        String list = domains == null ? "{}" : "{\"datas\":[" + Arrays.stream(domains.split(","))
                .filter(name -> !name.isBlank())
                .map(name -> "\"" + name.trim() + "\"")
                .collect(Collectors.joining(",")) + "]}";
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            // like most web servers, // is read as /
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().replaceAll("/+", "/");
            String body;
            int status = 200;
            switch (request) {
                case "GET /AppSetting/testfile.js":
                case "GET /AppSetting/httptest.txt":
                    body = "ok";
                    break;
                case "POST /AppSetting/WebDomians.php":
                    body = list;
                    break;
                case "GET /AppSetting/VersionConfig.php":
                    body = "{\"datas\":{\"versionCode\":" + versionCode + "}}";
                    versionAsked = true;
                    break;
                case "GET /":
                case "GET /AppSetting/AppDownloadPage.php":
                    body = "<html><body><h1>" + exchange.getRequestHeaders().getFirst("Host") + "</h1></body></html>";
                    break;
                default:
                    status = 404;
                    body = "not found";
            }
            System.out.println("stub server: " + exchange.getRequestHeaders().getFirst("Host") + " " + request + " " + status);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }
}
