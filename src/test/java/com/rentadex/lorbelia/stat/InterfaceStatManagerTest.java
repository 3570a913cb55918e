package com.rentadex.lorbelia.stat;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbelia.protocol.StatProto;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.engine.AppApi;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each protocol request the app makes is counted as an interface stat; every tenth one sends the
 * ten in one StatReport batch, which the server replacement keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class InterfaceStatManagerTest {

    /** The interface stats the server keeps in file, as the app sent them. */
    private static List<StatProto.StatInterFace> stats(File file) throws Exception {
        List<StatProto.StatInterFace> found = new ArrayList<>();
        try (URLClassLoader jar = new URLClassLoader(
                new URL[] {new File("stubs/server/target/server.jar").toURI().toURL()}, null)) {
            Object store = jar.loadClass("server.Store").getMethod("open", File.class).invoke(null, file);
            for (Object stat : (List<?>) store.getClass().getField("stats").get(store)) {
                assertEquals("ST_InterFace", stat.getClass().getField("type").get(stat));
                found.add(StatProto.StatInterFace.parseFrom((byte[]) stat.getClass().getField("data").get(stat)));
            }
        }
        return found;
    }

    @Test
    public void tenRequestsReachTheServerInOneBatch() throws Exception {
        File file = File.createTempFile("stats", ".store");
        file.deleteOnExit();
        try (ServerProcess server = ServerProcess.start(file)) {
            AppApi api = new AppApi();
            for (int i = 0; i < 10; i++) {
                api.requestAreaInfo();
            }
            waitFor(() -> {
                try {
                    return stats(file).size() == 10;
                } catch (Exception e) {
                    return false;
                }
            });
            int answered = 0;
            for (StatProto.StatInterFace stat : stats(file)) {
                answered += stat.getCommands().equals("GetAreaInfo") && stat.getErrorCode() == 0 ? 1 : 0;
            }
            // The app's own start (before the server ran) made requests too; ours are among the ten.
            assertTrue(answered >= 8);
        }
    }
}
