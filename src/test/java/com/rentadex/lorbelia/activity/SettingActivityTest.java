/*
 * Runs the settings screen against three server processes, each started once for the class from a
 * temporary store file that holds a single release. The store is built by loading the server's own
 * classes from its jar and filling them by reflection. settings() points the app at one server
 * through a system property before building the screen. Tests then click the screen's rows and
 * wait on the latest toast, the latest dialog or the next started activity, because the update
 * check and the download answer asynchronously.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.host.ShadowSigningPackageManager;
import com.rentadex.lorbelia.utils.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen against the server replacement: logging out, the about screen, and the update
 * check. One server offers release 2.0 (versionCode 2), one only the installed 1.0 (versionCode 1), one
 * release 2.0 signed as the app is (the build's package, signed with its debug key).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static ServerProcess newer;
    private static ServerProcess same;
    private static ServerProcess signed;

    @BeforeClass
    public static void startServers() throws Exception {
        // The first two stores carry a three-byte package, so only their version numbers matter;
        // the signed server offers real package bytes.
        same = ServerProcess.start(store(1, "1.0", new byte[] {1, 2, 3}));
        newer = ServerProcess.start(store(2, "2.0", new byte[] {1, 2, 3}));
        // The package bytes are read from the build output, so the class can only start once the
        // build has written that file.
        signed = ServerProcess.start(store(2, "2.0", Files.readAllBytes(Paths.get("target/resources.ap_"))));
    }

    @After
    public void settle() throws Exception {
        ServerProcess.settle();
    }

    @AfterClass
    public static void stopServers() {
        newer.close();
        same.close();
        signed.close();
    }

    /** A store file whose one release has this version and package. */
    private static File store(int versionCode, String versionName, byte[] apk) throws Exception {
        // The file is created empty and filled by the store's save(); deleteOnExit keeps it until
        // the JVM ends, so the server started from it can still read it.
        File file = File.createTempFile("releases", ".store");
        file.deleteOnExit();
        // A null parent makes the loader resolve classes only from server.jar and the bootstrap
        // classes, so the server's Store types are reached by reflection alone; try-with-resources
        // closes the loader once the store is saved.
        try (URLClassLoader jar = new URLClassLoader(
                new URL[] {new File("stubs/server/target/server.jar").toURI().toURL()}, null)) {
            Object store = jar.loadClass("server.Store").getMethod("open", File.class).invoke(null, file);
            Object release = jar.loadClass("server.Store$Release").getConstructor().newInstance();
            release.getClass().getField("versionCode").setInt(release, versionCode);
            release.getClass().getField("versionName").set(release, versionName);
            release.getClass().getField("apk").set(release, apk);
            ((List<Object>) store.getClass().getField("releases").get(store)).add(release);
            store.getClass().getMethod("save").invoke(store);
        }
        return file;
    }

    private static SettingActivity settings(ServerProcess server) {
        // The property is process-wide and each call overwrites it, so it has to be set before the
        // screen is built.
        System.setProperty("lorbelia.server", server.address);
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet, which is why the waits compare with the expected
        // string first.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    /** The dialog that offers a newer version, once it shows. */
    private static Dialog offer() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is gone or lacks a message view does not count as the offer.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_content_message) != null ? dialog : null;
    }

    @Test
    public void logOutGoesBackToLogin() throws Exception {
        // Signs a fresh user in, so there is a session for the logout to end.
        Accounts.newUser(newer, "13800000191", "Lou");
        SettingActivity screen = settings(newer);
        screen.findViewById(R.id.setting_logout).performClick();
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // The screen starts the login screen and finishes itself.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity screen = settings(newer);
        screen.findViewById(R.id.setting_about).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        // The installed version is 1.0, which is also why the same server, offering 1.0, has
        // nothing newer.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void updateCheckFindsTheNewerVersion() throws Exception {
        SettingActivity screen = settings(newer);
        screen.findViewById(R.id.setting_update).performClick();
        // The offer dialog appears only once the server's reply has arrived.
        waitFor(() -> offer() != null);
        TextView message = offer().findViewById(R.id.dialog_content_message);
        assertEquals("Version 2.0 is available. Update now?", message.getText().toString());
    }

    @Test
    public void updateCheckSaysNoneWhenThereIsNone() throws Exception {
        SettingActivity screen = settings(same);
        screen.findViewById(R.id.setting_update).performClick();
        // With versionCode 1 on the server no dialog is offered; a toast says so instead.
        waitFor(() -> "You have the latest version".equals(toastText()));
        assertTrue(screen.findViewById(R.id.setting_update).isEnabled());
    }

    /**
     * The package the server offers is not signed as the app: it is deleted, not installed, and the
     * failure is told on the screen.
     */
    @Test
    public void foreignPackageIsRefused() throws Exception {
        // External storage is marked mounted before the screen is built, so the download runs with
        // storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingActivity screen = settings(newer);
        screen.findViewById(R.id.setting_update).performClick();
        waitFor(() -> offer() != null);
        // dialog_buttom_button1 accepts the offer and starts the download of the three-byte
        // package, which is not signed as the app.
        offer().findViewById(R.id.dialog_buttom_button1).performClick();
        waitFor(() -> "The update failed".equals(toastText()));
        // The downloaded file must not be left in the apk directory.
        assertFalse(new File(FileUtils.getApkDir(), "lorbelia.apk").exists());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The package the server offers is signed as the installed app (the phone's package manager reads
     * both certificates): it is downloaded and handed to the installer.
     */
    @Test
    @Config(shadows = ShadowSigningPackageManager.class)
    public void signedPackageIsInstalled() throws Exception {
        // Registers a signature for the installed app in the shadow package manager; the
        // downloaded package, built with the same key, then matches it.
        ShadowSigningPackageManager.signInstalledApp(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingActivity screen = settings(signed);
        screen.findViewById(R.id.setting_update).performClick();
        waitFor(() -> offer() != null);
        offer().findViewById(R.id.dialog_buttom_button1).performClick();
        // peek leaves the intent in the queue, so the get on the next line still returns it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI with a read grant, not a file path.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(FileUtils.getApkDir(), "lorbelia.apk");
        // The bytes readable through that URI must equal the file downloaded into the apk
        // directory.
        try (InputStream shared = screen.getContentResolver().openInputStream(install.getData())) {
            assertTrue(Arrays.equals(Files.readAllBytes(apk.toPath()), shared.readAllBytes()));
        }
    }
}
