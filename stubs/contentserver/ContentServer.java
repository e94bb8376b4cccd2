// Stand-in for the app's content server (catalogue JSON and exercise media), which cannot be had:
// serves stubs/contentserver/data on 127.0.0.1 for tests and local runs.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** GET /catalogue.json ({{BASE}} replaced by the base URL) and GET /media/&lt;name&gt;. */
public class ContentServer {
    private final File dataDir;
    private HttpServer server;
    private volatile boolean failing;

    public ContentServer() {
        this(new File("stubs/contentserver/data"));
    }

    public ContentServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Binds 127.0.0.1 on a free port. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** When true every request answers 500. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (failing || !"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 500, new byte[0]);
            return;
        }
        if ("/catalogue.json".equals(path)) {
            String json = new String(Files.readAllBytes(new File(dataDir, "catalogue.json").toPath()), "UTF-8");
            body = json.replace("{{BASE}}", getBaseUrl()).getBytes("UTF-8");
        } else if (path.startsWith("/media/") && path.indexOf('/', 7) < 0 && !path.contains("..")) {
            File file = new File(new File(dataDir, "media"), path.substring(7));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        }
        if (body == null) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, body);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
