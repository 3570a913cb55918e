/*
 * A Robolectric test covers the own pet's profile against a server process. A user logs in, addPet
 * saves a pet through UserEngine, and the profile screen opens with that pet and the user's own
 * id. The rename goes through CommonEditActivity, whose result is handed back to the profile by
 * hand. The delete goes through a confirmation dialog. After each step the test waits until
 * AccountManager shows the change. addPet is also used by PetProfileEditActivityTest.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The own pet's profile, as the own profile opens it: renaming the pet and deleting it, against
 * the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PetProfileActivityTest {

    private static ServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Saves pet as the logged-in user's own through the app's engine, and answers it as the server saved it. */
    static CommonDataProto.PetInfo addPet(CommonDataProto.PetInfo pet) throws Exception {
        // A one-element array carries the server's answer out of the callback.
        CommonDataProto.PetInfo[] added = new CommonDataProto.PetInfo[1];
        UserEngine engine = new UserEngine();
        // the engine holds its callbacks weakly: the test keeps this one until its answer came
        UserCallback.UserCallbackAdapter callback = new UserCallback.UserCallbackAdapter() {
            @Override
            public void onUpdatePetInfoSuccess(InterfaceProto.ResponseItem item) {
                try {
                    // The reply body is parsed as UpdatePetInfoRsp; a parse failure becomes an
                    // AssertionError inside the callback.
                    added[0] = InterfaceProto.UpdatePetInfoRsp.parseFrom(item.getBinBody()).getPet();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        engine.addCallback(callback);
        engine.sendUpdatePetInfoRequest(pet);
        waitFor(() -> added[0] != null);
        // The callback is removed once the answer is in. The saved pet is then put into
        // AccountManager so the profile screens see it, and the returned copy is the one later
        // looked up by its pet id.
        engine.removeCallback(callback);
        AccountManager.getInstance().updatePet(added[0]);
        return added[0];
    }

    @Test
    public void theOwnPetIsRenamedAndDeleted() throws Exception {
        PetProfileEditActivityTest.logIn(server, "13800200011");
        CommonDataProto.PetInfo rex = addPet(CommonDataProto.PetInfo.newBuilder().setNickName("Rex").setSex(1).build());
        // The user id as a decimal string, the form the profile intent is given.
        String userId = "" + AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId();

        Intent open = new Intent().putExtra("petInfo", rex).putExtra("userId", userId);
        PetProfileActivity profile = Robolectric.buildActivity(PetProfileActivity.class, open).setup().get();
        assertEquals("Rex", profile.nickText.getText().toString());
        // With the own user id passed in, the done button is visible, which this test treats as
        // the own-pet mode.
        assertEquals(View.VISIBLE, profile.doneButton.getVisibility());

        // The name is edited on its own screen, which saves it.
        profile.nickLayout.performClick();
        // The for-result request is kept so the edit screen's result can be delivered against the
        // same intent.
        ShadowActivity.IntentForResult toEdit = shadowOf(profile).getNextStartedActivityForResult();
        CommonEditActivity edit = Robolectric.buildActivity(CommonEditActivity.class, toEdit.intent).setup().get();
        edit.editText.setText("Max");
        edit.onRightButtonClick();
        waitFor(edit::isFinishing);
        // The edit screen is a separately built activity, so its result intent is handed to the
        // profile with receiveResult.
        shadowOf(profile).receiveResult(toEdit.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Max", profile.nickText.getText().toString());
        // The label changes at once; the wait covers the saved name reaching AccountManager.
        waitFor(() -> "Max".equals(AccountManager.getInstance().findPetByPetId(rex.getPetId()).getNickName()));

        profile.doneButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // button1 of the confirmation dialog confirms the delete.
        confirm.findViewById(R.id.dialog_buttom_button1).performClick();
        waitFor(profile::isFinishing);
        assertTrue(AccountManager.getInstance().getProfile().getPetInfoList().isEmpty());
    }
}
