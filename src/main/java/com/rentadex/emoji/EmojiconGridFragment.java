/*
 * One page of the emoji pager. The page number and the system-font flag travel in the fragment's
 * arguments. The shared code-point table from EmojiconHandler is cut into fixed pages of 20. The
 * adapter puts a null item after the page's emoji to stand for the delete cell. Taps are sent to
 * the hosting activity by instanceof checks, either as an emoji click or as a backspace click.
 */
package com.rentadex.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.rentadex.emoji.data.Emojicon;

import emoji.res.EmojiRes;

/**
 * One page of the emoji panel: a grid of emoji with the delete key in its last cell.
 */
public class EmojiconGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Emoji per page, not counting the delete cell.
     */
    private static final int PAGE_SIZE = 20;

    private static final String PAGE_KEY = "page";

    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";

    /**
     * Read back from the arguments in onCreateView, so the page survives re-creation.
     */
    private int mPage;

    public static EmojiconGridFragment newInstance(int page, boolean useSystemDefault) {
        EmojiconGridFragment fragment = new EmojiconGridFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_KEY, page);
        bundle.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        fragment.setArguments(bundle);
        return fragment;
    }

    static int getPageCount() {
        // Ceiling division: 45 emoji give (45 + 19) / 20 = 3 pages.
        return (EmojiconHandler.getEmojis().size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPage = getArguments().getInt(PAGE_KEY);
        final boolean useSystemDefault = getArguments().getBoolean(USE_SYSTEM_DEFAULT_KEY);
        final SparseIntArray emojis = EmojiconHandler.getEmojis();
        // Only the last page can be short: with 45 emoji, page 2 holds 45 - 40 = 5.
        final int count = Math.min(PAGE_SIZE, emojis.size() - mPage * PAGE_SIZE);
        GridView grid = (GridView) inflater.inflate(EmojiRes.Layout.emojicon_grid, container, false);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The extra cell is the delete key.
                return count + 1;
            }

            @Override
            public Object getItem(int position) {
                // SparseIntArray keeps its keys in ascending order, so a position maps to the same
                // code point on every call; the delete cell returns null.
                return position < count ? Emojicon.fromCodePoint(emojis.keyAt(mPage * PAGE_SIZE + position)) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(EmojiRes.Layout.emojicon_item, parent, false);
                }
                EmojiconTextView icon = (EmojiconTextView) convertView.findViewById(EmojiRes.Id.emojicon_icon);
                ImageView image = (ImageView) convertView.findViewById(EmojiRes.Id.emojicon_image);
                Emojicon emojicon = (Emojicon) getItem(position);
                // Both visibilities are set on every bind because a recycled view may come from
                // the other kind of cell.
                icon.setVisibility(emojicon != null ? View.VISIBLE : View.GONE);
                image.setVisibility(emojicon != null ? View.GONE : View.VISIBLE);
                if (emojicon != null) {
                    // Set before setText, because setText reads the flag when it adds the image
                    // spans.
                    icon.setUseSystemDefault(useSystemDefault);
                    icon.setText(emojicon.getEmoji());
                } else {
                    image.setImageResource(EmojiRes.Drawable.emoji_delete);
                }
                return convertView;
            }
        });
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the adapter's getItem, so a null result means the delete
        // cell.
        Emojicon emojicon = (Emojicon) parent.getItemAtPosition(position);
        if (emojicon == null) {
            // When the activity implements neither listener, the tap does nothing.
            if (getActivity() instanceof EmojiconsFragment.OnEmojiconBackspaceClickedListener) {
                ((EmojiconsFragment.OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(view);
            }
        } else if (getActivity() instanceof OnEmojiconClickedListener) {
            ((OnEmojiconClickedListener) getActivity()).onEmojiconClicked(emojicon);
        }
    }

    /**
     * Implemented by the activity that receives emoji taps.
     */
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
