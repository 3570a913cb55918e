// Part of the stand-in for the app's server: puts the operator's content into a store file, as the
// maker would on its server; the server then answers it as it answers the rest. Run it while no
// server uses the file:
//
//   java -cp stubs/server/target/server.jar server.AddContent STORE_FILE notice TITLE TEXT [LINK] [PICTURE_FILE]
package server;

import java.io.File;
import java.net.URLConnection;
import java.nio.file.Files;

public class AddContent {

    private static final String USAGE = "usage: AddContent STORE_FILE notice TITLE TEXT [LINK] [PICTURE_FILE]";

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            usage();
        }
        Store store = Store.open(new File(args[0]));
        switch (args[1]) {
            case "notice":
                notice(store, args);
                break;
            default:
                usage();
        }
        store.save();
    }

    private static void usage() {
        System.err.println(USAGE);
        System.exit(2);
    }

    private static void notice(Store store, String[] args) throws Exception {
        if (args.length < 4) {
            usage();
        }
        Store.Notice notice = new Store.Notice();
        notice.id = store.notices.size() + 1;
        notice.title = args[2];
        notice.text = args[3];
        if (args.length > 4) {
            notice.link = args[4];
        }
        if (args.length > 5) {
            notice.imgId = picture(store, args[5]);
        }
        notice.time = System.currentTimeMillis();
        store.notices.add(notice);
        System.out.println("Notice " + notice.id + " added to " + args[0]);
    }

    /** Keeps a picture file as an image the server serves (kind 3: the operator's) and gives its id. */
    static long picture(Store store, String path) throws Exception {
        File file = new File(path);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return store.addImage(3, type == null ? "image/jpeg" : type, Files.readAllBytes(file.toPath()), 0).id;
    }
}
