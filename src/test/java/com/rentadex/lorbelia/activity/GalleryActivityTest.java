package com.rentadex.lorbelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.widget.PreloadGallery;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The gallery shows a story's pictures one a page; in the publish screen's mode a picture can be
 * dropped, and the rest go back.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pagesBetweenThePicturesAndSendsBackTheOnesKept() throws Exception {
        String first = PhotoListActivityTest.jpeg(folder.getRoot(), "1.jpg", 60, 40);
        String second = PhotoListActivityTest.jpeg(folder.getRoot(), "2.jpg", 40, 60);
        JumpUtil.openGalleryWithUrls(app, Arrays.asList(first, second), 0, null,
                StoryPublishActivity.class.getName());
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, open).setup();
        GalleryActivity gallery = controller.get();
        controller.windowFocusChanged(true);
        PreloadGallery pages = (PreloadGallery) gallery.findViewById(R.id.gallery);
        assertEquals(2, pages.getCount());
        assertEquals(0, pages.getSelectedItemPosition());

        pages.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // The gallery scrolls by reposting itself; the clock moves a frame between its steps.
        for (int i = 0; i < 200 && pages.getSelectedItemPosition() != 1; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, pages.getSelectedItemPosition());

        // Delete drops the picture shown; back sends the rest to the publish screen.
        gallery.findViewById(R.id.title_right_btn).performClick();
        gallery.onBackPressed();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(StoryPublishActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(Collections.singletonList(first), result.getStringArrayListExtra("select_result"));
        // Once the gallery is gone, the publish screen is not started a second time.
        controller.pause().stop().destroy();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
