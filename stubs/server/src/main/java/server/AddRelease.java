// Part of the stand-in for the app's server: publishes a release of the app into a store file, as the
// maker would put a new version on its server; the version file (Version) then offers the newest.
// Run it while no server uses the file:
//
//   java -cp stubs/server/target/server.jar server.AddRelease STORE_FILE VERSION_CODE VERSION_NAME [WHAT_IS_NEW] [APK_FILE]
package server;

import java.io.File;
import java.nio.file.Files;

public class AddRelease {

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: AddRelease STORE_FILE VERSION_CODE VERSION_NAME [WHAT_IS_NEW] [APK_FILE]");
            System.exit(2);
        }
        Store store = Store.open(new File(args[0]));
        Store.Release release = new Store.Release();
        release.versionCode = Integer.parseInt(args[1]);
        release.versionName = args[2];
        if (args.length > 3) {
            release.list = args[3];
        }
        if (args.length > 4) {
            release.apk = Files.readAllBytes(new File(args[4]).toPath());
        }
        store.releases.add(release);
        store.save();
        System.out.println("Release " + release.versionName + " (" + release.versionCode + ") added to " + args[0]);
    }
}
