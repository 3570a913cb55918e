/*
 * Exercises the detailed pet screen end to end: a test logs in, adds or opens a pet, changes rows
 * through the sub-screens they start, saves, and checks the pet the account manager then holds.
 * Each sub-screen is driven the same way: take the Intent the screen started for a result, build
 * that activity from it, act on it, and feed its result Intent back with receiveResult, which is
 * how the pet screen learns each value. The server runs once for the class, and
 * ServerProcess.settle is called after every test.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorbelia.protocol.CommonDataProto;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;

import org.junit.After;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Adding a pet with its coat colour and favourite foods on the detailed pet screen, and editing
 * one there, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPetDetailInfoActivityTest {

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

    /** Logs phone in, saves pet as the user's own and opens it on the screen, loaded. */
    private static VipPetDetailInfoActivity open(String phone, CommonDataProto.PetInfo.Builder pet) throws Exception {
        PetProfileEditActivityTest.logIn(server, phone);
        // These setters override any field of the same name already on the builder, so callers
        // pass only the extra fields they care about, such as sterile or feed.
        CommonDataProto.PetInfo added = PetProfileActivityTest.addPet(
                pet.setNickName("Rex").setSex(1).setBirth("201501").setPetType(1).setBreedId(103).build());
        Intent open = new Intent().putExtra("pet_id", added.getPetId());
        VipPetDetailInfoActivity screen = Robolectric.buildActivity(VipPetDetailInfoActivity.class, open).setup().get();
        // petInfo is set once the pet has loaded; tests later use its id to look up the stored
        // copy.
        waitFor(() -> screen.petInfo != null);
        return screen;
    }

    private static CommonDataProto.PetInfo saved(VipPetDetailInfoActivity screen) {
        // Looks the pet up again by id, so a test sees the copy stored after the last save and not
        // the one the screen loaded.
        return AccountManager.getInstance().findPetByPetId(screen.petInfo.getPetId());
    }

    /** Opens the colour (kind 6) or food (kind 7) chooser from row, taps the names, and returns. */
    private static void choose(VipPetDetailInfoActivity screen, int row, String... names) {
        screen.findViewById(row).performClick();
        // The row click starts the chooser for a result; its Intent is needed both to build the
        // chooser and to route the answer back.
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        PetColorAndFoodActivity chooser = Robolectric.buildActivity(PetColorAndFoodActivity.class, open.intent).setup().get();
        ListView list = chooser.findViewById(R.id.petColor_list);
        for (String name : names) {
            // Each name is matched against every visible row, so a name that is not listed is
            // skipped without error and a name listed twice is tapped twice.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.food_color_name);
                if (name.equals(text.getText().toString())) {
                    list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                }
            }
        }
        // A chooser that already finished on a tap is not confirmed again; otherwise the right
        // button closes it with the taps made.
        if (!chooser.isFinishing()) {
            chooser.onRightButtonClick();
        }
        assertTrue(chooser.isFinishing());
        // Delivers the chooser's result Intent as a RESULT_OK return, which is how the screen's
        // row values change.
        shadowOf(screen).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }

    /** Types text into the editor that row opens and hands its answer back. */
    private static void edit(VipPetDetailInfoActivity screen, int row, String text) {
        screen.findViewById(row).performClick();
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        CommonEditActivity editor = Robolectric.buildActivity(CommonEditActivity.class, open.intent).setup().get();
        // Passing an empty string here is how the empty-name test reaches the refused save.
        editor.editText.setText(text);
        editor.onRightButtonClick();
        assertTrue(editor.isFinishing());
        shadowOf(screen).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    @Test
    public void aPetIsAddedWithItsColourAndFoodsThenWeighedKeepingItsKind() throws Exception {
        PetProfileEditActivityTest.logIn(server, "13800200021");
        Intent add = new Intent().putExtra("is_add", true);
        // is_add opens the screen blank, for a new pet, instead of loading one by pet_id.
        VipPetDetailInfoActivity screen = Robolectric.buildActivity(VipPetDetailInfoActivity.class, add).setup().get();

        edit(screen, R.id.profile_pet_nick_layout, "Bella");
        screen.findViewById(R.id.pet_year_layout).performClick();
        // Confirms the birth sheet with the date it starts on; the test later checks only that the
        // saved birth has six characters, like 201501.
        ShadowDialog.getLatestDialog().findViewById(R.id.birth_sheet_ok_btn).performClick();
        ((RadioGroup) screen.findViewById(R.id.pet_sex_rg)).getChildAt(0).performClick();
        ((RadioGroup) screen.findViewById(R.id.pet_jueyu_rg)).getChildAt(1).performClick();
        // The kind row opens the breed picker, which pickBreed then drives to Husky.
        screen.findViewById(R.id.pet_kind_layout).performClick();
        PetProfileEditActivityTest.pickBreed(screen, R.id.pet_kind_dog_layout, "Husky");
        choose(screen, R.id.pet_clolr_layout, "Fawn");
        choose(screen, R.id.pet_food_kind_layout, "Beef", "Chicken");
        assertEquals("Fawn", ((TextView) screen.findViewById(R.id.item_pet_color_value)).getText().toString());
        assertEquals("Beef, Chicken", ((TextView) screen.findViewById(R.id.pet_food_kind_value)).getText().toString());
        // With every row filled in, save is expected to be enabled.
        assertTrue(screen.rightBlueButton.isEnabled());

        screen.onRightButtonClick();
        waitFor(screen::isFinishing);

        // The new pet is the account's first, at index 0, because this phone had no pets before.
        CommonDataProto.PetInfo bella = AccountManager.getInstance().getProfile().getPetInfo(0);
        assertEquals("Bella", bella.getNickName());
        assertEquals(VipPetDetailInfoActivity.GENDER_MALE, bella.getSex());
        assertEquals(103, bella.getBreedId());
        // Fawn is stored as colour 4, and Beef, Chicken as feed "3,4"; the last test shows that 3,
        // 4 and 5 are Beef, Chicken and Fish.
        assertEquals(4, bella.getColor());
        assertEquals("3,4", bella.getFeed());
        // The second neutering button is saved as 2.
        assertEquals(2, bella.getSterile());
        assertEquals(6, bella.getBirth().length());

        // Opened again, the screen shows the kind and the foods; a new weight saves, the kind stays.
        Intent open = new Intent().putExtra("pet_id", bella.getPetId());
        VipPetDetailInfoActivity again = Robolectric.buildActivity(VipPetDetailInfoActivity.class, open).setup().get();
        TextView foods = again.findViewById(R.id.pet_food_kind_value);
        // Waiting for the foods text shows that the pet finished loading before the weight is
        // edited.
        waitFor(() -> "Beef, Chicken".equals(foods.getText().toString()));
        edit(again, R.id.profile_pet_weight_layout, "12.5");
        again.onRightButtonClick();
        waitFor(again::isFinishing);
        bella = AccountManager.getInstance().getProfile().getPetInfo(0);
        assertEquals(12.5f, bella.getPetWeightNew(), 0f);
        // Pet type 1 has to survive a save that changed only the weight.
        assertEquals(1, bella.getPetType());
    }

    @Test
    public void aLaterSaveOfTheColourKeepsNeuteredBreedingAndForSale() throws Exception {
        // Sterile, breeding and sale are set to 2 before the pet is stored, so the colour-only
        // save must not reset them.
        VipPetDetailInfoActivity screen = open("13800200022",
                CommonDataProto.PetInfo.newBuilder().setSterile(2).setIsbreed(2).setSale(2));
        choose(screen, R.id.pet_clolr_layout, "Fawn");
        screen.onRightButtonClick();
        waitFor(screen::isFinishing);
        CommonDataProto.PetInfo rex = saved(screen);
        assertEquals(4, rex.getColor());
        assertEquals(2, rex.getSterile());
        assertEquals(2, rex.getIsbreed());
        assertEquals(2, rex.getSale());
    }

    @Test
    public void afterAnEmptyNameIsRefusedANewNameSaves() throws Exception {
        VipPetDetailInfoActivity screen = open("13800200023", CommonDataProto.PetInfo.newBuilder());
        // An empty name is entered first; saving it must leave the screen open.
        edit(screen, R.id.profile_pet_nick_layout, "");
        screen.onRightButtonClick();
        assertFalse(screen.isFinishing());
        edit(screen, R.id.profile_pet_nick_layout, "Max");
        // Entering a valid name afterwards enables save again.
        assertTrue(screen.rightBlueButton.isEnabled());
        screen.onRightButtonClick();
        waitFor(screen::isFinishing);
        assertEquals("Max", saved(screen).getNickName());
    }

    @Test
    public void fourFoodsShowAsTheFirstThreeAndDots() throws Exception {
        VipPetDetailInfoActivity screen = open("13800200024", CommonDataProto.PetInfo.newBuilder().setFeed("3,4,5,7"));
        // Feed "3,4,5,7" lists four foods; only the first three names are shown, followed by three
        // dots.
        assertEquals("Beef, Chicken, Fish...", ((TextView) screen.findViewById(R.id.pet_food_kind_value)).getText().toString());
    }
}
