package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.SplashManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.AreaDataProto;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The signed-in user's own profile: the city comes from the area list and is kept by the server,
 * the nickname from the one-field editor, whose filter cuts a nickname that is too long.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {

    private static ServerProcess server;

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
        SplashManager.getInstance().refresh();
        waitFor(() -> CommonDatabaseHelper.getInstance().hasProvinces());
        UserInfoEditActivity info = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();

        info.addressLayout.performClick();
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        AreaSelectActivity area = Robolectric.buildActivity(AreaSelectActivity.class, request.intent).setup().get();
        AreaDataProto.ProvinceInfo province = CommonDatabaseHelper.getInstance().getProvinces().get(0);
        AreaDataProto.CityInfo city = CommonDatabaseHelper.getInstance().getCitiesByProvince(province.getProvinceId()).get(0);
        ListView provinces = (ListView) area.findViewById(R.id.province_container).findViewById(android.R.id.list);
        waitFor(() -> provinces.getCount() > 1);
        provinces.performItemClick(null, 1, 0);
        ListView cities = (ListView) area.findViewById(R.id.city_container).findViewById(android.R.id.list);
        waitFor(() -> cities.getCount() > 0 && cities.getItemAtPosition(0).equals(city));
        cities.performItemClick(null, 0, 0);
        waitFor(area::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals(city.getCityName(), info.addressText.getText().toString());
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
        assertEquals("Milo the very best d", edit.editText.getText().toString());
        edit.onRightButtonClick();
        waitFor(edit::isFinishing);

        Intent result = shadowOf(edit).getResultIntent();
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("Milo the very best d", ((TextView) info.findViewById(R.id.profile_user_nick)).getText().toString());
        assertEquals("Milo the very best d", AccountManager.getInstance().getProfile().getUserBaseInfo().getNickName());
    }
}
