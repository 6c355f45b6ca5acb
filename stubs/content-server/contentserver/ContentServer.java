/*
 * Stand-in for the wallpaper's content server, which can't be had here. It answers WallpaperApi's
 * "apps" request with one item per picture of the folder it is given and serves those pictures,
 * on 127.0.0.1 only.
 *
 * Run: java stubs/content-server/contentserver/ContentServer.java FOLDER [PORT]   (PORT: 8765)
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ContentServer {

    private final HttpServer server;
    private final File folder;

    public ContentServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps", this::apps);
        server.createContext("/pictures/", this::picture);
        server.createContext("/", this::index);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private String[] pictures() {
        String[] names = folder.list((dir, name) -> name.matches("(?i).*\\.(png|jpe?g|gif|webp)"));
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        return names;
    }

    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    private static String pictureUrl(String base, String name) throws IOException {
        return base + "pictures/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
    }

    private static String json(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private void apps(HttpExchange exchange) throws IOException {
        String base = base(exchange);
        StringBuilder items = new StringBuilder();
        for (String name : pictures()) {
            String url = pictureUrl(base, name);
            items.append(items.length() == 0 ? "" : ",")
                    .append("{\"img\":").append(json(url)).append(",\"download_url\":").append(json(url)).append('}');
        }
        String body = "{\"ret\":1,\"data\":{\"data\":[" + items + "],\"more_url\":" + json(base) + "}}";
        send(exchange, 200, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private void picture(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File file = new File(folder, name);
        if (!Arrays.asList(pictures()).contains(name)) {
            send(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
    }

    private void index(HttpExchange exchange) throws IOException {
        StringBuilder page = new StringBuilder("<html><body>");
        for (String name : pictures())
            page.append("<p><a href=\"").append(pictureUrl("/", name)).append("\">").append(name).append("</a></p>");
        page.append("</body></html>");
        send(exchange, 200, "text/html; charset=UTF-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: ContentServer FOLDER [PORT]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        new ContentServer(new File(args[0]), port).start();
        System.out.println("Content server stand-in on http://127.0.0.1:" + port + "/ serving " + args[0]);
    }
}
