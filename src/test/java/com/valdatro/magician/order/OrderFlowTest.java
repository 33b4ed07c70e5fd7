package com.valdatro.magician.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The steps of the hand-card and ordering jobs: home tiles, list rows, screen results. */
abstract class OrderFlowTest extends AppFlowTest {

    /** Logs in as the manager and opens the home grid's tile named name. */
    protected Activity openTile(String name) {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        pickRow(main.findViewById(R.id.top_grid_id), name);
        Activity screen = driver.follow(5000);
        driver.settle(500, 10000);
        return screen;
    }

    /** Issues card 3201 from the hand-card tile and goes on to order for it. */
    protected Activity orderForIssuedCard() {
        Activity cards = openTile("发锁牌");
        pickRow(cards.findViewById(R.id.grid_view), "3201");
        AppDriver.tap(cards, R.id.distr_but_id);
        Activity issued = driver.follow(10000);
        AppDriver.tap(issued, R.id.order_btn_id);
        Activity projects = driver.follow(5000);
        driver.settle(500, 10000);
        return projects;
    }

    /** Taps "+" on the project row named name, on whichever project page lists it (waiting for it to be listed). */
    protected static void addProject(Activity projects, String name) {
        pickRow(projects.findViewById(R.id.tabs), name.equals("果盘") ? "酒水饮品" : "足浴按摩");
        final View[] row = new View[1];
        assertTrue("no project " + name, AppDriver.waitFor(() -> (row[0] = projectRow(projects, name)) != null, 10000));
        ((ViewGroup) row[0].findViewById(R.id.addView)).getChildAt(2).performClick();
        AppDriver.idle();
    }

    private static View projectRow(Activity projects, String name) {
        for (AdapterView<?> rows : lists(projects.findViewById(R.id.vp_coupons), new ArrayList<>())) {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                View row = rows.getAdapter().getView(i, null, rows);
                if (AppDriver.texts(row).contains(name)) {
                    return row;
                }
            }
        }
        return null;
    }

    private static List<AdapterView<?>> lists(View v, List<AdapterView<?>> into) {
        if (v instanceof AdapterView) {
            into.add((AdapterView<?>) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            lists(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    /** Taps the row whose view shows text (waiting for it to be listed) in the list at or inside view. */
    protected static void pickRow(View view, String text) {
        AdapterView<?> list = listIn(view);
        final int[] at = {-1};
        assertTrue("no row '" + text + "'", AppDriver.waitFor(() -> (at[0] = rowOf(list, text)) >= 0, 10000));
        View row = list.getAdapter().getView(at[0], null, (ViewGroup) list);
        list.performItemClick(row, at[0], list.getAdapter().getItemId(at[0]));
        AppDriver.idle();
    }

    static AdapterView<?> listIn(View v) {
        if (v instanceof AdapterView) {
            return (AdapterView<?>) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AdapterView<?> list = listIn(((ViewGroup) v).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static int rowOf(AdapterView<?> list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (AppDriver.texts(list.getAdapter().getView(i, null, (ViewGroup) list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the screen caller started, lets the user act on it, and hands its result back to caller. */
    protected Activity returnResult(Activity caller, Activity shown) {
        assertTrue(shown.isFinishing());
        shadowOf(caller).receiveResult(shown.getIntent(), shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        AppDriver.idle();
        return caller;
    }

    protected JSONObject row(String table, String key, Object value) {
        return driver.server.model().row(table, key, value);
    }

    protected static String text(Activity a, int id) {
        return String.valueOf(((android.widget.TextView) a.findViewById(id)).getText());
    }

    /** The window (screen, dialog or popup) on top that shows text, or null. */
    protected static View windowShowing(String text) {
        List<View> roots = AppDriver.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).isShown() && AppDriver.texts(roots.get(i)).contains(text)) {
                return roots.get(i);
            }
        }
        return null;
    }

    protected boolean shows(Activity a, String text) {
        return AppDriver.waitFor(() -> AppDriver.texts(a).contains(text), 10000);
    }
}
