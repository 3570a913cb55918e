/*
 * Keeps its own copy of the ad list, which the pager adapter pages over and the auto-play runnable
 * counts. setBannerData replaces the list and rebuilds every page; startAutoPlay and stopAutoPlay
 * post and remove a runnable on a main-looper Handler that advances one page and reposts itself
 * while auto play lasts.
 */
package com.rentadex.lorbelia.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorbelia.protocol.CommonDataProto;
import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.JumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The advertisement pager on the services tab. With auto play on it turns to the next page every
 * few seconds; a tap on a page opens the page's link.
 */
public class NearbyAdBanner extends RelativeLayout {

    /**
     * Four seconds between page turns.
     */
    private static final long AUTO_PLAY_INTERVAL = 4000L;

    private ViewPager pager;
    private final List<CommonDataProto.ADItem> items = new ArrayList<CommonDataProto.ADItem>();
    private final BannerAdapter adapter = new BannerAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlay;
    private final Runnable nextPage = new Runnable() {

        @Override
        public void run() {
            // With three items on page 2, (2 + 1) % 3 = 0 wraps to the first page; with zero or
            // one item the runnable stops without reposting, and only startAutoPlay starts it
            // again.
            if (autoPlay && items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public NearbyAdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The adapter is attached here, so the inflated children must include this pager id.
        pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
    }

    /** The banner hides itself while it has no pages. */
    public void setBannerData(List<CommonDataProto.ADItem> list) {
        // The items are copied into this list, so later changes to the caller's list are not shown
        // until the next call.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing first keeps repeated starts from queuing two runnables, which would turn pages
        // twice as often.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(nextPage);
    }

    private class BannerAdapter extends PagerAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the data changes.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CommonDataProto.ADItem item = items.get(position);
            ImageView view = (ImageView) LayoutInflater.from(getContext())
                    .inflate(R.layout.nearby_banner_pager_item, container, false);
            // The image is requested at screen width by the banner's current height, which is 0
            // before the banner is laid out.
            int width = getResources().getDisplayMetrics().widthPixels;
            view.setImageDrawable(ImageLoader.create(item.getImgInfo().getImgurl(), width, getHeight()));
            // The link rides on the view's tag so one listener serves every page.
            view.setTag(item.getUrl());
            view.setOnClickListener(this);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onClick(View v) {
            String url = (String) v.getTag();
            if (!TextUtils.isEmpty(url)) {
                // The cast needs the banner's context to be an Activity.
                JumpUtil.openLinkProxy((Activity) getContext(), url);
            }
        }
    }
}
