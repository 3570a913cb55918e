package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's service addresses against the server replacement. The editor saves a new address only
 * with a place picked from AMap's search or input tips, whose stand-in answers the typed text, or a
 * nearby search with the place at the set location.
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
        ServerProcess.settle();
    }

    @Test
    public void theEditorOffersThePlaceNearbyAndTheListShowsItWithItsDoor() throws Exception {
        Accounts.logIn(server, "13700137001");
        int toasts = ShadowToast.shownToastCount();
        UDAddressActivity editor = Robolectric.buildActivity(UDAddressActivity.class).setup().get();
        // The community field takes the focus, as a tap into it does; empty, it locates the phone and searches nearby.
        editor.findViewById(R.id.et_address_community).requestFocus();
        waitFor(() -> editor.suggestList.getCount() == 1);
        assertEquals(toasts, ShadowToast.shownToastCount());
        fillAndSave(editor, "Ann");

        ActivityController<AddressesActivity> list = Robolectric.buildActivity(AddressesActivity.class).setup();
        LinearLayout rows = list.get().findViewById(R.id.add_pet_layout);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("北京市东城区东长安街1-101",
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_address_detail)).getText().toString());
    }

    /** Types a new address into the editor, picks the place AMap's input tips answer for it, and saves. */
    private static void save(String community, String contact) throws Exception {
        UDAddressActivity editor = Robolectric.buildActivity(UDAddressActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_address_community)).setText(community);
        waitFor(() -> editor.suggestList.getCount() == 1);
        fillAndSave(editor, contact);
    }

    /** Picks the one place offered, fills in door 1-101, the contact and a phone number, and saves. */
    private static void fillAndSave(UDAddressActivity editor, String contact) throws Exception {
        editor.suggestList.performItemClick(null, 0, 0);
        ((EditText) editor.findViewById(R.id.et_address_door)).setText("1-101");
        ((EditText) editor.findViewById(R.id.et_address_mr)).setText(contact);
        ((EditText) editor.findViewById(R.id.et_address_mphonenum)).setText("13700137000");
        editor.findViewById(R.id.btn_address_save).performClick();
        waitFor(editor::isFinishing);
    }

    private UDAddressActivity edit(ActivityController<AddressesActivity> list, View row) {
        row.findViewById(R.id.ll_address_item).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(UDAddressActivity.class.getName(), open.getComponent().getClassName());
        list.pause().stop();
        return Robolectric.buildActivity(UDAddressActivity.class, open).setup().get();
    }
}
