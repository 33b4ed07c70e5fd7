// Stands in for the device around the app under Robolectric: the launcher, the user's taps and typing, and the screen reader that says what is shown.
package stubserver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatro.magician.utils.HttpTaskExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app the way a device and its user would: starts screens from the Intents the app
 * sends, lets the main looper run (and its clock move on) while replies come back from the
 * stand-in server, taps views and reads what a screen shows. It takes no shortcut the app's own
 * code does not take.
 */
public class AppDriver {
    public final StubServer server;
    public final String serverUrl;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    private AppDriver(StubServer server, String serverUrl) {
        this.server = server;
        this.serverUrl = serverUrl;
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = a free one) and points the app at it. */
    public static AppDriver startServer(int port) throws IOException {
        StubServer server = new StubServer(ShopModel.load(null));
        int bound = server.start("127.0.0.1", port);
        String url = "http://127.0.0.1:" + bound;
        System.setProperty("magician.server", url);
        return new AppDriver(server, url);
    }

    public void stop() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        screens.clear();
        server.stop();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- screens ----

    /** Starts an activity as the launcher or a previous screen's Intent asks. */
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause();
        }
        c.setup();
        if (!screens.isEmpty()) {
            ActivityController<? extends Activity> prev = screens.get(screens.size() - 1);
            prev.stop();
            if (prev.get().isFinishing()) {
                prev.destroy();
                screens.remove(prev);
            }
        }
        screens.add(c);
        // A user acts on a screen once it has loaded: the calls it sends on opening are answered first.
        waitFor(() -> !appCallsPending(), 10000);
        idle();
        return c.get();
    }

    /** Closes the top screen (the back key, or the screen's own finish) and brings back the one below. */
    public Activity back() {
        ActivityController<? extends Activity> top = screens.remove(screens.size() - 1);
        top.get().finish();
        top.pause().stop().destroy();
        ActivityController<? extends Activity> below = screens.get(screens.size() - 1);
        below.restart().resume();
        idle();
        return below.get();
    }

    /** The next Intent the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the app to start a screen and opens it; fails when none comes. */
    public Activity follow(long timeoutMs) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null, timeoutMs);
        if (next[0] == null) {
            throw new AssertionError("no screen was started within " + timeoutMs + " ms");
        }
        return follow(next[0]);
    }

    /** Opens the activity an explicit Intent names. */
    public Activity follow(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    // ---- time ----

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets real time and the main looper's clock run together for ms. */
    public static void run(long ms) {
        waitFor(() -> false, ms);
    }

    /** Runs the main looper (moving its clock with real time) until cond holds or time is up. */
    public static boolean waitFor(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Runs until the app's calls to the server have stopped for quietMs (or timeoutMs passed). A call
     * still queued or under way in the app's network pool (a slow machine) counts as not stopped.
     */
    public void settle(long quietMs, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        int last = server.served();
        long lastChange = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            run(50);
            int now = server.served();
            if (now != last || appCallsPending()) {
                last = now;
                lastChange = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastChange >= quietMs) {
                break;
            }
        }
        idle();
    }

    private static boolean appCallsPending() {
        ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(HttpTaskExecutor.class, "httpExecutor");
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    // ---- the user's hands ----

    public static void type(Activity a, int id, String text) {
        EditText e = (EditText) a.findViewById(id);
        e.requestFocus();
        shadowOf(a).setCurrentFocus(e);
        e.setText(text);
    }

    public static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " on " + a.getClass().getSimpleName());
        }
        v.performClick();
        idle();
    }

    /** Drags a pull-to-refresh view down past its header's height and lets go, as its child would pass the gesture on. */
    public static void pullDown(ViewGroup list) {
        float dy = 300 * list.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        MotionEvent move = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0);
        list.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onInterceptTouchEvent(move);
        list.onTouchEvent(move);
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }

    /** Taps the first shown view whose text is exactly text. */
    public static void tapText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("nothing labelled '" + text + "' is shown");
        }
        v.performClick();
        idle();
    }

    public static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    // ---- what is shown ----

    /** The texts a user sees in root, in order: labels, field contents (or hints), list rows. */
    public static List<String> texts(View root) {
        Set<String> out = new LinkedHashSet<>();
        collect(root, out);
        return new ArrayList<>(out);
    }

    private static void collect(View v, Set<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            String s = String.valueOf(e.getText());
            if (!s.isEmpty()) {
                out.add(s);
            } else if (e.getHint() != null && e.getHint().length() > 0) {
                out.add("[" + e.getHint() + "]");
            }
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) v).getAdapter();
            if (adapter != null) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    collect(adapter.getView(i, null, (ViewGroup) v), out);
                }
            }
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The root views of every window on the screen (activities, dialogs, overlays), oldest first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            return new ArrayList<>();
        }
    }

    /**
     * The prompt shown last: the newest text of a window laid over the screen that is neither an
     * activity nor a dialog (the app's own toast), else the latest Toast.
     */
    public static String latestToast() {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root.getClass().getName().endsWith("DecorView") || root.getVisibility() != View.VISIBLE) {
                continue;
            }
            List<String> list = texts(root);
            if (!list.isEmpty()) {
                return list.get(list.size() - 1);
            }
        }
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String s = ShadowToast.getTextOfLatestToast();
        if ((s == null || s.isEmpty()) && t.getView() != null) {
            List<String> list = texts(t.getView());
            s = list.isEmpty() ? null : String.join(" ", list);
        }
        return s;
    }

    /** One line per screen: its class, its title and what it shows. */
    public static String describe(Activity a) {
        return "== " + a.getClass().getSimpleName() + (a.getTitle() != null ? " (title: " + a.getTitle() + ")" : "")
                + "\n   " + String.join(" | ", texts(a));
    }

    public static String describe(Dialog d) {
        return "-- dialog: " + String.join(" | ", texts(d.getWindow().getDecorView()));
    }
}
