package com.rentadex.lorbelia.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

/**
 * A title bar screen with an A to Z index down its right edge. Tapping a letter calls
 * onIndexChanged with it, so the screen can move its list to that letter.
 */
public abstract class IndexableActivity extends TitleBarActivity
{
    private static final String INDEX_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final View.OnClickListener indexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            onIndexChanged(((TextView) v).getText().toString());
        }
    };

    /**
     * The index is laid over the content, so it comes after the layout and the title bar.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);

        LinearLayout indexView = new LinearLayout(this);
        indexView.setOrientation(LinearLayout.VERTICAL);
        indexView.setBackgroundResource(R.drawable.index_view_background);
        for (int i = 0; i < INDEX_LETTERS.length(); i++) {
            TextView letter = new TextView(this);
            letter.setText(INDEX_LETTERS.substring(i, i + 1));
            letter.setGravity(Gravity.CENTER);
            letter.setOnClickListener(indexClickListener);
            indexView.addView(letter, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        addContentView(indexView, new FrameLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.index_view_width),
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
    }

    /**
     * index: the letter tapped, "A" to "Z".
     */
    public abstract void onIndexChanged(String index);
}
