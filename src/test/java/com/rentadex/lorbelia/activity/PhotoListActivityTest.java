/*
 * Robolectric test of the photo picker in multi-select mode, plus static helpers that
 * PhotoCropActivityTest reuses. Two JPEGs enter the media store with added dates 100 and 200, and
 * the picker is opened through JumpUtil.openPhotoPicker for StoryPublishActivity. The test checks
 * that the newest photo comes first, then clicks both rows and confirms. It expects an intent
 * starting the caller with both paths in "select_result", and the picker finishing.
 */
package com.rentadex.lorbelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.host.MediaStoreProvider;
import com.rentadex.lorbelia.utils.JumpUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The photo picker lists the pictures of the device's media store and hands the picks to the
 * screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A JPEG of the given size. */
    static String jpeg(File dir, String name, int width, int height) throws Exception {
        File file = new File(dir, name);
        // A new TYPE_INT_RGB buffer is all black; only the width and height matter to the callers.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getAbsolutePath();
    }

    /** A JPEG of the given size, put into the device's media store (as a camera would). */
    static String photo(File dir, String name, int width, int height, long dateAdded) throws Exception {
        String path = jpeg(dir, name, width, height);
        ContentValues values = new ContentValues();
        // DATA holds the absolute file path, which tests later compare with the picker's paths;
        // DATE_ADDED is what the newest-first check depends on.
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        // The insert reaches whatever provider is registered for the media-store authority, so
        // callers must set up MediaStoreProvider first.
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return path;
    }

    /**
     * Each round sleeps 20 ms so background threads can run, then advances the main looper by 20
     * ms so posted and delayed tasks run. That gives at most 250 rounds, about 5 s of real time;
     * the condition is checked once more at the end, and the test fails if it is still false.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void listsThePicturesAndReturnsTheTwoPicked() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        String older = photo(folder.getRoot(), "a.jpg", 40, 30, 100);
        String newer = photo(folder.getRoot(), "b.jpg", 30, 40, 200);

        JumpUtil.openPhotoPicker(app, StoryPublishActivity.class.getName(), 2);
        Intent open = shadowOf(app).getNextStartedActivity();
        PhotoListActivity picker = Robolectric.buildActivity(PhotoListActivity.class, open).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.photo_list_gv);
        // Waits for both inserted photos to be listed.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // Newest first.
        assertEquals(newer, picker.photoAdapter.getImage(0).path);

        // Clicks positions 0 and 1, selecting both photos before confirming.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        picker.findViewById(R.id.confirm_btn).performClick();

        // Confirming starts the calling screen named at opening rather than setting a result.
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(StoryPublishActivity.class.getName(), result.getComponent().getClassName());
        List<String> picked = result.getStringArrayListExtra("select_result");
        // Compared as sets, so the order of the picked paths does not matter.
        assertEquals(new HashSet<String>(Arrays.asList(older, newer)), new HashSet<String>(picked));
        assertTrue(picker.isFinishing());
    }
}
