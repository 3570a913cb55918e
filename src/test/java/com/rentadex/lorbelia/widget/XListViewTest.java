/*
 * Drives an XListView with synthetic touch gestures. setUp gives it 40 rows, a PullRefreshHeader
 * as over-scroll header and a 480x800 content view. The OverScrollListener appends one word per
 * callback to calls, and the OnScrollListener sets reachedEnd once the last row is visible. drag
 * builds a down, move and up sequence through send and then calls idle. idle runs the paused main
 * looper two seconds ahead so animations and posted work finish. Tests compare the recorded
 * sequence and the list's scrollY.
 */
package com.rentadex.lorbelia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Pull to refresh and load more on an XListView, driven by touches as a finger would.
 */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    private XListView listView;
    private PullRefreshHeader header;
    private final List<String> calls = new ArrayList<String>();
    /**
     * Returned from the release callback. No test changes it, so a full pull always keeps the
     * header out until hideOverScrollHeader is called.
     */
    private boolean keepHeader = true;
    private boolean reachedEnd;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new XListView(activity);
        header = (PullRefreshHeader) LayoutInflater.from(activity)
                .inflate(R.layout.pull_refresh_header, listView, false);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 40; i++) {
            rows.add("row " + i);
        }
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // At least 50px per row makes the 40 rows 2000px or more, taller than the 800px
                // view, so the last row is not visible until the list scrolls.
                view.setMinHeight(50);
                return view;
            }
        });
        listView.setOverScrollHeader(header);
        listView.setOverScrollListener(new OverScrollListener() {
            @Override
            public void onNotCompleteVisable(int visibleHeight, View header, ListView list) {
                calls.add("pull");
            }

            @Override
            public void onViewCompleteVisable(int visibleHeight, View header, ListView list) {
                calls.add("ready");
            }

            @Override
            public boolean onViewCompleteVisableAndReleased(int visibleHeight, View header, ListView list) {
                calls.add("refresh");
                return keepHeader;
            }

            @Override
            public void onViewNotCompleteVisableAndReleased(int visibleHeight, View header, ListView list) {
                calls.add("cancel");
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // The load-more check of the list screens.
                if (total > 0 && first + visible == total) {
                    reachedEnd = true;
                }
            }
        });
        // A fixed 480x800 size gives the list a real layout; send touches at x=240, its middle.
        activity.setContentView(listView, new ViewGroup.LayoutParams(480, 800));
        idle();
    }

    @Test
    public void aLongPullRefreshesAndKeepsTheHeaderUntilHidden() {
        // A 400px pull in ten 40px steps passes the header's full height, so the listener sees
        // pull, then ready, then refresh on release.
        drag(100, 500);
        assertEquals("pull,ready,refresh", String.join(",", calls));
        assertTrue(listView.getScrollY() < 0);

        listView.hideOverScrollHeader();
        idle();
        assertEquals(0, listView.getScrollY());
    }

    @Test
    public void aShortPullOnlyCancels() {
        // Only 40px down, so the header is never fully shown: release gives cancel and the list
        // settles back to scrollY 0.
        drag(100, 140);
        assertEquals("pull,cancel", String.join(",", calls));
        idle();
        assertEquals(0, listView.getScrollY());
    }

    @Test
    public void draggingToTheLastRowAsksForMore() {
        assertTrue(!reachedEnd);
        // Each drag moves the finger 600px up, scrolling toward the end; at most six drags,
        // stopping once the last row shows.
        for (int i = 0; i < 6 && !reachedEnd; i++) {
            drag(700, 100);
        }
        assertTrue(reachedEnd);
        // Scrolling down never pulls the header, so no over-scroll callback fires.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void theHeaderSaysInEnglishToPull() {
        assertEquals("Pull to refresh", ((TextView) header.findViewById(R.id.refresh_msg_text)).getText().toString());
    }

    /** A finger put down at fromY, moved in steps to toY and lifted. */
    private void drag(int fromY, int toY) {
        long down = SystemClock.uptimeMillis();
        send(down, MotionEvent.ACTION_DOWN, fromY);
        // Integer steps multiply before dividing: drag(100, 140) moves to 104, 108, … 140, and
        // drag(100, 500) to 140, 180, … 500.
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            send(down + i * 10, MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / steps);
        }
        // Lifted 10ms after the last move, at the target y.
        send(down + (steps + 1) * 10, MotionEvent.ACTION_UP, toY);
        idle();
    }

    private void send(long downTime, int action, int y) {
        // downTime is also the event time, so each event is stamped with the time passed in; x is
        // the view's centre.
        MotionEvent event = MotionEvent.obtain(downTime, downTime, action, 240, y, 0);
        listView.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once dispatch has returned.
        event.recycle();
    }

    private static void idle() {
        // The paused main looper's clock moves two seconds ahead, running every message due by
        // then.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }
}
