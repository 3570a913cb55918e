/*
 * Keeps a row of text tabs inside a horizontally scrolling strip in step with a ViewPager.
 * setViewPager registers a PageListener and builds one TextView per adapter page. The listener's
 * callbacks store the page and its fraction of the way to the next one in currentPosition and
 * currentPositionOffset, scroll the strip to keep that tab in view, and ask for a redraw. onDraw
 * reads those two fields to place the sliding indicator, and a page selection recolours the tab
 * text. setViewPager must run before notifyDataSetChanged, which reads the pager's adapter.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

/**
 * A row of tabs, one per page of a ViewPager (titled by the adapter's page titles), with an
 * indicator line under the current tab that follows the pager as it scrolls. A tap on a tab turns
 * the pager to its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Implemented by the hosting Context to hear a tab tap; it is called after the pager has
     * already been sent to that page.
     */
    public interface OnTabClickListener {
        void onClickTab(View v, int position);
    }

    /**
     * Holds one TextView per page, with child index equal to page position; onDraw and
     * scrollToChild look tabs up by that index.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private int tabCount;
    /**
     * With currentPositionOffset (from 0 toward 1, as ViewPager reports it) this says how far the
     * indicator has moved from this page's tab toward the next one.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    /**
     * Last x given to scrollTo, so repeated callbacks at the same place don't scroll again.
     */
    private int lastScrollX = 0;

    private final Paint rectPaint;
    private final Paint dividerPaint;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private boolean shouldExpand = false;
    private boolean textAllCaps = true;
    /**
     * The sizes below start as dp (tabTextSize as sp) and are turned into pixels in the
     * constructor before any attribute may override them.
     */
    private int scrollOffset = 52;
    private int indicatorHeight = 8;
    private int underlineHeight = 2;
    private int dividerPadding = 12;
    private int tabPadding = 24;
    private int dividerWidth = 1;
    private int tabTextSize = 12;
    private int tabTextColor = 0xFF666666;
    private int tabBackgroundResId = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the tab row fill the strip's width, so with shouldExpand the weighted tabs can
        // share all of it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator, underline and dividers
        // would not be drawn.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // The dp defaults are converted to pixels first, so XML attributes, read next as pixel
        // sizes, replace finished values. Example: at density 2, indicatorHeight 8 becomes 16 px.
        android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabTextSize, dm);

        // Each getter falls back to its second argument, so an attribute left out of the XML keeps
        // the default just computed.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
        tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
        tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundResId);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
        textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
        a.recycle();

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        // dividerWidth is applied to the paint only here; changing the field later does not change
        // the stroke.
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    /**
     * The pager is stored before the adapter check, so on a missing adapter the exception leaves
     * pager set but no listener added. Each call registers one more PageListener on the pager.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Old tabs are dropped first so tab index keeps matching page position; a null title
        // becomes an empty tab.
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        // Taken from the pager so the indicator and text colour start on the page shown, not on
        // page 0.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    /**
     * position is final because the click listener captures it to turn the pager to this tab's
     * page.
     */
    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
                // The screen that hosts the strip hears tab taps when it implements the listener.
                if (getContext() instanceof OnTabClickListener) {
                    ((OnTabClickListener) getContext()).onClickTab(v, position);
                }
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // With shouldExpand each tab gets width 0 and weight 1, so all tabs split the row evenly;
        // otherwise a tab is as wide as its text plus tabPadding on each side.
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Inserted at index position; notifyDataSetChanged adds tabs in order 0, 1, 2 and so on,
        // so index and position agree.
        tabsContainer.addView(tab, position, lp);
    }

    /**
     * Runs after the tabs are built and on each page selection; only the text colour depends on
     * the selection. A zero tabBackgroundResId leaves each tab's default background, and the text
     * size is set in px because tabTextSize was already converted from sp.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            if (tabBackgroundResId != 0) {
                tab.setBackgroundResource(tabBackgroundResId);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setTextColor(i == currentPosition ? indicatorColor : tabTextColor);
            tab.setAllCaps(textAllCaps);
        }
    }

    /**
     * Scrolls so the tab at position, moved on by offset pixels, sits scrollOffset from the left
     * edge. Example: tab left 300, offset 50, scrollOffset 104 gives scrollTo(246). On page 0 with
     * no offset the margin is skipped, so the strip rests at the tab's left, 0.
     */
    private void scrollToChild(int position, int offset) {
        // With no tabs there is no child to measure and getChildAt would return null.
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Draws, in order, the indicator under the current tab, a thin underline across the whole tab
     * row, and a vertical divider at the right edge of each tab but the last.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // The indicator slides between the current tab and the next one.
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Between pages each indicator edge is a linear blend of the current and next tab.
        // Example: offset 0.25, current tab 0 to 100, next 100 to 300 gives left 25, right 150.
        // The last tab has no next one, so it is not blended.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        rectPaint.setColor(underlineColor);
        // The underline spans the tab row's width, which can be wider than the visible strip, so
        // it scrolls along with the tabs.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        dividerPaint.setColor(dividerColor);
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            // Dividers are inset dividerPadding from the top and bottom.
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The pixel offset is the fraction times the current tab's width, so the strip follows
            // the swipe. Example: offset 0.5 on a 200 px tab moves 100 px past that tab.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling stops, the strip settles on the current page's tab with no
                // offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Clears the offset and recolours the text so the new page's tab shows indicatorColor
            // at once.
            currentPosition = position;
            currentPositionOffset = 0f;
            updateTabStyles();
            invalidate();
        }
    }
}
