/*
 * Robolectric test of the avatar crop flow, from picking a photo to the cropped file. It puts one
 * 800x600 all-red JPEG in the media store and opens the picker in crop mode, which makes a tap
 * start the crop screen instead of selecting. It then runs that crop screen and presses its
 * use-photo button. The test passes when the result goes to the profile edit screen with the
 * target path, and that file is a 640x640 red image.
 */
package com.rentadex.lorbelia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.host.MediaStoreProvider;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A photo picked for an avatar is cropped to the target size, with the photo's content drawn (native
 * graphics draw it), and handed to the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCropActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void thePickedPhotoIsCroppedAndReturned() throws Exception {
        // Routes media-store inserts and queries to MediaStoreProvider, so this must come before
        // photo() inserts its row.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The device's storage has room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        // photo() writes a black JPEG and records its path in the media store; the next lines
        // overwrite that same file with solid red, so the stored row points at the red picture.
        String path = PhotoListActivityTest.photo(folder.getRoot(), "me.jpg", 800, 600, 100);
        BufferedImage red = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics paint = red.getGraphics();
        paint.setColor(java.awt.Color.RED);
        paint.fillRect(0, 0, 800, 600);
        ImageIO.write(red, "jpg", new File(path));
        // The cropped image is written here, outside the media store.
        String target = new File(folder.getRoot(), "avatar.jpg").getAbsolutePath();

        // The picker in crop mode, as the profile screens open it.
        Intent open = new Intent(app, PhotoListActivity.class);
        open.putExtra("PhotoConst.TARGET_PATH", target);
        open.putExtra("PhotoConst.EDIT_MASK_SHAPE_TYPE", 0);
        open.putExtra("PeakConstants.FromWhere", UserProfileEditActivity.class.getName());
        open.putExtra("select_mode", 1);
        PhotoListActivity picker = Robolectric.buildActivity(PhotoListActivity.class, open).setup().get();
        // The picker fills its adapter off the main thread, so the test polls until the single
        // photo is listed.
        PhotoListActivityTest.waitFor(() -> picker.photoAdapter.getCount() == 1);
        // In crop mode this click starts the crop screen, checked by the next started intent.
        picker.<android.widget.GridView>findViewById(R.id.photo_list_gv).performItemClick(null, 0, 0);

        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoCropActivity.class.getName(), crop.getComponent().getClassName());
        PhotoCropActivity cropper = Robolectric.buildActivity(PhotoCropActivity.class, crop).setup().get();
        // A null cropRegion means the picture has not been loaded yet, so the test waits before
        // pressing use-photo.
        PhotoListActivityTest.waitFor(() -> cropper.cropRegion != null);
        cropper.findViewById(R.id.use_photo).performClick();
        // Finishing is the sign that the file has been written and the result sent.
        PhotoListActivityTest.waitFor(cropper::isFinishing);

        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(UserProfileEditActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(target, result.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH"));
        Bitmap cropped = BitmapFactory.decodeFile(target);
        // A 640 square from an 800x600 source shows the picture was both cut and scaled.
        assertEquals(640, cropped.getWidth());
        assertEquals(640, cropped.getHeight());
        int middle = cropped.getPixel(320, 320);
        // The tolerance of 8 allows for JPEG's lossy colours; the centre pixel must stay near pure
        // red, 255 red and 0 green.
        assertEquals(255, Color.red(middle), 8);
        assertEquals(0, Color.green(middle), 8);
    }
}
