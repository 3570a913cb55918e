/*
 * Stands in for Android's system side while a test drives the app under Robolectric. It keeps its
 * own back stack of activity controllers, with a request code and an asking activity for each
 * entry, and moves each activity through its lifecycle as starts, finishes and results come up.
 * Time passes through settle, which sleeps for background work, runs the main looper, pumps and
 * draws. pump drains the activity and service starts Robolectric recorded, retires finishing
 * activities and loads WebView pages until nothing changes. Tests act through tap, swipe, type,
 * enter, back and startActivity, which call pump after each successful action, and read the top
 * screen through find, screen and describe, which prints the one-shot state (toasts, intents that
 * left the app, calls to pages, notifications) and then clears it.
 */
package com.rentadex.lorbelia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Does Android's part for the app under Robolectric, and no more: starts the launcher activity of the
 * manifest, runs the main looper, starts each activity and service that the app asks for, delivers
 * activity results, and reads or touches the top screen as a person would.
 */
public class Device {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * stack, requestCodes and resultTo are parallel lists: entry i of each describes the same
     * activity, and the last entry is the top screen. start appends to all three and finish
     * removes the same index from all three, so they must always change together. A request code
     * of -1 marks an activity that was not started for a result.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** For each activity of the stack started for a result: the activity that asked for it. */
    private final List<Activity> resultTo = new ArrayList<>();
    /** Results that wait for the activity that asked for them to come back on top, as on Android. */
    private final Map<Activity, List<Runnable>> results = new java.util.HashMap<>();
    /**
     * How many shown toasts describe has already reported; only a toast past this count is
     * printed.
     */
    private int toastsSeen;
    /**
     * Intents that resolved to no activity of this app, or to a class that could not be loaded;
     * describe prints them once and clears the list.
     */
    private final List<String> outside = new ArrayList<>();
    /**
     * Keyed weakly by view, so a page's record goes away with its WebView once nothing else holds
     * the view.
     */
    private final Map<WebView, Page> pages = new WeakHashMap<>();
    /**
     * The javascript: calls the app made, without the prefix, waiting for describe to print and
     * clear them.
     */
    private final List<String> told = new ArrayList<>();
    /** The new intent for the reused activity at arrivingAt: it gets it before it resumes, as on Android. */
    private Intent arriving;
    /**
     * Index in stack of the activity that must receive arriving; finish hands the intent over only
     * when it resumes the activity at this index.
     */
    private int arrivingAt;
    /** The notifications the app posted that were printed already. */
    private final java.util.Set<android.app.Notification> notified = Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** What a WebView shows: Robolectric's WebView loads nothing, so the device fetches the page and reads its links. */
    private static class Page {
        /**
         * The last URL the app asked this view to load, and the reload count seen with it;
         * loadPages fetches again only when either of them changes.
         */
        String requested;
        int reloads;
        /**
         * The URL actually fetched, never a javascript: one, with the title and links read from
         * its HTML; links are keyed by their trimmed text, in page order.
         */
        String url;
        String title = "";
        final Map<String, String> links = new LinkedHashMap<>();
    }

    /** Starts the activity that the manifest marks MAIN/LAUNCHER, then settles. */
    public Device launch() {
        MediaStoreProvider.install();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        for (java.io.File volume : new java.io.File[] {android.os.Environment.getExternalStorageDirectory(), app.getFilesDir(),
                app.getCacheDir(), new java.io.File("/")}) {
            // Each volume reports 1<<20 blocks, half of them free and available, so the app's
            // space checks find room.
            ShadowStatFs.registerStats(volume, 1 << 20, 1 << 19, 1 << 19);
        }
        ShadowSigningPackageManager.signInstalledApp(app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Two further packages are registered as installed by name only, so the app's lookups of
        // those names succeed.
        for (String payApp : new String[] {"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
            installed.packageName = payApp;
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        // The resolved launcher class is set explicitly and the intent is marked NEW_TASK, so
        // start loads the class without resolving the intent again.
        main.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A request code of -1 and no asking activity: the first screen is not started for a
        // result.
        start(main, -1, null);
        // 300 ms makes three settle steps of sleep, looper, pump and draw.
        settle(Duration.ofMillis(300));
        return this;
    }

    /** Lets real and looper time pass: background work (network) runs, posted work on the main thread runs. */
    public void settle(Duration time) {
        // Time passes in 100 ms steps, at least one: 300 ms gives three steps, 250 ms gives two,
        // and 50 ms still gives one.
        long steps = Math.max(1, time.toMillis() / 100);
        for (long i = 0; i < steps; i++) {
            try {
                // The looper clock is moved separately in runMain; this sleep is the only time
                // background threads get.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The order matters in each step: main-thread work due in these 100 ms runs first,
            // pump then handles the starts and finishes that work caused, and draw runs last on
            // the screen that results.
            runMain(100);
            pump();
            draw();
        }
    }

    /** Draws the pictures of the top screen, as Android draws its frames: pictures that load when they are drawn start loading. */
    private void draw() {
        Activity top = top();
        if (top != null) {
            // A 1x1 bitmap is enough, because only the draw calls matter, not the pixels.
            draw(top.getWindow().getDecorView(), new android.graphics.Canvas(
                    android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    private static void draw(View view, android.graphics.Canvas canvas) {
        // A hidden view is not drawn, and neither is anything under it, as on Android.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            ((ImageView) view).getDrawable().draw(canvas);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                draw(group.getChildAt(i), canvas);
            }
        }
    }

    /**
     * Runs the main thread's work that is due within the next millis, letting that time pass; each task takes 1 ms,
     * as a frame would, so a task that keeps posting itself (a scroll or an animation step) comes to an end.
     */
    private static void runMain(long millis) {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = android.os.SystemClock.uptimeMillis() + millis;
        // At most 5000 tasks per call, so the loop is bounded even when tasks keep coming due.
        for (int i = 0; i < 5000; i++) {
            Duration next = looper.getNextScheduledTaskTime();
            // Stops when nothing is queued or the next task is due after end; a task due exactly
            // at end still runs. With millis 0, as pump passes, only work already due runs.
            if ((next.isZero() && looper.isIdle()) || next.toMillis() > end) {
                break;
            }
            looper.runOneTask();
            // The 1 ms per task moves the clock forward, so a task that reposts itself with a
            // delay eventually lands after end.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
        long now = android.os.SystemClock.uptimeMillis();
        // The rest of the window is added, so the clock always reaches end even when few tasks or
        // none ran.
        if (now < end) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(end - now));
        }
    }

    /** Runs what is due on the main thread, then starts, finishes and resumes activities as Android would. */
    public void pump() {
        // At most 20 rounds; a round that starts or finishes no activity and loads no page ends
        // the pump early.
        for (int round = 0; round < 20; round++) {
            runMain(0);
            for (ActivityController<? extends Activity> each : stack) {
                // Tabs are docked every round, so a TabHost built by work that just ran can be
                // tapped before the next touch.
                dockTabs(each.get().getWindow().getDecorView());
            }
            boolean changed = false;
            ShadowActivity.IntentForResult next;
            // The top is read before any start, so every activity started in this round is
            // recorded as asked for by the screen that was on top when the round began.
            Activity asking = top();
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                start(next.intent, next.requestCode, asking);
                changed = true;
            }
            Intent service;
            // Started services do not change the stack, so they do not count as a change.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
            }
            // Walking from the top down keeps the indexes not yet checked valid while finish
            // removes entries.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    finish(i);
                    changed = true;
                }
            }
            // When activities changed, the short-circuit skips loadPages in this round; it runs in
            // a later round, once the top screen has settled.
            if (!changed && !loadPages()) {
                return;
            }
        }
    }

    /** Does a WebView's part for each shown one: loads what the app asked it to, tells its clients, records javascript: calls. */
    private boolean loadPages() {
        // Only the WebViews in the top activity's window are loaded.
        View root = top() == null ? null : top().getWindow().getDecorView();
        List<WebView> views = new ArrayList<>();
        findWebViews(root, views);
        boolean changed = false;
        for (WebView view : views) {
            Page page = pages.computeIfAbsent(view, v -> new Page());
            String requested = shadowOf(view).getLastLoadedUrl();
            int reloads = shadowOf(view).getReloadInvocations();
            // Nothing to do when the view was never asked to load, or was asked for the same URL
            // with no reload since.
            if (requested == null || (requested.equals(page.requested) && reloads == page.reloads)) {
                continue;
            }
            // The same URL with a different reload count means reload() was called.
            boolean reload = requested.equals(page.requested);
            page.requested = requested;
            page.reloads = reloads;
            // A javascript: URL is recorded once as a call to the page and fetches nothing; a
            // reload after it fetches the page already shown. Example:
            // loadUrl("javascript:show()") records show(), and a later reload() fetches page.url
            // again.
            if (requested.startsWith("javascript:")) {
                if (!reload) {
                    told.add(requested.substring("javascript:".length()));
                }
                if (!reload || page.url == null) {
                    continue;
                }
                requested = page.url;
            }
            fetch(view, page, requested);
            changed = true;
        }
        return changed;
    }

    private void fetch(WebView view, Page page, String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        // The page is reset before loading, so a failed load leaves an empty title and no links.
        page.url = url;
        page.title = "";
        page.links.clear();
        if (client != null) {
            // Clients hear onPageStarted first and onPageFinished last, also when the load fails,
            // as with a WebView.
            client.onPageStarted(view, url, null);
        }
        try {
            // The page is fetched over real HTTP with a plain GET.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int status = connection.getResponseCode();
            // A status of 400 or more goes to onReceivedHttpError with the error body, and no
            // title or links are read.
            if (status >= 400) {
                if (client != null) {
                    client.onReceivedHttpError(view, new MainFrame(url), new WebResourceResponse("text/html", "utf-8", status,
                            connection.getResponseMessage(), Collections.<String, String>emptyMap(), connection.getErrorStream()));
                }
            } else {
                String html;
                try (InputStream in = connection.getInputStream()) {
                    html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                // Only the first title is taken; a title or link text with markup inside it is not
                // matched by these patterns.
                Matcher title = Pattern.compile("<title>([^<]*)</title>").matcher(html);
                page.title = title.find() ? title.group(1) : "";
                Matcher link = Pattern.compile("<a [^>]*href=\"([^\"]*)\"[^>]*>([^<]*)</a>").matcher(html);
                while (link.find()) {
                    // &amp; in an href is unescaped. An href with a colon is kept as it is; any
                    // other resolves against the page, so detail?id=1 on a page at /a/list becomes
                    // /a/detail?id=1 on the same host. Two links with the same text keep the later
                    // href in the first one's place.
                    String href = link.group(1).replace("&amp;", "&");
                    page.links.put(link.group(2).trim(), href.contains(":") ? href : new URL(new URL(url), href).toString());
                }
                if (chrome != null) {
                    chrome.onReceivedTitle(view, page.title);
                }
            }
        } catch (IOException e) {
            if (client != null) {
                // A failure to connect or to read the body goes to onReceivedError as
                // ERROR_CONNECT, with the exception's text.
                client.onReceivedError(view, WebViewClient.ERROR_CONNECT, e.toString(), url);
            }
        }
        if (client != null) {
            client.onPageFinished(view, url);
        }
    }

    /** Follows a page's link as a WebView would: its client may take it, else the view loads it. */
    private boolean tapLink(String text) {
        // Each known WebView is tried in the map's order, which is not defined.
        for (Map.Entry<WebView, Page> shown : pages.entrySet()) {
            WebView view = shown.getKey();
            // An exact link text wins; otherwise the first link, in page order, whose text
            // contains TEXT.
            String url = shown.getValue().links.get(text);
            for (Map.Entry<String, String> link : shown.getValue().links.entrySet()) {
                url = url != null ? url : link.getKey().contains(text) ? link.getValue() : null;
            }
            // Pages with no matching link, and views no longer shown, are skipped.
            if (url == null || !view.isShown()) {
                continue;
            }
            WebViewClient client = shadowOf(view).getWebViewClient();
            // A client that returns true from shouldOverrideUrlLoading handles the URL itself;
            // otherwise loadUrl sets the view's last URL, and loadPages in pump fetches it.
            if (client == null || !client.shouldOverrideUrlLoading(view, url)) {
                view.loadUrl(url);
            }
            pump();
            return true;
        }
        return false;
    }

    private static void findWebViews(View view, List<WebView> found) {
        if (view == null) {
            return;
        }
        // A WebView's own children are not searched.
        if (view instanceof WebView) {
            found.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWebViews(group.getChildAt(i), found);
            }
        }
    }

    /** The request for a page itself (its main frame), as a WebView reports it to its client. */
    public static class MainFrame implements WebResourceRequest {
        /**
         * The parsed URL is the only state; every other answer is fixed: a main-frame GET with a
         * gesture, no redirect and no headers.
         */
        private final Uri url;

        public MainFrame(String url) {
            this.url = Uri.parse(url);
        }

        @Override
        public Uri getUrl() {
            return url;
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return true;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }

    /**
     * Robolectric's TabHost puts each tab's indicator into the TabHost itself and leaves the TabWidget
     * empty; the device moves them into the TabWidget, as Android's TabHost does, so a tap on one selects its tab.
     */
    private static void dockTabs(View view) {
        if (view instanceof android.widget.TabHost) {
            android.widget.TabHost host = (android.widget.TabHost) view;
            android.widget.TabWidget tabs = host.getTabWidget();
            // The loop ends at once when the TabHost has no TabWidget.
            for (int i = 0; tabs != null && i < host.getChildCount(); i++) {
                View child = host.getChildAt(i);
                // Children that hold the tab strip or the tab content are layout and stay; any
                // other direct child is an indicator and moves.
                if (child.findViewById(android.R.id.tabs) == null && child.findViewById(android.R.id.tabcontent) == null) {
                    // i-- keeps the index on the child that slid into the removed one's place.
                    host.removeViewAt(i--);
                    // A width of 0 with weight 1 gives every indicator an equal share of the
                    // strip.
                    child.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                    tabs.addView(child);
                }
            }
        }
        // The recursion also walks a TabHost's children after docking, including the TabWidget
        // with its new indicators.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dockTabs(group.getChildAt(i));
            }
        }
    }

    private void start(Intent intent, int requestCode, Activity asking) {
        ComponentName component = intent.getComponent();
        // An implicit intent that resolves to nothing, or to another package, leaves the app: it
        // is only recorded in outside.
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                outside.add(intent.toString());
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            // A class that cannot be loaded is recorded in the same way.
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            outside.add(intent.toString());
            return;
        }
        int flags = intent.getFlags();
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            // An activity that the manifest does not declare keeps the standard launch mode.
            launchMode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            // not declared: started as a standard activity
        }
        // singleTop comes from the manifest or from the intent's flag; singleInstance is treated
        // as singleTask.
        boolean singleTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean singleTask = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        // CLEAR_TASK finishes the whole stack, top down, before anything else happens.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.get(stack.size() - 1).get().finish();
                finish(stack.size() - 1);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Reuse candidates are searched from the top: a singleTask or CLEAR_TOP start may
            // reuse an instance at any depth, a singleTop start only the top one; the instance
            // must be of the exact class and not finishing.
            boolean reuse = singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (singleTop && i == stack.size() - 1);
            if (reuse && stack.get(i).get().getClass() == type && !stack.get(i).get().isFinishing()) {
                // Only singleTask and singleTop starts deliver the intent to the kept instance; a
                // plain CLEAR_TOP start recreates it instead.
                arriving = singleTask || singleTop ? intent : null;
                arrivingAt = i;
                // Finishes what lies above. When the last of it goes, finish resumes the instance
                // at arrivingAt, hands it arriving and clears it. Example: with stack A, B, C, a
                // singleTask start of A finishes C, then B, and A gets the intent before it
                // resumes.
                while (stack.size() > i + 1) {
                    stack.get(stack.size() - 1).get().finish();
                    finish(stack.size() - 1);
                }
                // Still set only when nothing lay above, so the instance was already on top and
                // resumed.
                if (arriving != null) {
                    // already on top: paused, handed the intent, resumed
                    stack.get(i).pause().newIntent(intent).resume();
                    arriving = null;
                }
                if (singleTask || singleTop) {
                    return;
                }
                // A plain CLEAR_TOP start finishes the found instance too, and a fresh one is then
                // created on top.
                stack.get(i).get().finish();
                finish(i);
                break;
            }
        }
        // The old top is paused and stopped before the new one is created, unless it is already
        // finishing.
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (!top.get().isFinishing()) {
                top.pause().stop();
            }
        }
        // setup takes the new activity through create, start and resume until it is visible.
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.add(requestCode);
        resultTo.add(asking);
    }

    private void finish(int index) {
        // All three lists lose the same index, so they stay aligned.
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity asking = resultTo.remove(index);
        Activity done = controller.get();
        // Measured after the removal: the activity was on top exactly when its index now equals
        // the size.
        boolean wasTop = index == stack.size();
        // Only the top activity was resumed, so only it is paused; an activity already destroyed
        // gets no more lifecycle calls.
        if (!done.isDestroyed()) {
            if (wasTop) {
                controller.pause();
            }
            controller.stop().destroy();
        }
        // Results still queued for the finished activity are dropped with it.
        results.remove(done);
        // A result is kept only for a start for a result whose asking activity is still in the
        // stack, and it waits until that activity is on top. Example: A starts B with code 3; when
        // B finishes, A is on top again and gets onActivityResult(3, ...) before it restarts and
        // resumes, as on Android.
        if (requestCode >= 0 && asking != null && stack.stream().anyMatch(each -> each.get() == asking)) {
            int resultCode = shadowOf(done).getResultCode();
            Intent data = shadowOf(done).getResultIntent();
            results.computeIfAbsent(asking, key -> new ArrayList<>())
                    .add(() -> shadowOf(asking).callOnActivityResult(requestCode, resultCode, data));
        }
        // Only finishing the top reveals a new top; finishing an activity under it resumes
        // nothing.
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            List<Runnable> due = results.remove(top.get());
            if (due != null) {
                due.forEach(Runnable::run);
            }
            // An activity revealed while it is itself finishing is not restarted; pump finishes it
            // in its turn.
            if (!top.get().isFinishing()) {
                top.restart().start();
                // The reused activity of a singleTask or singleTop start gets its new intent here,
                // between start and resume.
                if (arriving != null && arrivingAt == stack.size() - 1) {
                    top.newIntent(arriving);
                    arriving = null;
                }
                top.resume();
            }
        }
    }

    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        // An implicit service intent that resolves to nothing is dropped without being recorded,
        // unlike an activity's.
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                return;
            }
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        try {
            Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
            // Each start builds a new service instance, creates it and delivers one start command
            // with flags 0 and start id 1.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            outside.add(intent.toString());
        }
    }

    /**
     * Starts one of the app's activities by name, as adb's "am start" would: ".activity.Name" or a full class name,
     * each extra as key=VALUE (12 an int, 12L a long, true or false a boolean, "12" or any other text a string).
     */
    public boolean startActivity(String line) {
        // Example: .activity.Main id=12 big=12L on=true name="12" tag=x starts the app package's
        // activity.Main with the int 12, the long 12, the boolean true and the strings 12 and x.
        // Words are split on spaces, so no value can hold one, and a word with no = gives an empty
        // string.
        String[] words = line.trim().split(" +");
        String name = words[0].startsWith(".") ? app.getPackageName() + words[0] : words[0];
        Intent intent = new Intent().setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i = 1; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            String value = pair.length > 1 ? pair[1] : "";
            if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                intent.putExtra(pair[0], value.substring(1, value.length() - 1));
            } else if (value.matches("-?\\d+")) {
                intent.putExtra(pair[0], Integer.parseInt(value));
            } else if (value.matches("-?\\d+L")) {
                intent.putExtra(pair[0], Long.parseLong(value.substring(0, value.length() - 1)));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(pair[0], Boolean.parseBoolean(value));
            } else {
                intent.putExtra(pair[0], value);
            }
        }
        // A class that no manifest entry resolves is refused before start, so nothing is recorded
        // as leaving the app.
        if (app.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        start(intent, -1, null);
        pump();
        return true;
    }

    /** Puts a picture into the device's media store, as a camera would. */
    public boolean photo(String path) {
        return MediaStoreProvider.add(app, path);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The view tree a touch reaches first: the top screen's dialog that shows, else the top activity's window. */
    public View screen() {
        // A showing popup covers everything; after it comes the top screen's dialog, then the
        // activity itself.
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView();
        }
        Dialog dialog = topDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity top = top();
        return top == null ? null : top.getWindow().getDecorView();
    }

    /** The last shown dialog of the top screen (or of no screen): those of screens underneath are covered. */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first. A dialog whose context unwraps to another activity belongs to a covered
        // screen and is skipped, while one with no activity behind it counts as being on top.
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context owner = shown.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && (!(owner instanceof Activity) || owner == top())) {
                return shown.get(i);
            }
        }
        return null;
    }

    public void back() {
        // A dialog on the top screen takes back first; the activity gets it only when no such
        // dialog shows.
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        pump();
    }

    /** Taps the view with this id ("#name") or the first shown view whose text is, or else contains, TEXT. */
    public boolean tap(String target) {
        View view = find(target);
        if (view == null) {
            // A text found on no view may name a link of a shown page; an id target never does.
            return !target.startsWith("#") && tapLink(target);
        }
        View clickable = view;
        // The touched view, or its nearest clickable ancestor, takes the click.
        while (clickable != null && !clickable.isClickable()) {
            clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
        }
        View child = view;
        // child climbs to the view directly inside an AdapterView (the row), or to the root when
        // there is no such list.
        while (child.getParent() instanceof View && !(child.getParent() instanceof AdapterView)) {
            child = (View) child.getParent();
        }
        // A tap on a disabled control still counts as done, after pending work has run.
        if (clickable != null && !clickable.isEnabled()) {
            // a disabled control takes no touch
            pump();
            return true;
        }
        // The row's item click fires when nothing clickable was hit, when the hit is the row
        // itself without its own click listener, or when it is the list; a clickable view inside
        // the row takes the click itself.
        if (child.getParent() instanceof AdapterView && (clickable == null || clickable == child && !child.hasOnClickListeners() || clickable == child.getParent())) {
            AdapterView<?> list = (AdapterView<?>) child.getParent();
            int position = list.getPositionForView(child);
            list.performItemClick(child, position, list.getItemIdAtPosition(position));
        } else if (clickable != null) {
            // as a touch does: a view that takes focus in touch mode takes it first, and is clicked only once it has it
            if (!(clickable.isFocusableInTouchMode() && !clickable.isFocused() && clickable.requestFocus())) {
                // So the first tap on an unfocused button that is focusable in touch mode only
                // focuses it, and a second tap clicks it.
                clickable.performClick();
            }
        } else {
            // A shown view with nothing clickable above it and no list around it cannot be tapped.
            return false;
        }
        pump();
        return true;
    }

    /** Drags a finger across the screen (or the view "#id"): "left" moves the content to the left, showing what is to its right. */
    public boolean swipe(String direction, String target) {
        // Without a target, the swipe starts on the view tree that a touch reaches first.
        View view = target == null ? screen() : find(target);
        if (view == null) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float w = view.getWidth(), h = view.getHeight();
        // The finger starts at the view's centre and travels 60% of its width or height: on a 1000
        // px wide view, left moves it 600 px to the left, 60 px per move.
        float x0 = at[0] + w / 2, y0 = at[1] + h / 2, dx = 0, dy = 0;
        switch (direction) {
            case "left": dx = -w * 0.6f; break;
            case "right": dx = w * 0.6f; break;
            case "up": dy = -h * 0.6f; break;
            case "down": dy = h * 0.6f; break;
            default: return false;
        }
        // Events go to the root view, so parents that intercept drags see them as they would on a
        // screen.
        View root = view.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten moves 10 ms apart, then the lift at 110 ms, in the window coordinates that
        // getLocationInWindow gave.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, x0 + dx * i / 10, y0 + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 110, android.view.MotionEvent.ACTION_UP, x0 + dx, y0 + dy, 0));
        pump();
        return true;
    }

    public boolean type(String id, String text) {
        // Only an EditText takes typing; the field takes focus first, and the text replaces what
        // was there.
        View view = find(id);
        if (!(view instanceof EditText)) {
            return false;
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        pump();
        return true;
    }

    /** Presses the keyboard's action key (search, done, ...) while the field "#id" has the focus. */
    public boolean enter(String id) {
        View view = find(id);
        if (!(view instanceof EditText)) {
            return false;
        }
        // The action key sends the field's IME action, or DONE when imeOptions name none.
        int action = ((EditText) view).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        view.requestFocus();
        ((EditText) view).onEditorAction(action == 0 ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
        pump();
        return true;
    }

    public View find(String target) {
        View root = screen();
        if (root == null) {
            return null;
        }
        if (target.startsWith("#")) {
            // "#name 2" picks the second shown view with that id, counting from 1 in depth-first
            // order; without a number it picks the first. An unknown id name resolves to 0, which
            // gives no view.
            String[] parts = target.substring(1).split(" ");
            int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
            List<View> found = new ArrayList<>();
            if (id != 0) {
                findShown(root, id, found);
            }
            int nth = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            return nth >= 1 && nth <= found.size() ? found.get(nth - 1) : null;
        }
        // An exact text match anywhere in the tree beats a partial match found earlier in it.
        View exact = findText(root, target, true);
        return exact != null ? exact : findText(root, target, false);
    }

    private static void findShown(View view, int id, List<View> found) {
        // A hidden view hides its whole subtree from the search.
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findShown(group.getChildAt(i), id, found);
            }
        }
    }

    private static View findText(View view, String text, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = String.valueOf(((TextView) view).getText());
            // The search is depth-first with parents before children, and the first match in that
            // order is returned.
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the screen shows: the top activity, its title, the toasts since last time, its dialog, visible texts with view ids, the pictures they show (with their size), tappable and plain views with ids. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        // The header is == and the top activity's class name, then its title in quotes.
        out.append("== ").append(top == null ? "(no activity)" : top.getClass().getSimpleName());
        if (top != null && top.getTitle() != null) {
            out.append(" \"").append(top.getTitle()).append('"');
        }
        out.append('\n');
        for (String intent : outside) {
            out.append("  (left the app: ").append(intent).append(")\n");
        }
        // Intents that left the app are printed once, then forgotten.
        outside.clear();
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // Of the toasts shown since the last call, only the latest is printed; a toast with its
        // own view shows that view's texts on one line.
        if (toasts.size() > toastsSeen) {
            Toast toast = toasts.get(toasts.size() - 1);
            String text = ShadowToast.getTextOfLatestToast();
            if (toast.getView() != null) {
                StringBuilder texts = new StringBuilder();
                // The toast's view may not be attached, so its texts are read by visibility alone.
                appendTexts(toast.getView(), texts, "", false);
                text = texts.toString().trim().replace('\n', ' ');
            }
            out.append("  toast: ").append(text).append('\n');
        }
        toastsSeen = toasts.size();
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            out.append("  -- popup --\n");
            appendTexts(popup.getContentView(), out, "  ", true);
        }
        Dialog dialog = topDialog();
        // The activity is still listed below a dialog, marked as lying under it.
        if (dialog != null) {
            out.append("  -- dialog --\n");
            appendTexts(dialog.getWindow().getDecorView(), out, "  ", true);
            out.append("  -- under it --\n");
        }
        if (top != null) {
            appendTexts(top.getWindow().getDecorView(), out, "  ", true);
            List<WebView> views = new ArrayList<>();
            findWebViews(top.getWindow().getDecorView(), views);
            for (WebView view : views) {
                Page page = pages.get(view);
                // Pages are listed only for shown WebViews of the top activity that have fetched
                // something, each with its link texts as tap targets.
                if (page != null && page.url != null && view.isShown()) {
                    out.append("  [page ").append(page.url).append("] ").append(page.title).append('\n');
                    for (String link : page.links.keySet()) {
                        out.append("    [link] ").append(link).append('\n');
                    }
                }
            }
        }
        for (String call : told) {
            out.append("  (app to page: ").append(call).append(")\n");
        }
        told.clear();
        for (android.app.Notification notification : shadowOf((android.app.NotificationManager)
                app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // The identity set prints each posted notification once, with sound and vibration read
            // from its defaults bits.
            if (notified.add(notification)) {
                out.append("  notification: ").append(notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                        .append(" | ").append(notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT))
                        .append(" (sound ").append((notification.defaults & android.app.Notification.DEFAULT_SOUND) != 0 ? "on" : "off")
                        .append(", vibration ").append((notification.defaults & android.app.Notification.DEFAULT_VIBRATE) != 0 ? "on" : "off")
                        .append(")\n");
            }
        }
        return out.toString();
    }

    /** Locks (or unlocks) the screen, as the power button and the keyguard would. */
    public void lock(boolean locked) {
        org.robolectric.shadows.ShadowKeyguardManager keyguard = shadowOf((android.app.KeyguardManager)
                app.getSystemService(android.content.Context.KEYGUARD_SERVICE));
        // Both restricted input mode and the keyguard flag are set, so the app's checks through
        // either call see the same state.
        keyguard.setinRestrictedInputMode(locked);
        keyguard.setKeyguardLocked(locked);
        // Printed at once, since describe does not report the lock.
        System.out.println(locked ? "  (screen locked)" : "  (screen unlocked)");
    }

    private void appendTexts(View view, StringBuilder out, String indent, boolean attached) {
        // An attached tree is filtered by isShown; a detached one, such as a toast's own view, by
        // each view's own visibility.
        if (attached ? !view.isShown() : view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // A view without an id, or whose id names no resource, is listed without one.
        if (view.getId() > 0) {
            try {
                id = "#" + app.getResources().getResourceEntryName(view.getId()) + " ";
            } catch (RuntimeException e) {
                id = "";
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            // An empty field with a hint shows the hint. Other empty text views are left out,
            // except an EditText, which is always listed as a place to type.
            if (shown.length() == 0 && view instanceof EditText && text.getHint() != null) {
                out.append(indent).append(id).append("[").append(view.getClass().getSimpleName()).append(", hint] ")
                        .append(text.getHint()).append('\n');
            } else if (shown.length() > 0 || view instanceof EditText) {
                out.append(indent).append(id).append("[").append(view.getClass().getSimpleName()).append("] ")
                        .append(shown.toString().replace('\n', ' ')).append('\n');
            }
        } else if (!id.isEmpty() && view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && ((ImageView) view).getDrawable().getIntrinsicWidth() > 0) {
            android.graphics.drawable.Drawable picture = ((ImageView) view).getDrawable();
            out.append(indent).append(id).append("[").append(view.getClass().getSimpleName()).append(view.isClickable() ? ", tap" : "")
                    .append(", picture ").append(picture.getIntrinsicWidth()).append('x').append(picture.getIntrinsicHeight()).append("]\n");
        } else if (!id.isEmpty() && (view.isClickable() || view.getClass() == View.class)) {
            out.append(indent).append(id).append("[").append(view.getClass().getSimpleName()).append(view.isClickable() ? ", tap" : "").append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the listing is flat.
                appendTexts(group.getChildAt(i), out, indent, attached);
            }
        }
    }
}
