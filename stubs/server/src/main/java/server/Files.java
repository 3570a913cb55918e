// Part of the stand-in for the app's server: GET of the uploaded images (/img/<id>) and of the plain
// pages the app opens by URL and their pictures (/h5/<name>, shipped in the server's pages/ folder).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;

public class Files implements HttpHandler {

    private final Store store;

    public Files(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            Store.Image image;
            synchronized (store) {
                image = path.substring(5).matches("\\d{1,18}") ? store.images.get(Long.parseLong(path.substring(5))) : null;
            }
            if (image != null) {
                Http.send(exchange, 200, image.contentType, image.data);
                return;
            }
        } else if (path.startsWith("/h5/") && !path.contains("..")) {
            try (InputStream page = Files.class.getResourceAsStream("/pages/" + path.substring(4))) {
                if (page != null) {
                    Http.send(exchange, 200, path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8", page.readAllBytes());
                    return;
                }
            }
        }
        Http.sendText(exchange, 404, "Not found: " + path);
    }
}
