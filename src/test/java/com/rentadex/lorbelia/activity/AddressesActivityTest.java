package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.data.AddressCallbacks;
import com.rentadex.lorbelia.data.AddressRequester;
import com.lorbelia.protocol.ModelPROTO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's service addresses against the server replacement. The editor saves a new address only
 * with a place picked from AMap's search, whose stand-in finds none: the two addresses are saved
 * through the editor's AddressRequester as the editor saves a picked one.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressesActivityTest {

    private static ServerProcess server;

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void twoAddressesOneMadeDefaultTheOtherDeleted() throws Exception {
        Accounts.logIn(server, "13700137000");
        save("Rose Garden", "Ann");
        save("Lake View", "Bob");

        ActivityController<AddressesActivity> list = Robolectric.buildActivity(AddressesActivity.class).setup();
        LinearLayout rows = list.get().findViewById(R.id.add_pet_layout);
        waitFor(() -> rows.getChildCount() == 3);

        // The first address is opened and made the default one.
        UDAddressActivity editor = edit(list, rows.getChildAt(0));
        editor.defaultCheck.performClick();
        waitFor(() -> editor.addressBuilder.getIsDefault() == 1);
        editor.finish();
        list.pause().stop().restart().start().resume();
        waitFor(() -> rows.getChildCount() == 3 && rows.getChildAt(0).findViewById(R.id.tv_address_moren).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tv_address_moren).getVisibility());

        // The second one is opened and deleted.
        UDAddressActivity other = edit(list, rows.getChildAt(1));
        other.findViewById(R.id.btn_address_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttom_button1).performClick();
        waitFor(other::isFinishing);
        list.pause().stop().restart().start().resume();
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Ann", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_address_name)).getText().toString());
    }

    private static void save(String community, String contact) throws Exception {
        AddressRequester requester = new AddressRequester();
        boolean[] saved = {false};
        AddressCallbacks callback = new AddressCallbacks.DefaultCallback() {
            @Override
            public void onAddOrEditSuccess(com.lorbelia.protocol.InterfaceProto.ResponseItem item) {
                saved[0] = true;
            }
        };
        requester.addCallback(callback);
        requester.saveAddress(ModelPROTO.UserAddrNew.newBuilder()
                .setPca("东城区北京市" + community).setCity("北京市").setDistrict("东城区").setCommunity(community)
                .setDoor("1-101").setContacts(contact).setPhone("13700137000")
                .setLatitude(39.9087).setLongitude(116.3975).setPoiId("B0" + community.length()).setType(2).build());
        waitFor(() -> saved[0]);
        requester.removeCallback(callback); // held weakly by the requester: kept until here
    }

    private UDAddressActivity edit(ActivityController<AddressesActivity> list, View row) {
        row.findViewById(R.id.ll_address_item).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(UDAddressActivity.class.getName(), open.getComponent().getClassName());
        list.pause().stop();
        return Robolectric.buildActivity(UDAddressActivity.class, open).setup().get();
    }
}
