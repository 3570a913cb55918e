/*
 * Runs walk-the-dog scenarios through one place-setting helper, at, which sets the location
 * properties and lets the location engine take a reading before the next user acts. Each test owns
 * its server through try-with-resources. Dog owners are registered and given a pet through the pet
 * editor, and then the walking screen is opened either walking, which announces a walk, or not
 * walking, which only views. Its rows are read back as name plus distance text. The location must
 * be set before a user announces, because that reading is where the user is listed.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorbelia.protocol.CMDProto;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.utils.LBSEngine;
import com.rentadex.lorbelia.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Walking the dog against the server replacement: users announce walks from where the location
 * setting puts them and see each other with the distance; with no walkers the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkingDogActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Puts the phone at a place, as the location setting does, and lets it take a fix. */
    static void at(double latitude, double longitude) {
        // The coordinates go through system properties, so every later location reading uses them
        // until at is called again.
        System.setProperty("standin.location.latitude", String.valueOf(latitude));
        System.setProperty("standin.location.longitude", String.valueOf(longitude));
        LBSEngine.getInstance().startLocation();
        // Idling the main looper runs the callback posted by startLocation before the method
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new user with a complete profile and a dog. */
    void newDogOwner(ServerProcess server, String phone, String nickName, String dog) throws Exception {
        Accounts.newUser(server, phone, nickName);
        // Built with no Intent; the picked photo arrives afterwards through newIntent, as the
        // photo picker would return it.
        ActivityController<PetProfileEditActivity> controller = Robolectric.buildActivity(PetProfileEditActivity.class).setup();
        PetProfileEditActivity editor = controller.get();
        // A 300 by 300 JPEG in the rule's temporary folder, named after the dog so each owner's
        // photo is a separate file.
        String photo = PhotoListActivityTest.jpeg(folder.getRoot(), dog + ".jpg", 300, 300);
        controller.newIntent(new Intent().putExtra("PhotoConst.SINGLE_PHOTO_PATH", photo));
        editor.nickEdit.setText(dog);
        editor.yearLayout.performClick();
        // Accepts the birth sheet's starting date.
        ShadowDialog.getLatestDialog().findViewById(R.id.birth_sheet_ok_btn).performClick();
        editor.categoryLayout.performClick();
        PetProfileEditActivityTest.pickBreed(editor, R.id.pet_kind_dog_layout, "Corgi");
        editor.doneButton.performClick();
        // Polling until the editor finishes means the pet was saved before the walking screen
        // opens.
        waitFor(editor::isFinishing);
    }

    /** The screen as the publish tab's "Walk the dog" opens it (walking) or a link does. */
    static WalkingDogActivity walks(boolean walking) {
        // KEY_WALKING set to true makes the user announce a walk from the current position; false
        // only lists walkers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalkingDogActivity.class)
                .putExtra(WalkingDogActivity.KEY_WALKING, walking);
        return Robolectric.buildActivity(WalkingDogActivity.class, intent).setup().get();
    }

    /** Each row's name and distance as the list shows them. */
    static List<String> rows(WalkingDogActivity screen) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < screen.dogAdapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each position, so rows
            // can be read without laying out the ListView.
            View row = screen.dogAdapter.getView(i, null, screen.walkingList);
            rows.add(((TextView) row.findViewById(R.id.walking_dog_user_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.walking_dog_summary)).getText());
        }
        return rows;
    }

    @Test
    public void twoWalkersSeeEachOtherWithTheDistance() throws Exception {
        try (ServerProcess server = ServerProcess.start()) {
            at(39.9087, 116.3975);
            newDogOwner(server, "13900000101", "Alice", "Rex");
            WalkingDogActivity alice = walks(true);
            // A lone walker sees themself at under 100 m.
            waitFor(() -> rows(alice).equals(Arrays.asList("Alice <100m away")));
            View avatar = alice.dogAdapter.getView(0, null, alice.walkingList).findViewById(R.id.image_siv_circle);
            // The avatar has to have been given a positive width and height.
            assertTrue(avatar.getLayoutParams().width > 0 && avatar.getLayoutParams().height > 0);

            at(39.9150, 116.4040); // 893 m from Alice
            newDogOwner(server, "13900000102", "Bob", "Max");
            WalkingDogActivity bob = walks(true);
            // Each list puts the viewer first, then the other walker.
            waitFor(() -> rows(bob).equals(Arrays.asList("Bob <100m away", "Alice <800m away")));

            at(39.9087, 116.3975);
            // Back at Alice's spot and logged in as Alice, the screen opened without walking still
            // lists both of them, Alice first.
            Accounts.logIn(server, "13900000101");
            WalkingDogActivity again = walks(false);
            waitFor(() -> rows(again).equals(Arrays.asList("Alice <100m away", "Bob <800m away")));
        }
    }

    @Test
    public void theReopenedScreenListsTheWalkersItKeptNearestFirst() throws Exception {
        try (ServerProcess server = ServerProcess.start()) {
            at(39.9087, 116.3975);
            newDogOwner(server, "13900000103", "Carol", "Bella");
            WalkingDogActivity carol = walks(true);
            waitFor(() -> rows(carol).equals(Arrays.asList("Carol <100m away")));
            at(39.9195, 116.3975); // 1201 m north of Carol
            newDogOwner(server, "13900000104", "Dan", "Toby");
            WalkingDogActivity dan = walks(true);
            waitFor(() -> rows(dan).equals(Arrays.asList("Dan <100m away", "Carol <1km away")));

            at(39.9060, 116.3975); // 300 m south of Carol, 1501 m from Dan
            // Opened without walking from a new position, the list measures from this place, so
            // Carol, 300 m away, comes before Dan.
            WalkingDogActivity later = walks(false);
            waitFor(() -> rows(later).equals(Arrays.asList("Carol <300m away", "Dan <1km away")));
        }
        // Read after the server has closed, the list still matches, so these rows come from what
        // the screen kept and not from a new request.
        assertEquals(Arrays.asList("Carol <300m away", "Dan <1km away"), rows(walks(false)));
    }

    @Test
    public void withNoWalkersTheScreenShowsItsEmptyState() throws Exception {
        try (ServerProcess server = ServerProcess.start()) {
            WalkingDogActivity screen = walks(false);
            // Also waiting for a positive value stored under the command's name stops the check
            // from passing on the adapter's empty initial state before any answer.
            waitFor(() -> PreferenceUtils.getLong(CMDProto.APP_COMMAND.GetNearWalkDogUserList.name(), 0) > 0
                    && screen.dogAdapter.getCount() == 0);
            assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.walking_dog_empty),
                    ((TextView) screen.emptyView.findViewById(R.id.empty_text)).getText().toString());
        }
    }

    @Test
    public void withoutTheServerTheScreenOffersToReload() throws Exception {
        // Starting a server and closing it at once leaves nothing answering, so the screen's
        // request fails.
        ServerProcess.start().close();
        WalkingDogActivity screen = walks(false);
        TextView text = screen.emptyView.findViewById(R.id.empty_text);
        String error = RuntimeEnvironment.getApplication().getString(R.string.tip_network_error);
        // The network error text appears once the request has failed.
        waitFor(() -> error.equals(text.getText().toString()));
        // empty_image is read as a TextView here, and it has to show the reload label.
        TextView reload = screen.emptyView.findViewById(R.id.empty_image);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_refresh_image), reload.getText().toString());
    }
}
