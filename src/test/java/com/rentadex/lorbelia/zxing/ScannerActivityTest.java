/*
 * Tests ScannerActivity under Robolectric with QR pictures written to a temporary folder. qrCode
 * draws a zxing QR matrix into a PNG through AWT. scanPicked starts the scanner in scan type 1
 * with that file's path as the picked photo. Because decoding finishes later, tests wait on a
 * condition with ServerProcess.waitFor. They then read the next started activity or the latest
 * dialog from Robolectric's shadows. The last test goes through the whole pick flow with Device
 * and a MediaStoreProvider registered for MediaStore.
 */
package com.rentadex.lorbelia.zxing;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.PhotoListActivity;
import com.rentadex.lorbelia.activity.PreventLostTagActivity;
import com.rentadex.lorbelia.host.Device;
import com.rentadex.lorbelia.host.MediaStoreProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The scanner decodes the picture picked in the photo list (PhotoListActivity hands its path back);
 * with no camera, its "Pick a picture" panel shows in tag mode too, and one pick is decoded (the launcher
 * hands the scanner its new intent before resuming it).
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    /**
     * The test application; activities the scanner starts are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A PNG of the QR code of text, made with zxing. */
    static String qrCode(File dir, String text) throws Exception {
        // Encoded at 240x240 so the matrix matches the image loops; each set module is painted
        // black, each other pixel white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Fixed name, so a second call on the same folder overwrites the first picture.
        File file = new File(dir, "qr.png");
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    private ScannerActivity scanPicked(String path) {
        // Type 1 with a picked-photo path makes the scanner decode that file instead of the
        // camera.
        Intent intent = new Intent(app, ScannerActivity.class)
                .putExtra("scan_type", 1)
                .putExtra("PhotoConst.SINGLE_PHOTO_PATH", path);
        return Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
    }

    @Test
    public void aPickedTagCodeOpensTheTagsPage() throws Exception {
        // The tests expect the code's id parameter, 1001, to be handed on as key_tagid.
        scanPicked(qrCode(folder.getRoot(), "http://www.scanapp.example/mp/i.jsp?id=1001"));

        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity then takes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PreventLostTagActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("key_tagid"));
    }

    @Test
    public void aPictureWithoutACodeShowsTheScannersMessage() throws Exception {
        File picture = new File(folder.getRoot(), "plain.png");
        // A new TYPE_INT_RGB image is all black pixels, so it holds no code.
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", picture);
        ScannerActivity scanner = scanPicked(picture.getAbsolutePath());

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(R.id.dialog_content_message);
        assertEquals(app.getString(R.string.ff_tip_image_qr_illegal), message.getText().toString());
        // A failed decode starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The dialog's first button is expected to finish the scanner.
        dialog.findViewById(R.id.dialog_buttom_button1).performClick();
        waitFor(scanner::isFinishing);
    }

    @Test
    public void withoutACameraTagScanningOffersAPicture() {
        // Tag mode with no picked path.
        Intent intent = new Intent(app, ScannerActivity.class).putExtra("scan_type", 2);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
        View panel = scanner.findViewById(R.id.control_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The panel opens the photo list for picking.
        panel.performClick();
        assertEquals(PhotoListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTagIsScannedFromAPicturePickedOnce() throws Exception {
        // Routes MediaStore queries to the test's provider so the photo list can list the picture
        // added next.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Device device = new Device();
        device.photo(qrCode(folder.getRoot(), "http://www.scanapp.example/mp/i.jsp?id=1001"));
        // Starts the scanner in tag mode, opens the picture panel, lets the photo list load, then
        // taps the first photo.
        device.startActivity(".zxing.ScannerActivity scan_type=2");
        device.tap("#control_panel");
        device.settle(Duration.ofSeconds(1));
        device.tap("#photo_select_item_photo_iv");
        // Passes once the decoded tag has brought PreventLostTagActivity to the top.
        waitFor(() -> {
            device.pump();
            return device.top() instanceof PreventLostTagActivity;
        });
    }
}
