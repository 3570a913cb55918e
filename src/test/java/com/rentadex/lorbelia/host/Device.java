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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private int toastsSeen;
    private final List<String> outside = new ArrayList<>();

    /** Starts the activity that the manifest marks MAIN/LAUNCHER, then settles. */
    public Device launch() {
        MediaStoreProvider.install();
        for (java.io.File volume : new java.io.File[] {android.os.Environment.getExternalStorageDirectory(), app.getFilesDir(),
                app.getCacheDir(), new java.io.File("/")}) {
            ShadowStatFs.registerStats(volume, 1 << 20, 1 << 19, 1 << 19);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(main, -1);
        settle(Duration.ofMillis(300));
        return this;
    }

    /** Lets real and looper time pass: background work (network) runs, posted work on the main thread runs. */
    public void settle(Duration time) {
        long steps = Math.max(1, time.toMillis() / 100);
        for (long i = 0; i < steps; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pump();
        }
    }

    /** Runs what is due on the main thread, then starts, finishes and resumes activities as Android would. */
    public void pump() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                start(next.intent, next.requestCode);
                changed = true;
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    finish(i);
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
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
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            outside.add(intent.toString());
            return;
        }
        int flags = intent.getFlags();
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            launchMode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            // not declared: started as a standard activity
        }
        boolean singleTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean singleTask = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.get(stack.size() - 1).get().finish();
                finish(stack.size() - 1);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            boolean reuse = singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (singleTop && i == stack.size() - 1);
            if (reuse && stack.get(i).get().getClass() == type && !stack.get(i).get().isFinishing()) {
                while (stack.size() > i + 1) {
                    stack.get(stack.size() - 1).get().finish();
                    finish(stack.size() - 1);
                }
                if (singleTask || singleTop) {
                    stack.get(i).newIntent(intent);
                    return;
                }
                stack.get(i).get().finish();
                finish(i);
                break;
            }
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (!top.get().isFinishing()) {
                top.pause().stop();
            }
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.add(requestCode);
    }

    private void finish(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity done = controller.get();
        boolean wasTop = index == stack.size();
        if (!done.isDestroyed()) {
            if (wasTop) {
                controller.pause();
            }
            controller.stop().destroy();
        }
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                shadowOf(top.get()).callOnActivityResult(requestCode, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            if (!top.get().isFinishing()) {
                top.restart().start().resume();
            }
        }
    }

    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                return;
            }
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        try {
            Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            outside.add(intent.toString());
        }
    }

    /** Puts a picture into the device's media store, as a camera would. */
    public boolean photo(String path) {
        return MediaStoreProvider.add(app, path);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The view tree a touch reaches first: the top dialog that shows, else the top activity's window. */
    public View screen() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity top = top();
        return top == null ? null : top.getWindow().getDecorView();
    }

    private static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    public void back() {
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
            return false;
        }
        View clickable = view;
        while (clickable != null && !clickable.isClickable()) {
            clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
        }
        View child = view;
        while (child.getParent() instanceof View && !(child.getParent() instanceof AdapterView)) {
            child = (View) child.getParent();
        }
        if (child.getParent() instanceof AdapterView && (clickable == null || clickable == child || clickable == child.getParent())) {
            AdapterView<?> list = (AdapterView<?>) child.getParent();
            int position = list.getPositionForView(child);
            list.performItemClick(child, position, list.getItemIdAtPosition(position));
        } else if (clickable != null) {
            clickable.performClick();
        } else {
            return false;
        }
        pump();
        return true;
    }

    /** Drags a finger across the screen (or the view "#id"): "left" moves the content to the left, showing what is to its right. */
    public boolean swipe(String direction, String target) {
        View view = target == null ? screen() : find(target);
        if (view == null) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float w = view.getWidth(), h = view.getHeight();
        float x0 = at[0] + w / 2, y0 = at[1] + h / 2, dx = 0, dy = 0;
        switch (direction) {
            case "left": dx = -w * 0.6f; break;
            case "right": dx = w * 0.6f; break;
            case "up": dy = -h * 0.6f; break;
            case "down": dy = h * 0.6f; break;
            default: return false;
        }
        View root = view.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, x0 + dx * i / 10, y0 + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 110, android.view.MotionEvent.ACTION_UP, x0 + dx, y0 + dy, 0));
        pump();
        return true;
    }

    public boolean type(String id, String text) {
        View view = find(id);
        if (!(view instanceof EditText)) {
            return false;
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        pump();
        return true;
    }

    public View find(String target) {
        View root = screen();
        if (root == null) {
            return null;
        }
        if (target.startsWith("#")) {
            String[] parts = target.substring(1).split(" ");
            int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
            List<View> found = new ArrayList<>();
            if (id != 0) {
                findShown(root, id, found);
            }
            int nth = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            return nth <= found.size() ? found.get(nth - 1) : null;
        }
        View exact = findText(root, target, true);
        return exact != null ? exact : findText(root, target, false);
    }

    private static void findShown(View view, int id, List<View> found) {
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

    /** What the screen shows: the top activity, its title, the toasts since last time, dialogs and visible texts with view ids. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("== ").append(top == null ? "(no activity)" : top.getClass().getSimpleName());
        if (top != null && top.getTitle() != null) {
            out.append(" \"").append(top.getTitle()).append('"');
        }
        out.append('\n');
        for (String intent : outside) {
            out.append("  (left the app: ").append(intent).append(")\n");
        }
        outside.clear();
        List<Toast> toasts = shadowOf(app).getShownToasts();
        if (toasts.size() > toastsSeen) {
            Toast toast = toasts.get(toasts.size() - 1);
            String text = ShadowToast.getTextOfLatestToast();
            if (toast.getView() != null) {
                StringBuilder texts = new StringBuilder();
                appendTexts(toast.getView(), texts, "", false);
                text = texts.toString().trim().replace('\n', ' ');
            }
            out.append("  toast: ").append(text).append('\n');
        }
        toastsSeen = toasts.size();
        Dialog dialog = topDialog();
        if (dialog != null) {
            out.append("  -- dialog --\n");
            appendTexts(dialog.getWindow().getDecorView(), out, "  ", true);
            out.append("  -- under it --\n");
        }
        if (top != null) {
            appendTexts(top.getWindow().getDecorView(), out, "  ", true);
        }
        return out.toString();
    }

    private void appendTexts(View view, StringBuilder out, String indent, boolean attached) {
        if (attached ? !view.isShown() : view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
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
            if (shown.length() == 0 && view instanceof EditText && text.getHint() != null) {
                out.append(indent).append(id).append("[").append(view.getClass().getSimpleName()).append(", hint] ")
                        .append(text.getHint()).append('\n');
            } else if (shown.length() > 0 || view instanceof EditText) {
                out.append(indent).append(id).append("[").append(view.getClass().getSimpleName()).append("] ")
                        .append(shown.toString().replace('\n', ' ')).append('\n');
            }
        } else if (!id.isEmpty() && view.isClickable()) {
            out.append(indent).append(id).append("[").append(view.getClass().getSimpleName()).append(", tap]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTexts(group.getChildAt(i), out, indent, attached);
            }
        }
    }
}
