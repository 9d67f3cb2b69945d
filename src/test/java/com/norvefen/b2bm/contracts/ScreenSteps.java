/*
 * Shared UI steps for Robolectric tests, built on AppTestBase's idle, waitUntil and texts.
 * Clicking helpers idle the main looper after each click, so the effects of the click have run
 * before the next step. RecyclerView helpers first force a fixed layout so that row holders exist.
 * Toasts, dialogs and started intents are read from Robolectric shadows. Intents are taken out of
 * the started-activity queue, so each one is returned once, and start builds an activity only from
 * an intent that targets it.
 */
package com.norvefen.b2bm.contracts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.activity.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Screen steps shared by the contract, statement, message and profile tests. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /** Taps the "my" tab, then the tile with this title in one of its grids. */
    public static void tapMyTile(HomeActivity h, String title) {
        // The "my" tab is selected first so its two grids are laid out before their tiles are
        // searched.
        h.findViewById(R.id.navigation_my).performClick();
        AppTestBase.idle();
        for (int gridId : new int[]{R.id.grid_view, R.id.tools_grid_view}) {
            GridView grid = h.findViewById(gridId);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // A fresh tile view is built from the adapter to read its texts, so tiles that are
                // not on screen are still found.
                View tile = grid.getAdapter().getView(i, null, grid);
                if (AppTestBase.texts(tile).contains(title)) {
                    grid.performItemClick(tile, i, i);
                    AppTestBase.idle();
                    return;
                }
            }
        }
        // Both grids were searched without a match.
        throw new AssertionError("no tile " + title);
    }

    /** Lays the list out and returns its row count. */
    public static int rows(RecyclerView list) {
        layout(list);
        // For this adapter the data list size is used instead of getItemCount, which there can
        // also count header, footer or empty views.
        if (list.getAdapter() instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        }
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static void layout(View v) {
        // The fixed 720 by 6000 size is tall enough for the RecyclerView to bind holders for many
        // rows; a row laid out below it has no holder and row throws.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 6000);
    }

    /** The row view at this adapter position. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        // This is null for a position whose holder was not bound in the forced layout.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** The first row whose texts contain the given text. */
    public static View rowWith(RecyclerView list, String text) {
        int n = rows(list);
        for (int i = 0; i < n; i++) {
            View r = row(list, i);
            if (AppTestBase.texts(r).contains(text)) {
                return r;
            }
        }
        throw new AssertionError("no row with " + text + " in " + AppTestBase.texts(list));
    }

    public static void tap(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            // The failure names the missing view by its resource entry name, not its numeric id.
            throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        }
        v.performClick();
        AppTestBase.idle();
    }

    public static Dialog dialog() {
        Dialog d = AppTestBase.shownDialog();
        // A dialog that was shown and then dismissed counts as absent.
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog showing");
        }
        return d;
    }

    /** Whether a toast (plain or with its own view) showed this text. */
    public static boolean toasted(String text) {
        // showedToast covers text toasts; toasts with a custom view are matched through the text
        // of their views.
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && AppTestBase.texts(t.getView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** All toast texts so far, for failure messages. */
    public static String toastTexts() {
        StringBuilder b = new StringBuilder();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // A toast without a view adds an empty entry, and the latest toast's text is appended
            // at the end.
            b.append(t.getView() == null ? "" : AppTestBase.texts(t.getView()).trim()).append(" | ");
        }
        return b.append(ShadowToast.getTextOfLatestToast()).toString();
    }

    /** waitUntil that tells, on timeout, what the screen shows, the toasts and the last requests. */
    public static void waitShown(String what, java.util.function.BooleanSupplier done, View screen,
                                 java.util.List<String> requests) {
        try {
            AppTestBase.waitUntil(what, done);
        } catch (AssertionError e) {
            // Only the last 12 requests are kept: with 30 logged, subList(18, 30); with 5,
            // subList(0, 5).
            int n = requests.size();
            throw new AssertionError(e.getMessage() + "\nscreen:\n" + AppTestBase.texts(screen.getRootView()) + "toasts: "
                    + toastTexts() + "\nrequests: " + requests.subList(Math.max(0, n - 12), n));
        }
    }

    public static void waitToast(String text) {
        try {
            AppTestBase.waitUntil("the message " + text, () -> toasted(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "\ntoasts: " + toastTexts());
        }
    }

    /** The next started activity intent, from anywhere in the app. */
    public static Intent nextIntent() {
        // Each call removes the intent from the queue and returns null when the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Intent waitIntent(String what) {
        // The one-element array lets the lambda store the intent it took, since the intent cannot
        // be put back into the queue.
        Intent[] got = new Intent[1];
        AppTestBase.waitUntil(what, () -> (got[0] = nextIntent()) != null);
        return got[0];
    }

    public static String extra(Intent i, String key) {
        Object v = i.getExtras() == null ? null : i.getExtras().get(key);
        // A missing key or missing extras gives the string "null", not a null value.
        return String.valueOf(v);
    }

    public static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Fails if there is no intent, if it is implicit, or if it names another activity class.
        if (intent == null || intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        // setup runs the activity through its normal startup to the resumed, visible state.
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }
}
