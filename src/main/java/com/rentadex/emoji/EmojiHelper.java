/*
 * Static forwarders to EmojiconsFragment under several names. The four factories all return
 * EmojiconsFragment.newInstance with the same flag. The two insert methods and backspace call the
 * fragment's static editing helpers on the given EditText.
 */
package com.rentadex.emoji;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.rentadex.emoji.data.Emojicon;

/**
 * The emoji panel's entry points under the names the screens use; each is {@link EmojiconsFragment}'s.
 */
public final class EmojiHelper {

    /**
     * Not instantiable; only the static methods are used.
     */
    private EmojiHelper() {
    }

    public static Fragment newInstance(boolean useSystemDefault) {
        return EmojiconsFragment.newInstance(useSystemDefault);
    }

    public static Fragment newFragment(boolean useSystemDefault) {
        return EmojiconsFragment.newInstance(useSystemDefault);
    }

    public static Fragment newPanelFragment(boolean useSystemDefault) {
        return EmojiconsFragment.newInstance(useSystemDefault);
    }

    public static Fragment newEmojiFragment(boolean useSystemDefault) {
        return EmojiconsFragment.newInstance(useSystemDefault);
    }

    public static void input(EditText editText, Emojicon emojicon) {
        EmojiconsFragment.input(editText, emojicon);
    }

    public static void insertEmojicon(EditText editText, Emojicon emojicon) {
        EmojiconsFragment.input(editText, emojicon);
    }

    public static void backspace(EditText editText) {
        EmojiconsFragment.backspace(editText);
    }

    /**
     * Adds no methods. An activity that implements it is an OnEmojiconBackspaceClickedListener, so
     * the grid's instanceof check delivers delete taps to it.
     */
    public interface EmojiconBackspaceListener extends EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    }
}
