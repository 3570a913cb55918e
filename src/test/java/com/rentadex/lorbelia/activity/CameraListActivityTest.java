/*
 * Tests an order's camera list and its live view, with the set of EZVIZ cameras chosen by a system
 * property. The property lists camera ids, and the screen loads them into its adapter. A tap on a
 * row starts SimpleRealPlayActivity with that camera's CameraInfo; the tap is made either on the
 * adapter's view or through Device on a launcher-started screen. The property is cleared after
 * every test, so a test that sets none sees no cameras.
 */
package com.rentadex.lorbelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.host.Device;
import com.rentadex.lorbelia.widget.XListView;
import com.videogo.openapi.bean.resp.CameraInfo;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The camera list shows the cameras of the EZVIZ account (the stand-in's, by its setting), and a
 * tap opens the live view of one; with none it shows its empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noCameras() {
        // System properties outlive a test, so without this the cameras set by one test would stay
        // for the next.
        System.clearProperty("standin.ezviz.cameras");
    }

    private CameraListActivity open() {
        Intent intent = new Intent(app, CameraListActivity.class).putExtra("key_orderid", "order-1");
        return Robolectric.buildActivity(CameraListActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheCamerasAndOpensOne() throws Exception {
        // A comma-separated list of camera ids; with two listed, the adapter is expected to hold
        // two rows.
        System.setProperty("standin.ezviz.cameras", "cam-1,cam-2");
        CameraListActivity list = open();
        XListView rows = (XListView) list.findViewById(R.id.vip_camera_listview);
        PhotoListActivityTest.waitFor(() -> list.mAdapter.getCount() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());

        // Position 1 is the second row, so the live view started by the tap must carry cam-2.
        list.mAdapter.getView(1, null, rows).performClick();
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleRealPlayActivity.class.getName(), live.getComponent().getClassName());
        CameraInfo camera = live.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        assertEquals("cam-2", camera.getCameraId());

        SimpleRealPlayActivity player = Robolectric.buildActivity(SimpleRealPlayActivity.class, live).setup().get();
        // The stand-in streams the camera: once the video size comes, the stop button shows.
        PhotoListActivityTest.waitFor(() -> player.findViewById(R.id.realplay_stop_btn).getVisibility() == View.VISIBLE
                && player.currentHolder != null && player.currentHolder.coverImage.getVisibility() == View.GONE);
    }

    @Test
    public void theLauncherTapOnARowReachesTheRowsOwnListener() {
        System.setProperty("standin.ezviz.cameras", "cam-1,cam-2");
        Device device = new Device();
        // Starts the screen from a component name relative to the app package, with an extra
        // written as key="value", then lets 500 ms pass so the list can load.
        device.startActivity(".activity.CameraListActivity key_orderid=\"order-1\"");
        device.settle(Duration.ofMillis(500));

        // The tap goes through the device instead of calling a listener directly, so it reaches
        // whatever listener the row itself holds; the test expects the live view of cam-2.
        device.tap("#camera_item_name 2");
        assertTrue(device.describe(), device.top() instanceof SimpleRealPlayActivity);
        CameraInfo camera = device.top().getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        assertEquals("cam-2", camera.getCameraId());
    }

    @Test
    public void withoutCamerasShowsTheEmptyView() throws Exception {
        CameraListActivity list = open();
        // With no cameras listed, the empty view shows and the adapter stays at zero rows.
        PhotoListActivityTest.waitFor(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, list.mAdapter.getCount());
    }
}
