package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A Gallery that asks its OnNoBlankListener to load the pages next to the selected one before
 * they scroll in, to free pages that moved out of reach, and to show the full preview of the page
 * the user stopped on.
 */
public class PreloadGallery extends Gallery {

    private OnNoBlankListener noBlankListener;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    /** Positions whose loads were started and not yet freed. */
    private final Set<Integer> preloaded = new HashSet<Integer>();
    private int previewPosition = INVALID_POSITION;

    public PreloadGallery(Context context) {
        super(context);
        init();
    }

    public PreloadGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PreloadGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSelected(position);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onNothingSelected(parent);
                }
            }
        });
    }

    /** The pages the gallery loads, frees and previews. */
    public interface OnNoBlankListener {
        View preloadView(int position, View v, ViewGroup parent);

        void recycleView(int position, View v, ViewGroup parent);

        void onViewRecycled(int position, View v, ViewGroup parent);

        void releasePreview(int position, View v, ViewGroup parent, boolean animation);

        void previewGif(int position, View v, ViewGroup parent);
    }

    /** Another name for OnNoBlankListener. */
    public interface OnPreloadListener extends OnNoBlankListener {
    }

    public void setOnNoBlankListener(OnNoBlankListener listener) {
        noBlankListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    /** Lets go of the preview of the selected page, before the gallery is hidden. */
    public void reset() {
        releasePreview(true);
    }

    private View viewAt(int position) {
        return getChildAt(position - getFirstVisiblePosition());
    }

    private void onSelected(int position) {
        if (noBlankListener == null) {
            return;
        }
        if (previewPosition != position) {
            releasePreview(false);
        }
        // Pages more than one step away are freed; the neighbours are loaded.
        Iterator<Integer> it = preloaded.iterator();
        while (it.hasNext()) {
            int p = it.next();
            if (Math.abs(p - position) > 1) {
                it.remove();
                View v = viewAt(p);
                noBlankListener.recycleView(p, v, this);
                noBlankListener.onViewRecycled(p, v, this);
            }
        }
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        for (int p = position - 1; p <= position + 1; p += 2) {
            if (p >= 0 && p < count && preloaded.add(p)) {
                noBlankListener.preloadView(p, viewAt(p), this);
            }
        }
    }

    @Override
    protected void onScrollFinished(int position) {
        super.onScrollFinished(position);
        View view = viewAt(position);
        if (noBlankListener != null && view != null) {
            previewPosition = position;
            noBlankListener.previewGif(position, view, this);
        }
    }

    private void releasePreview(boolean animation) {
        if (noBlankListener != null && previewPosition != INVALID_POSITION) {
            noBlankListener.releasePreview(previewPosition, viewAt(previewPosition), this, animation);
        }
        previewPosition = INVALID_POSITION;
    }
}
