// Part of the stand-in for the app's server: the version file (AppConfig.getVersionJsonUrl(),
// "/version.json") that the app's update check reads, and the packages it downloads (/apk/<versionCode>).
// The version file names the newest release in the store (versionCode, versionName, list: what is new,
// downloadUrl); with no release stored it holds versionCode 0, so no version is offered.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Version implements HttpHandler {

    private final Store store;

    public Version(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Store.Release newest = null;
        Store.Release asked = null;
        synchronized (store) {
            for (Store.Release release : store.releases) {
                if (newest == null || release.versionCode > newest.versionCode) {
                    newest = release;
                }
                if (path.equals("/apk/" + release.versionCode)) {
                    asked = release;
                }
            }
        }
        if (path.equals("/version.json")) {
            String json = newest == null ? "{\"versionCode\":0}"
                    : "{\"versionCode\":" + newest.versionCode
                    + ",\"versionName\":" + Http.quote(newest.versionName)
                    + ",\"list\":" + Http.quote(newest.list)
                    + ",\"downloadUrl\":" + Http.quote(Http.baseUrl(exchange) + "/apk/" + newest.versionCode) + "}";
            Http.send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (asked != null && asked.apk != null) {
            Http.send(exchange, 200, "application/vnd.android.package-archive", asked.apk);
        } else {
            Http.sendText(exchange, 404, "Not found: " + path);
        }
    }
}
