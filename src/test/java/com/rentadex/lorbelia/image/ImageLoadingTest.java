/*
 * Checks that an ImageLoader set as a TagImageView's drawable loads a picture, once the loader set
 * up at start exists. Each test gives the loader two plain boxes of 5 and 7 pixels, draws the view
 * to start the load and pumps the main looper until the status leaves 0. It then checks the final
 * status, which drawable the view shows and its scale type. One test serves a real PNG from a
 * local HTTP server; the other points at a file path that does not exist.
 */
package com.rentadex.lorbelia.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.app.InitUrlDrawableStep;
import com.rentadex.lorbelia.widget.TagImageView;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pictures load through the loader the app sets up at start (InitUrlDrawableStep).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    /**
     * Set only by the first test; the second has none, hence the null check on stop.
     */
    private HttpServer server;

    @Before
    public void waitForTheLoader() throws Exception {
        // Polls every 20 ms and fails with a message when both static fields are still unset after
        // 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (InitUrlDrawableStep.imageManager == null || InitUrlDrawableStep.diskCache == null) {
            assertTrue("InitUrlDrawableStep did not run", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void aServedPictureShowsInTheImageView() throws Exception {
        // A 30 by 20 image, so the decoded bitmap's size can be checked against it later.
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] bytes = png.toByteArray();
        // Port 0 lets the system choose a free port, read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            // The content length is the exact byte count, sent before the body is written.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png";

        TagImageView view = new TagImageView(RuntimeEnvironment.getApplication());
        ImageLoader loader = ImageLoader.create(url, 0, 0, box(5), box(7));
        view.setImageDrawable(loader);
        show(view, loader);

        // Only a served picture ends in status 1; its bitmap keeps the 30 by 20 size and the view
        // crops to fill.
        assertEquals(1, loader.getStatus());
        assertTrue(loader.getDecoder() instanceof BitmapDrawable);
        assertEquals(30, ((BitmapDrawable) loader.getDecoder()).getBitmap().getWidth());
        assertEquals(20, ((BitmapDrawable) loader.getDecoder()).getBitmap().getHeight());
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.getScaleType());
    }

    @Test
    public void aMissingFileShowsTheFailedDrawable() throws Exception {
        TagImageView view = new TagImageView(RuntimeEnvironment.getApplication());
        ImageLoader loader = ImageLoader.create("/no/such/picture.png", 10, 10, box(5), box(7));
        view.setImageDrawable(loader);
        show(view, loader);

        // The failed load ends in status 2, and the view shows the 7-pixel box, centered.
        assertEquals(2, loader.getStatus());
        assertEquals(7, view.getDrawable().getIntrinsicWidth());
        assertEquals(ImageView.ScaleType.CENTER, view.getScaleType());
    }

    /** A drawable of size x size pixels, to tell which one the loader shows. */
    private static Drawable box(int size) {
        return new BitmapDrawable(null, Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
    }

    /** Draws the view, which starts the load, and runs the main looper until the load ends. */
    private static void show(ImageView view, ImageLoader loader) throws InterruptedException {
        // Layout gives the view a 100 by 100 size first; drawing it onto an off-screen bitmap
        // starts the load.
        view.layout(0, 0, 100, 100);
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        long end = System.currentTimeMillis() + 10000;
        // Stops after 10 seconds without failing; the assertions that follow then fail instead.
        while (loader.getStatus() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
