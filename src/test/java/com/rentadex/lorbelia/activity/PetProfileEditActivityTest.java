/*
 * Robolectric tests of the pet editor run against a server process. logIn passes through the
 * phone-login screen with the server's SMS code. pickBreed walks the kind and breed screens and
 * then hands their results back by hand. The tests fill the editor, with the photo arriving
 * through newIntent and the birthday through a bottom sheet, press done and check the pets
 * AccountManager holds. One test renames an existing pet from the own profile; another checks that
 * a nameless pet is not saved. logIn and pickBreed are package-level, and PetProfileActivityTest
 * uses logIn.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbelia.protocol.CommonDataProto;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;

import java.util.List;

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

/**
 * Adding a pet on the pet editor (as the own profile's "add pet" opens it), against the server
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PetProfileEditActivityTest {

    private static ServerProcess server;

    /**
     * JUnit creates and deletes the folder around each test; it holds the generated JPEGs.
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

    /**
     * Logs in the given number: types it, reads the code the server issued for it, and waits until
     * the login screen finishes.
     */
    static void logIn(ServerProcess server, String phone) throws Exception {
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        login.phoneInput.setText(phone);
        login.smsButton.performClick();
        login.smsInput.setText(server.smsCode(phone));
        login.loginButton.performClick();
        waitFor(login::isFinishing);
    }

    /** Picks kind and breed as a person does: the kind screen, then the breed list. */
    static void pickBreed(Activity screen, int kindLayout, String breed) {
        ShadowActivity.IntentForResult toKind = shadowOf(screen).getNextStartedActivityForResult();
        PetKindActivity kinds = Robolectric.buildActivity(PetKindActivity.class, new Intent(toKind.intent)).setup().get();
        kinds.findViewById(kindLayout).performClick();
        ShadowActivity.IntentForResult toBreed = shadowOf(kinds).getNextStartedActivityForResult();
        PetCategorySelectActivity breeds = Robolectric.buildActivity(PetCategorySelectActivity.class, toBreed.intent).setup().get();
        ListView list = breeds.findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.pet_category_name);
            if (name != null && breed.equals(name.getText().toString())) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            }
        }
        assertTrue(breeds.isFinishing());
        shadowOf(kinds).receiveResult(toBreed.intent, Activity.RESULT_OK, shadowOf(breeds).getResultIntent());
        shadowOf(screen).receiveResult(toKind.intent, Activity.RESULT_OK, shadowOf(kinds).getResultIntent());
    }

    @Test
    public void aPetWithKindBirthdaySexAndPhotoIsAddedToTheOwnProfile() throws Exception {
        logIn(server, "13800200001");
        ActivityController<PetProfileEditActivity> controller = Robolectric.buildActivity(PetProfileEditActivity.class).setup();
        PetProfileEditActivity editor = controller.get();

        // The cropped photo comes back to the open editor.
        String photo = PhotoListActivityTest.jpeg(folder.getRoot(), "rex.jpg", 300, 300);
        // newIntent hands the cropped photo path to the editor that is already running.
        controller.newIntent(new Intent().putExtra("PhotoConst.SINGLE_PHOTO_PATH", photo));
        editor.nickEdit.setText("Rex");
        // One tap on the sex row; the saved pet is expected to be GENDER_MALE.
        editor.genderLayout.performClick();
        editor.yearLayout.performClick();
        // The birthday sheet is confirmed with its preset values, which the editor keeps in
        // birthYear and birthMonth.
        ShadowDialog.getLatestDialog().findViewById(R.id.birth_sheet_ok_btn).performClick();
        editor.categoryLayout.performClick();
        pickBreed(editor, R.id.pet_kind_dog_layout, "Labrador");
        assertEquals("Labrador", editor.categoryText.getText().toString());
        assertTrue(editor.doneButton.isEnabled());

        editor.doneButton.performClick();
        waitFor(editor::isFinishing);

        assertEquals(PetProfileEditActivity.RESULT_CODE, shadowOf(editor).getResultCode());
        List<CommonDataProto.PetInfo> pets = AccountManager.getInstance().getProfile().getPetInfoList();
        assertEquals(1, pets.size());
        CommonDataProto.PetInfo rex = pets.get(0);
        assertEquals("Rex", rex.getNickName());
        assertEquals(PetProfileEditActivity.GENDER_MALE, rex.getSex());
        assertEquals(1, rex.getPetType());
        assertEquals(101, rex.getBreedId());
        // The month is zero-padded: year 2015 and month 3 give "201503".
        assertEquals(editor.birthYear + String.format("%02d", editor.birthMonth), rex.getBirth());
        // The photo was uploaded, so its thumbnail URL lies under the server's /img/ path.
        assertTrue(rex.getHeadImg().getThumbImgurl().startsWith(server.address + "/img/"));

        // The own profile's pet list shows it.
        PetGalleryDialog gallery = new PetGalleryDialog(editor, AccountManager.getInstance().getProfile().getPetInfoList());
        gallery.show();
        // Page 0 is built straight from the pager's adapter, without scrolling.
        android.view.View page = (android.view.View) gallery.viewPager.getAdapter().instantiateItem(gallery.viewPager, 0);
        assertEquals("Rex", ((TextView) page.findViewById(R.id.pet_name)).getText().toString());
        assertEquals("Labrador", ((TextView) page.findViewById(R.id.pet_type)).getText().toString());
    }

    @Test
    public void aPetRenamedFromTheOwnProfileKeepsItsKindAndBreed() throws Exception {
        logIn(server, "13800200003");
        // The pet is saved with kind, breed and birthday, so the rename can be checked for keeping
        // them.
        PetProfileActivityTest.addPet(CommonDataProto.PetInfo.newBuilder().setNickName("Rex").setSex(1)
                .setBirth("201501").setPetType(1).setBreedId(101).build());

        // The own profile's editor opens the pet's editor with the pet; only the name changes.
        UserProfileEditActivity profile = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        // The first row of the profile's pet list opens that pet's editor.
        profile.petLayout.getChildAt(0).performClick();
        PetProfileEditActivity editor = Robolectric.buildActivity(PetProfileEditActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("Labrador", editor.categoryText.getText().toString());
        editor.nickEdit.setText("Max");
        editor.doneButton.performClick();
        waitFor(editor::isFinishing);

        // As the server stored it.
        CommonDataProto.PetInfo max = AccountManager.getInstance().getProfile().getPetInfo(0);
        assertEquals("Max", max.getNickName());
        assertEquals(1, max.getPetType());
        assertEquals(101, max.getBreedId());
    }

    @Test
    public void aPetWithoutANameIsNotSaved() throws Exception {
        logIn(server, "13800200002");
        ActivityController<PetProfileEditActivity> controller = Robolectric.buildActivity(PetProfileEditActivity.class).setup();
        PetProfileEditActivity editor = controller.get();
        controller.newIntent(new Intent().putExtra("PhotoConst.SINGLE_PHOTO_PATH",
                PhotoListActivityTest.jpeg(folder.getRoot(), "nameless.jpg", 300, 300)));
        editor.yearLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.birth_sheet_ok_btn).performClick();
        editor.categoryLayout.performClick();
        pickBreed(editor, R.id.pet_kind_cat_layout, "Persian");
        // The name is cleared last, so every other field is filled and only the name is missing.
        editor.nickEdit.setText("");

        assertFalse(editor.doneButton.isEnabled());
        // The save handler is called directly, not through the button, whatever the button's
        // enabled state.
        editor.onRightButtonClick();
        // Half a second and then a main-looper idle let any save that was wrongly sent show up
        // before the checks.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(editor.isFinishing());
        assertTrue(AccountManager.getInstance().getProfile().getPetInfoList().isEmpty());
    }
}
