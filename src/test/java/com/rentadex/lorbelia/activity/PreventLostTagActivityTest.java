/*
 * Robolectric tests of the lost-tag screens, run against a separate server process that reads a
 * store file. Before the class, the store is built by reflection from server.jar and saved, and
 * only then is the server started on it. Each test logs in by setting a sid and profile on the
 * AccountManager singleton, opens PreventLostTagActivity with a tag id, and waits for the fragment
 * shown. The bind fragment appears for a tag no one holds, and the bound fragment, with pet and
 * message, appears for a held one. Binding and unbinding are then checked through the pet's mpId
 * in the app-side profile.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbelia.protocol.CommonDataProto;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.fragment.LostTagBindFragment;
import com.rentadex.lorbelia.fragment.LostTagBindSuccessFragment;
import com.rentadex.lorbelia.fragment.LostTagBindedFragment;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A scanned lost-pet tag's page, binding it, and the owner's scan history, against the server
 * replacement. The server starts on the users, pets and tags of
 * a store written here. Ann and Eve (no phone) have the pets Bobo and Fifi; Ben has Coco with tag
 * 2002 and Dodo with tag 3003; Cat has no pet.
 */
@RunWith(RobolectricTestRunner.class)
public class PreventLostTagActivityTest {

    /**
     * Started once for the whole class, so every test talks to the same process.
     */
    private static ServerProcess server;

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // The store file is removed when the JVM exits.
        File file = File.createTempFile("lost-tags", ".store");
        file.deleteOnExit();
        // A null parent means the loader sees only the jar and the bootstrap classes, so
        // server.Store does not come from the test classpath and is reached only through
        // reflection.
        try (URLClassLoader jar = new URLClassLoader(
                new URL[] {new File("stubs/server/target/server.jar").toURI().toURL()}, null)) {
            Class<?> type = jar.loadClass("server.Store");
            Object store = type.getMethod("open", File.class).invoke(null, file);
            // The ids passed to logIn below, 10001 to 10004, follow the order these users are
            // created in, as do pet ids 1 to 4 for Bobo, Coco, Dodo and Fifi.
            long ann = user(store, "Ann", "", "ann-sid");
            long ben = user(store, "Ben", "13700137000", "ben-sid");
            user(store, "Cat", "", "cat-sid");
            long eve = user(store, "Eve", "", "eve-sid");
            pet(store, ann, "Bobo");
            // Tags 2002 and 3003 are held; 1001 and 4004, scanned by later tests, are not in the
            // store, so those scans show the bind page.
            tag(store, 2002, pet(store, ben, "Coco"), ben, "Coco likes cheese");
            tag(store, 3003, pet(store, ben, "Dodo"), ben, "Dodo is shy");
            pet(store, eve, "Fifi");
            // Saving must happen before the server is started on the file.
            type.getMethod("save").invoke(store);
        }
        server = ServerProcess.start(file);
    }

    @After
    public void settle() throws Exception {
        ServerProcess.settle();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Maps the sid in the store's sessions to the new user's id, so requests sent with that sid
     * act as this user.
     */
    private static long user(Object store, String name, String phone, String sid) throws Exception {
        Object user = store.getClass().getMethod("addUser").invoke(store);
        user.getClass().getField("nickName").set(user, name);
        user.getClass().getField("phone").set(user, phone);
        long id = user.getClass().getField("id").getLong(user);
        ((Map<String, Long>) store.getClass().getField("sessions").get(store)).put(sid, id);
        return id;
    }

    private static long pet(Object store, long userId, String name) throws Exception {
        Object pet = store.getClass().getMethod("addPet", long.class).invoke(store, userId);
        pet.getClass().getField("nickName").set(pet, name);
        return pet.getClass().getField("id").getLong(pet);
    }

    /**
     * Builds a tag directly and puts it in the tags map under its id; each tag gets the same owner
     * phone.
     */
    private static void tag(Object store, long id, long petId, long userId, String message) throws Exception {
        Object tag = store.getClass().getClassLoader().loadClass("server.Store$Tag").getConstructor().newInstance();
        tag.getClass().getField("id").set(tag, id);
        tag.getClass().getField("petId").set(tag, petId);
        tag.getClass().getField("userId").set(tag, userId);
        tag.getClass().getField("phone").set(tag, "13700137000");
        tag.getClass().getField("message").set(tag, message);
        ((Map<Long, Object>) store.getClass().getField("tags").get(store)).put(id, tag);
    }

    /** The app logged in as the user of sid, with the profile the server keeps. */
    private static void logIn(String sid, long userId, CommonDataProto.PetInfo... pets) {
        CommonDataProto.UserProfile.Builder profile = CommonDataProto.UserProfile.newBuilder();
        profile.getUserBaseInfoBuilder().setUserId(userId);
        for (CommonDataProto.PetInfo pet : pets) {
            profile.addPetInfo(pet);
        }
        AccountManager.getInstance().setSid(sid);
        AccountManager.getInstance().setProfile(profile.build());
    }

    /**
     * tagId fills mpId, so 0 builds a pet with no tag.
     */
    private static CommonDataProto.PetInfo pet(long petId, String name, long tagId) {
        return CommonDataProto.PetInfo.newBuilder().setPetId(petId).setNickName(name).setMpId(tagId).build();
    }

    private PreventLostTagActivity scan(String tagId) {
        // The tag id travels as a string extra.
        Intent intent = new Intent(app, PreventLostTagActivity.class).putExtra("key_tagid", tagId);
        return Robolectric.buildActivity(PreventLostTagActivity.class, intent).setup().get();
    }

    private static Fragment shown(PreventLostTagActivity page) {
        // The fragment currently in the page's root container decides which state the page is in.
        return page.getSupportFragmentManager().findFragmentById(R.id.prevent_lost_root);
    }

    private static String text(PreventLostTagActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aUserWithAPetBindsTheTagWithAnSmsCode() throws Exception {
        logIn("ann-sid", 10001, pet(1, "Bobo", 0));
        // Ann owns Bobo with no tag, and 1001 is unknown to the server, so the bind page is
        // expected.
        PreventLostTagActivity page = scan("1001");
        waitFor(() -> shown(page) instanceof LostTagBindFragment);
        assertEquals("Bobo", text(page, R.id.select_pet_name_tv));

        ((TextView) page.findViewById(R.id.lt_phone_number)).setText("13600136000");
        page.findViewById(R.id.lt_get_verify_code_btn).performClick();
        // Reads the code the server issued for this phone after the request button was clicked.
        String code = server.smsCode("13600136000");
        assertNotNull(code);
        ((TextView) page.findViewById(R.id.lt_verify_code_edit)).setText(code);
        ((TextView) page.findViewById(R.id.lt_bind_summary)).setText("Bobo is afraid of cars");
        page.findViewById(R.id.lt_bind_btn).performClick();

        waitFor(() -> shown(page) instanceof LostTagBindSuccessFragment);
        // Success must also update the locally held profile, so Bobo's mpId becomes 1001.
        assertEquals(1001, AccountManager.getInstance().findPetByPetId(1).getMpId());
    }

    @Test
    public void aWrongSmsCodeBindsNothing() throws Exception {
        logIn("eve-sid", 10004, pet(4, "Fifi", 0));
        PreventLostTagActivity page = scan("4004");
        waitFor(() -> shown(page) instanceof LostTagBindFragment);

        ((TextView) page.findViewById(R.id.lt_phone_number)).setText("13500135000");
        page.findViewById(R.id.lt_get_verify_code_btn).performClick();
        String code = server.smsCode("13500135000");
        ((TextView) page.findViewById(R.id.lt_verify_code_edit)).setText(code.equals("000000") ? "111111" : "000000");
        ((TextView) page.findViewById(R.id.lt_bind_summary)).setText("Fifi sleeps a lot");
        View bind = page.findViewById(R.id.lt_bind_btn);
        bind.performClick();

        // The bind button is enabled again when the request ends, which serves as the completion
        // signal.
        waitFor(bind::isEnabled);
        View toast = ShadowToast.getLatestToast().getView();
        // The toast uses a custom view, so its text is read from toast_msg.
        assertEquals("The SMS code is wrong", ((TextView) toast.findViewById(R.id.toast_msg)).getText().toString());
        assertTrue(shown(page) instanceof LostTagBindFragment);
        assertEquals(0, AccountManager.getInstance().findPetByPetId(4).getMpId());
    }

    @Test
    public void anotherUserScanningABoundTagSeesItsPetAndMessage() throws Exception {
        // Cat has no pets and Coco's tag belongs to Ben, so the bound page shows Coco's name and
        // message.
        logIn("cat-sid", 10003);
        PreventLostTagActivity page = scan("2002");
        waitFor(() -> shown(page) instanceof LostTagBindedFragment);
        assertEquals("Coco", text(page, R.id.select_pet_name_tv));
        assertEquals("Coco likes cheese", text(page, R.id.lt_binded_message));
    }

    @Test
    public void theOwnerSeesTheScanInTheHistoryAndUnbindsTheTag() throws Exception {
        logIn("cat-sid", 10003);
        // Cat's scan of Dodo's tag creates the one history entry that the owner later sees.
        PreventLostTagActivity page = scan("3003");
        waitFor(() -> shown(page) instanceof LostTagBindedFragment);

        CommonDataProto.PetInfo dodo = pet(3, "Dodo", 3003);
        // Switches the app to Ben, Dodo's owner, whose profile lists both of his tagged pets.
        logIn("ben-sid", 10002, pet(2, "Coco", 2002), dodo);
        Intent intent = new Intent(app, LostTagScanHistoryActivity.class).putExtra("key_pet_info", dodo);
        LostTagScanHistoryActivity history =
                Robolectric.buildActivity(LostTagScanHistoryActivity.class, intent).setup().get();
        ListView list = (ListView) history.findViewById(R.id.lt_scan_list);
        // Headers and footers are subtracted, so exactly one scan row is expected.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);

        // The right button opens a confirm dialog whose first button confirms the unbind; the
        // screen finishes afterwards and Dodo's mpId is back to 0.
        history.onRightButtonClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_buttom_button1).performClick();
        waitFor(history::isFinishing);
        assertEquals(0, AccountManager.getInstance().findPetByPetId(3).getMpId());
    }
}
