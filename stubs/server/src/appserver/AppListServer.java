// Replacement for the app-list server apps.example, which can't be had here: serves the files under
// stubs/server/www by the request's path (/list/apps1.php, /list/apps2.php, /icons/...), 404 for any other.
// The app reaches it when the JVM's http.proxyHost/http.proxyPort point at its loopback port.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Serves the shown files from a loopback HttpServer: a missing path gets a bodiless 404, .png
 * files go out as image/png, all others as text/xml.
 */
public final class AppListServer {

    private static final File ROOT = new File("stubs/server/www");

    /** Starts the server on a free loopback port; its port is in getAddress(). */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", AppListServer::serve);
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        File file = new File(ROOT, exchange.getRequestURI().getPath());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".png") ? "image/png" : "text/xml");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
