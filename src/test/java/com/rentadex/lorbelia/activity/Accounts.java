package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;

import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Users for the tests, made as people make them: logged in by phone number and SMS code, their
 * profile completed on the screen a new user gets (nickname and photo).
 */
final class Accounts {

    private Accounts() {
    }

    /** Logs in (a new account for a new number) and leaves the user on the profile it gets. */
    static void logIn(ServerProcess server, String phone) throws Exception {
        if (AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().logout();
        }
        LoginPhoneActivity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        screen.phoneInput.setText(phone);
        screen.smsButton.performClick();
        String code = server.smsCode(phone);
        assertNotNull(code);
        waitFor(() -> screen.smsCounting);
        screen.smsInput.setText(code);
        screen.loginButton.performClick();
        waitFor(screen::isFinishing);
    }

    /** The profile screen a new user gets after login, with a photo picked. */
    static UserProfileEditActivity newUserProfile() throws Exception {
        File photo = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileEditActivity.class)
                .putExtra(UserProfileEditActivity.KEY_ISLOGIN, true)
                .putExtra("PhotoConst.SINGLE_PHOTO_PATH", photo.getPath());
        return Robolectric.buildActivity(UserProfileEditActivity.class, intent).setup().get();
    }

    /** A new user with a complete profile. */
    static void newUser(ServerProcess server, String phone, String nickName) throws Exception {
        logIn(server, phone);
        UserProfileEditActivity screen = newUserProfile();
        screen.nickInput.setText(nickName);
        screen.doneButton.performClick();
        waitFor(screen::isFinishing);
    }
}
