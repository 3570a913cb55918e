package com.rentadex.lorbelia.app;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;

import com.lorbelia.protocol.CommonDataProto;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The operator's content, put into a store file with the server replacement's AddContent as the
 * README says, reaches the app: a banner with its picture and link, and a splash screen, from the
 * batch the app sends at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatorContentTest {

    private static final File PICTURE = new File("stubs/server/src/main/resources/pages/subject-1.png");

    @Test
    public void anAddedBannerAndSplashReachTheAppWithTheirPictures() throws Exception {
        File store = File.createTempFile("content", ".store");
        store.deleteOnExit();
        ServerProcess.addContent(store, "banner", PICTURE.getPath(), "http://127.0.0.1/h5/service.html");
        ServerProcess.addContent(store, "splash", PICTURE.getPath(), "2026-01-01 00:00", "2099-12-31 23:59");

        try (ServerProcess server = ServerProcess.start(store)) {
            SplashManager.getInstance().refresh();
            waitFor(() -> !SplashManager.getInstance().getAdItems().isEmpty()
                    && CommonDatabaseHelper.getInstance().getItem("GetSplash") != null);
            CommonDataProto.ADItem banner = SplashManager.getInstance().getAdItems().get(0);
            assertEquals("http://127.0.0.1/h5/service.html", banner.getUrl());
            try (InputStream served = new URL(banner.getImgInfo().getImgurl()).openStream()) {
                assertArrayEquals(Files.readAllBytes(PICTURE.toPath()), served.readAllBytes());
            }

            // The next start picks the stored splash and fetches its picture, which the splash screen
            // then shows (the app icon until it is fetched).
            SplashManager.getInstance().refresh();
            waitFor(() -> SplashManager.getInstance().getSplashDrawable() instanceof BitmapDrawable);
        }
    }
}
