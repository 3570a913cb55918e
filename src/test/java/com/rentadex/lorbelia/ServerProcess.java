package com.rentadex.lorbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.VolleyQueues;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The server replacement (stubs/server, built to stubs/server/target/server.jar) run as its own
 * process on a free port of 127.0.0.1, with what it prints on its console.
 */
public class ServerProcess implements Closeable {

    private static final String JAR = "stubs/server/target/server.jar";

    private final Process process;
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    /** The address the app is to use, e.g. http://127.0.0.1:40123. */
    public final String address;

    private ServerProcess(Process process) throws IOException, InterruptedException {
        this.process = process;
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> {
            try {
                String line;
                while ((line = out.readLine()) != null) {
                    lines.add(line);
                }
            } catch (IOException e) {
                // the process ended
            }
        });
        reader.setDaemon(true);
        reader.start();
        String first = lines.poll(20, TimeUnit.SECONDS);
        if (first == null || !first.startsWith("Listening on ")) {
            process.destroy();
            throw new IOException("the server did not start: " + first);
        }
        address = first.substring("Listening on ".length());
    }

    /** Starts the server and sets the app's server address (lorbelia.server) to it. */
    public static ServerProcess start() throws IOException, InterruptedException {
        return start(null);
    }

    /** Starts the server on the store kept in storeFile (null: a new one in memory), as start() does. */
    public static ServerProcess start(File storeFile) throws IOException, InterruptedException {
        if (!new File(JAR).exists()) {
            throw new IOException(JAR + " is missing: build it with mvn -q -f stubs/server/pom.xml package");
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        ProcessBuilder command = storeFile == null ? new ProcessBuilder(java, "-jar", JAR, "0")
                : new ProcessBuilder(java, "-jar", JAR, "0", storeFile.getPath());
        ServerProcess server = new ServerProcess(command.redirectErrorStream(true).start());
        System.setProperty("lorbelia.server", server.address);
        return server;
    }

    /** Puts the operator's content into storeFile with the server's AddContent (README), while no server uses it. */
    public static void addContent(File storeFile, String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + File.separator + "bin"
                + File.separator + "java", "-cp", JAR, "server.AddContent", storeFile.getPath()));
        command.addAll(Arrays.asList(args));
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** The next SMS code the server "sends" to phone, or null when none comes within 10 s. */
    public String smsCode(String phone) throws InterruptedException {
        String prefix = "SMS to " + phone + ": your code is ";
        long end = System.currentTimeMillis() + 10000;
        String line;
        while ((line = lines.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (line.startsWith(prefix)) {
                return line.substring(prefix.length());
            }
        }
        return null;
    }

    /** Lets the app's network threads and main looper run until condition holds (30 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Lets the app's background work and the requests it sent finish (30 s at most). A test with
     * another after it in its class calls this when it ends: Robolectric drops the main looper's
     * messages between tests, and Volley holds every later request to an address behind one whose
     * answer was dropped there.
     */
    public static void settle() throws Exception {
        waitFor(() -> {
            CountDownLatch worker = new CountDownLatch(1);
            AppHandler.post(worker::countDown);
            try {
                worker.await();
                for (Field field : VolleyQueues.class.getDeclaredFields()) {
                    field.setAccessible(true);
                    RequestQueue queue = (RequestQueue) field.get(null);
                    if (queue != null) {
                        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
                        current.setAccessible(true);
                        if (!((Collection<?>) current.get(queue)).isEmpty()) {
                            return false;
                        }
                    }
                }
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new AssertionError(e);
            }
            return true;
        });
    }

    @Override
    public void close() {
        process.destroy();
    }
}
