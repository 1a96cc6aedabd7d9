/*
 * Stand-in for the download servers the app names (the Asma recordings host, everyayah.com, the translation
 * hosts and tanzil.net), which cannot be reached here. A plain HTTP server on a loopback port that serves the
 * files of a folder, addressed by the host and path of the requested URL: http://host/a/b.mp3 is
 * <folder>/host/a/b.mp3 (a query string stays part of the file name: <folder>/host/a/t.php?file=x). It answers
 * the proxy-form requests that HttpURLConnection sends when http.proxyHost/http.proxyPort point at it, so the
 * app's code keeps its URLs. Run by hand: java -cp target/classes com.selvario.islamkit.standin.DownloadServer <folder> <port>
 */
package com.selvario.islamkit.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;

public class DownloadServer implements HttpHandler {

    private final File folder;
    private final HttpServer server;

    public DownloadServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Points this JVM's HttpURLConnection at the server, as the standard proxy properties do. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String name = uri.getRawQuery() == null ? uri.getPath() : uri.getPath() + "?" + uri.getRawQuery();
        File file = new File(new File(folder, host.replaceAll(":.*", "")), name);
        if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        DownloadServer server = new DownloadServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.getPort());
    }
}
