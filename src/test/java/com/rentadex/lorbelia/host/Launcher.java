package com.rentadex.lorbelia.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone would (see README): the application from the manifest, its launcher
 * activity, then one line of input at a time: tap TEXT | tap #id [N] | type #id TEXT | swipe left|right|up|down [#id] |
 * enter #id | back | wait SECONDS | photo PATH | start .activity.Name [key=VALUE ...] | lock | unlock. After each line it prints what the screen shows
 * and each notification the app posted. Runs in its own JVM (mvn exec:exec).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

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
    }
}
