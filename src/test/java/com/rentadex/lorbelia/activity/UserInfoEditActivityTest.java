/*
 * Exercises UserInfoEditActivity against one server process started for the class, running each
 * step of an edit by hand. The screen's click starts another activity, that activity is built from
 * the captured intent, and its result is fed back with receiveResult or, for the avatar, as a new
 * intent. City and nickname changes are checked on the screen and on AccountManager's profile, and
 * the city again after a fresh sign-in. The avatar test registers a media-store provider and
 * storage figures so the picker finds the one photo written into the temporary folder.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.SplashManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.host.MediaStoreProvider;
import com.lorbelia.protocol.AreaDataProto;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The signed-in user's own profile: the city comes from the area list and is kept by the server,
 * the nickname from the one-field editor, whose filter cuts a nickname that is too long, the avatar
 * from one photo picked and cropped.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {

    /**
     * Shared by all tests; each one signs up its own phone number.
     */
    private static ServerProcess server;

    /**
     * A fresh folder for each test that holds the avatar test's photo.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerProcess.start();
    }

    @After
    public void settle() throws Exception {
        ServerProcess.settle();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theCityIsPickedFromTheAreaList() throws Exception {
        Accounts.newUser(server, "13800000011", "Coco");
        // Refreshing SplashManager fills the local area database; the wait holds until provinces
        // are stored.
        SplashManager.getInstance().refresh();
        waitFor(() -> CommonDatabaseHelper.getInstance().hasProvinces());
        UserInfoEditActivity info = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();

        info.addressLayout.performClick();
        // The address row starts AreaSelectActivity for a result; the request's intent is used
        // both to build that screen and to deliver its result.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        AreaSelectActivity area = Robolectric.buildActivity(AreaSelectActivity.class, request.intent).setup().get();
        // The expected choice is the first stored province and its first city.
        AreaDataProto.ProvinceInfo province = CommonDatabaseHelper.getInstance().getProvinces().get(0);
        AreaDataProto.CityInfo city = CommonDatabaseHelper.getInstance().getCitiesByProvince(province.getProvinceId()).get(0);
        ListView provinces = (ListView) area.findViewById(R.id.province_container).findViewById(android.R.id.list);
        // The list must hold more than one row before position 1 can be clicked.
        waitFor(() -> provinces.getCount() > 1);
        provinces.performItemClick(null, 1, 0);
        ListView cities = (ListView) area.findViewById(R.id.city_container).findViewById(android.R.id.list);
        // City rows load after the province click, and the first row must be the expected city.
        waitFor(() -> cities.getCount() > 0 && cities.getItemAtPosition(0).equals(city));
        cities.performItemClick(null, 0, 0);
        waitFor(area::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        // Hands the area screen's result back to the profile screen.
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals(city.getCityName(), info.addressText.getText().toString());
        // Signing in again reloads the profile from the server, so a matching city id there shows
        // the server kept it.
        Accounts.logIn(server, "13800000011");
        assertEquals(city.getCityId(), AccountManager.getInstance().getProfile().getCityId());
    }

    @Test
    public void anOverLongNicknameIsCutByTheAppsFilter() throws Exception {
        Accounts.newUser(server, "13800000012", "Milo");
        UserInfoEditActivity info = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();

        info.nickLayout.performClick();
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        CommonEditActivity edit = Robolectric.buildActivity(CommonEditActivity.class, request.intent).setup().get();
        edit.editText.setText("Milo the very best dog of all");
        // The filter stops at 20 characters: "Milo the very best " fills 19, and "d" is the 20th.
        assertEquals("Milo the very best d", edit.editText.getText().toString());
        // Saves, then finishes the editor with the nickname as its result.
        edit.onRightButtonClick();
        waitFor(edit::isFinishing);

        Intent result = shadowOf(edit).getResultIntent();
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("Milo the very best d", ((TextView) info.findViewById(R.id.profile_user_nick)).getText().toString());
        assertEquals("Milo the very best d", AccountManager.getInstance().getProfile().getUserBaseInfo().getNickName());
    }

    @Test
    public void theAvatarIsOnePhotoPickedCroppedAndUploaded() throws Exception {
        Accounts.newUser(server, "13800000013", "Bibi");
        // Answers the picker's MediaStore queries.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // StatFs for external storage reports 1000 blocks, 500 free and 500 available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        // Writes me.jpg into this test's temporary folder with the picker test's helper.
        PhotoListActivityTest.photo(folder.getRoot(), "me.jpg", 800, 600, 100);
        ActivityController<UserInfoEditActivity> controller = Robolectric.buildActivity(UserInfoEditActivity.class).setup();
        // The thumbnail URL before the change, compared against below.
        String before = AccountManager.getInstance().getProfile().getUserBaseInfo().getHeadImg().getThumbImgurl();

        controller.get().photoLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_button).performClick();
        PhotoListActivity picker = Robolectric.buildActivity(PhotoListActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        // This waitFor is the picker test's own helper.
        PhotoListActivityTest.waitFor(() -> picker.photoAdapter.getCount() == 1);
        picker.<GridView>findViewById(R.id.photo_list_gv).performItemClick(null, 0, 0);
        PhotoCropActivity cropper = Robolectric.buildActivity(PhotoCropActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        // Waits for the cropper to set a crop region before the photo is used.
        waitFor(() -> cropper.cropRegion != null);
        cropper.findViewById(R.id.use_photo).performClick();
        waitFor(cropper::isFinishing);
        // The cropper's next start goes to the existing profile screen as a new intent, not as a
        // result.
        controller.newIntent(shadowOf(cropper).getNextStartedActivity());

        // The URL changes once the upload has been answered and the profile updated.
        waitFor(() -> !before.equals(AccountManager.getInstance().getProfile().getUserBaseInfo().getHeadImg().getThumbImgurl()));
        // The new thumbnail is served under the test server's /img/ path.
        assertTrue(AccountManager.getInstance().getProfile().getUserBaseInfo().getHeadImg().getThumbImgurl().startsWith(server.address + "/img/"));
    }
}
