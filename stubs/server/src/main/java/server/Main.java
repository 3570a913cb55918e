// Stands in for the app's own server, which can't be had: a small working replacement that listens
// on 127.0.0.1 and answers the app's protocol requests (Api), image uploads (Upload), images and
// plain pages (Files) from its own store (Store), and stands in for the chat server too (Rong) and
// for WeChat's sign-in service (Weixin). SMS codes it "sends" are printed on its console.
//
//   java -jar stubs/server/target/server.jar PORT [STORE_FILE]
//
// PORT 0 takes a free port; the first line printed names the address. With STORE_FILE the store is
// read from that file at start and written to it after each change.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class Main {

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java -jar server.jar PORT [STORE_FILE]");
            System.exit(2);
        }
        Store store = Store.open(args.length > 1 ? new File(args[1]) : null);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/api", new Api(store));
        server.createContext("/upload", new Upload(store));
        server.createContext("/rong/", new Rong(store));
        server.createContext("/weixin/", new Weixin());
        Files files = new Files(store);
        server.createContext("/img/", files);
        server.createContext("/h5/", files);
        Version version = new Version(store);
        server.createContext("/version.json", version);
        server.createContext("/apk/", version);
        server.start();
        System.out.println("Listening on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
