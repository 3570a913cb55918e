/*
 * The emoji panel. A ViewPager creates one EmojiconGridFragment per page from the shared emoji
 * table, and an indicator row holds one ImageView per page. The pager's page changes select which
 * dot shows the current-page drawable. The static input and backspace helpers edit an EditText
 * directly, and the host activity calls them from its listener callbacks.
 */
package com.rentadex.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentadex.emoji.data.Emojicon;

import emoji.res.EmojiRes;

/**
 * The emoji panel: pages of emoji grids with a dot for each page. Taps go to the activity as
 * {@link EmojiconGridFragment.OnEmojiconClickedListener} and {@link OnEmojiconBackspaceClickedListener}.
 */
public class EmojiconsFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";

    /**
     * Set in onCreateView and read by onPageSelected, which therefore needs the view to be created
     * first.
     */
    private LinearLayout mIndicator;

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(EmojiRes.Layout.emojicons, container, false);
        final boolean useSystemDefault = getArguments().getBoolean(USE_SYSTEM_DEFAULT_KEY);
        // Computed once, so the adapter and the dot row agree on the count.
        final int pages = EmojiconGridFragment.getPageCount();
        ViewPager pager = (ViewPager) view.findViewById(EmojiRes.Id.emojis_pager);
        // The child manager keeps the page fragments inside this fragment's lifecycle; the state
        // adapter destroys off-screen pages and keeps only their state.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return EmojiconGridFragment.newInstance(position, useSystemDefault);
            }

            @Override
            public int getCount() {
                return pages;
            }
        });
        pager.addOnPageChangeListener(this);
        mIndicator = (LinearLayout) view.findViewById(EmojiRes.Id.emojis_indicator);
        Context context = inflater.getContext();
        for (int i = 0; i < pages; i++) {
            mIndicator.addView(new ImageView(context));
        }
        // No page change event fires for the first page, so its dot is marked here.
        onPageSelected(0);
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(i == position
                    ? EmojiRes.Drawable.aio_face_indicator_current : EmojiRes.Drawable.aio_face_indicator);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Puts the emoji in place of the selection, or at the end when there is none.
     */
    public static void input(EditText editText, Emojicon emojicon) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A negative selection start means the field has no cursor.
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            // Start can exceed end when text is selected backwards: start 5 and end 2 replace
            // characters 2 to 5.
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }

    /**
     * Deletes as the keyboard's delete key does.
     */
    public static void backspace(EditText editText) {
        // Sends only a key-down of KEYCODE_DEL to the field.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
        editText.dispatchKeyEvent(event);
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
