// Stand-in for the app's servers (its main server and its task server, neither to be had here):
// one small HTTP server on loopback (JDK com.sun.net.httpserver), by default at port 8765, the
// port of the app's setting app_base_url (http://127.0.0.1:8765/). Routes:
//   POST /api              main server (AppUrl.APP_REQUEST_URL), see MainApi
//   POST /task/list|click|jf|close   task server, see TaskApi
//   GET  /article/..., /page/..., /hd/..., /tp/...   pages, see Pages;  GET /img/<name>.png  images
// State in memory, seeded from stubs/standin-data.json (or the file given).
// Run: main [port [data file]]. app_base_url is a compiled string resource, so the app only reaches
// the port it names (8765): another port needs app_base_url changed to match.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DATA = "stubs/standin-data.json";

    private final int port;
    private final Path dataFile;
    private HttpServer server;
    private ExecutorService executor;
    private MainApi mainApi;
    private TaskApi taskApi;
    private Pages pages;

    public StandInServer() {
        this(DEFAULT_PORT);
    }

    public StandInServer(int port) {
        this(port, Paths.get(DEFAULT_DATA));
    }

    public StandInServer(int port, Path dataFile) {
        this.port = port;
        this.dataFile = dataFile;
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Store store;
        try {
            store = Store.load(dataFile, getBaseUrl());
        } catch (IOException | RuntimeException e) {
            server.stop(0);
            server = null;
            throw e;
        }
        mainApi = new MainApi(store);
        taskApi = new TaskApi(store);
        pages = new Pages(store);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The bound port (the free one chosen when started with port 0). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:<port>/ : the value for the app's app_base_url. */
    public String getBaseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = Web.body(ex);
            if ("/api".equals(path)) {
                Map<String, String> form = Web.form(body);
                json(ex, mainApi.answer(form.get("opttype"), form.get("jdata")));
            } else if (path.startsWith("/task/") && path.lastIndexOf('/') == 5
                    && java.util.List.of("list", "click", "jf", "close").contains(path.substring(6))) {
                json(ex, taskApi.answer(path.substring(6), new String(body, StandardCharsets.UTF_8)));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                Web.send(ex, 200, "image/png", Pages.image(path));
            } else {
                byte[] html = pages.html(path, Web.query(ex.getRequestURI().getRawQuery()), Web.cookieUser(ex));
                if (html == null) {
                    Web.send(ex, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
                } else {
                    Web.send(ex, 200, "text/html; charset=utf-8", html);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Web.send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void json(HttpExchange ex, JsonObject reply) throws IOException {
        Web.send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get(DEFAULT_DATA);
        StandInServer s = new StandInServer(port, data);
        s.start();
        System.out.println("stand-in server at " + s.getBaseUrl() + " (data " + data.toAbsolutePath() + ")");
    }
}
