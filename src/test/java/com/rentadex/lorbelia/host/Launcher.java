package com.rentadex.lorbelia.host;

import android.app.QueuedWork;
import android.content.Context;
import android.os.Environment;

import com.rentadex.lorbelia.app.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app as a phone would (see README): the application from the manifest, its launcher
 * activity, then one line of input at a time: tap TEXT | tap #id [N] | type #id TEXT | swipe left|right|up|down [#id] |
 * enter #id | back | wait SECONDS | photo PATH | start .activity.Name [key=VALUE ...] | lock | unlock. After each line it prints what the screen shows
 * and each notification the app posted. Runs in its own JVM (mvn exec:exec).
 * With -Dhost.data=DIR the app's data outlives the run, as a phone keeps it when it starts the app again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Launcher.RestartedApplication.class, shadows = ShadowSigningPackageManager.class)
public class Launcher {

    /** The app as the phone starts it again: with the data that it kept at its last run (host.data), put back before it starts. */
    public static class RestartedApplication extends BaseApplication {
        @Override
        public void onCreate() {
            keepData(this, false);
            super.onCreate();
        }
    }

    /** Copies the app's data folder and the external storage to host.data (save) or back from it. */
    static void keepData(Context app, boolean save) {
        String kept = System.getProperty("host.data");
        if (kept == null) {
            return;
        }
        try {
            for (String[] place : new String[][] {{"data", app.getDataDir().getPath()},
                    {"external", Environment.getExternalStorageDirectory().getPath()}}) {
                Path phone = new File(place[1]).toPath();
                Path store = new File(kept, place[0]).toPath();
                if (save) {
                    copy(phone, store);
                } else if (Files.isDirectory(store)) {
                    copy(store, phone);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("can't keep the app's data in " + kept, e);
        }
    }

    private static void copy(Path from, Path to) throws IOException {
        if (Files.exists(to)) {
            try (Stream<Path> old = Files.walk(to)) {
                old.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String server = System.getProperty("lorbelia.server", "http://127.0.0.1:8080");
        URI uri = URI.create(server);
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), 2000);
        } catch (java.io.IOException e) {
            System.out.println("The server replacement does not answer at " + server
                    + ": start it first (README: stubs/server). The app runs on without it.");
        }
        Device device = new Device().launch();
        System.out.print(device.describe());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = input.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("//")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            boolean done = true;
            switch (words[0]) {
                case "tap":
                    done = device.tap(rest);
                    break;
                case "type":
                    String[] parts = rest.split(" ", 2);
                    done = device.type(parts[0], parts.length > 1 ? parts[1] : "");
                    break;
                case "swipe":
                    String[] how = rest.split(" ", 2);
                    done = device.swipe(how[0], how.length > 1 ? how[1] : null);
                    break;
                case "enter":
                    done = device.enter(rest);
                    break;
                case "back":
                    device.back();
                    break;
                case "wait":
                    device.settle(Duration.ofMillis((long) (Double.parseDouble(rest) * 1000)));
                    break;
                case "photo":
                    done = device.photo(rest);
                    break;
                case "start":
                    done = device.startActivity(rest);
                    break;
                case "lock":
                case "unlock":
                    device.lock(words[0].equals("lock"));
                    break;
                default:
                    System.out.println("  (unknown input; use tap, type, enter, swipe, back, wait, photo, start, lock or unlock)");
                    continue;
            }
            if (!done) {
                System.out.println("  (nothing on the screen matches: " + rest + ")");
            }
            device.settle(Duration.ofMillis(500));
            System.out.print(device.describe());
        }
        QueuedWork.waitToFinish();
        keepData(RuntimeEnvironment.getApplication(), true);
    }
}
