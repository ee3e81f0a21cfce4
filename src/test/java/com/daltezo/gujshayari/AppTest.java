/*
 * Drives the app under Robolectric the way a user moves through it: the start screen, the category
 * list, one category's shayari list and a single shayari. The helpers click a control and then
 * build the screen that click started from its own intent, so extras reach the new screen as they
 * would on a device. Each test then checks rows read from the bundled database, the clipboard, the
 * share intent, the ad flag the application holds, its 30-second return, and the debug-log switch.
 */
package com.daltezo.gujshayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppInitializer;
import unnamed.DatabaseHelper;
import unnamed.DebugLog;

/**
 * The app's jobs, run from its start screen as a user moves through it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Every screen built by next, in the order opened; the start screen is built directly, so it
     * is never added, and upFinishesEveryInnerScreen walks only these inner screens.
     */
    public List<Activity> screens = new ArrayList<>();

    /**
     * The ad flag lives on the application object, so this cast fails unless the app's Application
     * is a PreferenceManager.
     */
    public PreferenceManager app(Activity activity) {
        return (PreferenceManager) activity.getApplication();
    }

    // The screen that the last click of from started, created as the system would.
    public <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the first pending start request of from; a click that started nothing leaves this
        // null and fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // A second pending start means the click opened more than one screen, which fails here.
        assertNull(shadowOf(from).getNextStartedActivity());
        // Building with the captured intent passes its extras, such as a category id, to the new
        // screen; setup runs it through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(activity);
        return activity;
    }

    /**
     * A new start screen is built on each call, so a test that calls this twice gets two separate
     * MainActivity instances.
     */
    public ContentActivity openCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.contentButton.performClick();
        return next(main, ContentActivity.class);
    }

    public ShayariListActivity openCategory(int position) {
        ContentActivity content = openCategories();
        // The row's position doubles as its id, and no row view is passed.
        content.listView.performItemClick(null, position, position);
        return next(content, ShayariListActivity.class);
    }

    public ShayariActivity openShayari(int category, int position) {
        ShayariListActivity list = openCategory(category);
        list.listView.performItemClick(null, position, position);
        return next(list, ShayariActivity.class);
    }

    /**
     * Each row is drawn through the adapter and read as a TextView, so the text is the item's
     * toString: the category name or the shayari title.
     */
    public List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    /**
     * The menu action must report handled, and exactly one activity must start: the send intent,
     * returned for checking.
     */
    public Intent share(ShayariActivity read) {
        assertTrue(read.toolbar.getMenu().performIdentifierAction(R.id.action_share, 0));
        Intent send = shadowOf(read).getNextStartedActivity();
        assertNull(shadowOf(read).getNextStartedActivity());
        return send;
    }

    @Test
    public void startShowsTitleAndBannerAndTheButtonOpensCategoriesAfterTheAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Gujarati Shayari", main.toolbar.getTitle());
        assertSame(main.bannerAd, ((LinearLayout) main.findViewById(R.id.banner_Main)).getChildAt(0));
        assertEquals("true", app(main).getAdFlag());
        // With the flag "true" and an ad loaded, the click shows the ad; the stub dismisses it at
        // once, and only then does the categories screen open.
        main.contentButton.performClick();
        assertEquals("Categories", next(main, ContentActivity.class).toolbar.getTitle());
        // The ad was shown and dismissed, and the next one is asked for.
        assertEquals("false", app(main).getAdFlag());
        assertTrue(main.interstitialAd.isAdLoaded());
    }

    @Test
    public void categoriesAreListedInIdOrder() {
        assertEquals(Arrays.asList("પ્રેમ", "દોસ્તી", "જીવન"), rows(openCategories().listView));
    }

    @Test
    public void aCategoryListsExactlyItsOwnShayarisUnderItsName() {
        // Position 0 is the first category row, the same "પ્રેમ" row that
        // categoriesAreListedInIdOrder expects first.
        ShayariListActivity love = openCategory(0);
        assertEquals("પ્રેમ", love.titleText.getText().toString());
        assertSame(love.typeface, love.titleText.getTypeface());
        assertEquals(Arrays.asList("પ્રેમની વાત", "મીઠી યાદ"), rows(love.listView));
        assertEquals(Arrays.asList("સાચો મિત્ર", "દોસ્તીનો રંગ"), rows(openCategory(1).listView));
    }

    @Test
    public void anUnknownCategoryListsNothing() {
        // No category has id 99, so the list must open empty rather than fail.
        Intent intent = new Intent().putExtra("cate_id", "99").putExtra("cate", "?");
        ShayariListActivity list = Robolectric.buildActivity(ShayariListActivity.class, intent).setup().get();
        assertTrue(rows(list.listView).isEmpty());
    }

    @Test
    public void theDatabaseIsCopiedOnceAndThenReused() {
        // The categories screen serves as the Context for finding the database file that
        // createDataBase copied.
        Context context = openCategories();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(DatabaseHelper.DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // Removes category 3 from the copied file; had the asset been copied again on the next
        // open, that row would come back.
        db.delete("tbl_category", "cate_id = ?", new String[]{"3"});
        db.close();
        assertEquals(Arrays.asList("પ્રેમ", "દોસ્તી"), rows(openCategories().listView));
    }

    @Test
    public void aShayariShowsItsCategoryAndTextInTheFont() {
        // The second shayari of the first category, listed as "મીઠી યાદ".
        ShayariActivity read = openShayari(0, 1);
        assertEquals("પ્રેમ", read.titleText.getText().toString());
        assertEquals("ચાંદની રાતે તારી યાદ આવે,\nદિલની વાત હોઠ સુધી લાવે.", read.contentText.getText().toString());
        assertSame(read.typeface, read.titleText.getTypeface());
        assertSame(read.typeface, read.contentText.getTypeface());
    }

    @Test
    public void upFinishesEveryInnerScreen() {
        openShayari(0, 0);
        // By now screens holds the categories, shayari list and shayari screens, in that order.
        for (Activity screen : screens) {
            View toolbar = screen.findViewById(R.id.toolbar);
            for (View up : toolbar.getTouchables()) {
                // The toolbar's up arrow is the ImageButton among its touchables.
                if (up instanceof ImageButton) {
                    up.performClick();
                }
            }
            // The class name is the failure message, so a failure names the screen that stayed
            // open.
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void copyPutsTheShayariOnTheClipboard() {
        // The first shayari of the third category, "જીવન".
        ShayariActivity read = openShayari(2, 0);
        assertTrue(read.toolbar.getMenu().performIdentifierAction(R.id.action_copy, 0));
        ClipboardManager clipboard = (ClipboardManager) read.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("જીવન છે એક સુંદર સફર,\nહસતા રહો, ન રાખો ડર.",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheShayariAsPlainText() {
        ShayariActivity read = openShayari(2, 1);
        Intent send = share(read);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("અંધારી રાત પછી સવાર થાય છે,\nઆશા રાખનારની જીત થાય છે.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anAdShowsOnlyWithTheFlagOnAndOneLoadedAndTheFlagComesBackAfter30Seconds() {
        ShayariActivity read = openShayari(0, 0);
        PreferenceManager app = app(read);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The main looper's clock moves only through idleFor, so 29 seconds still showing "false"
        // and one more showing "true" pin the flag's return to 30 seconds after it went off.
        looper.idleFor(Duration.ofSeconds(29));
        assertEquals("false", app.getAdFlag());
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("true", app.getAdFlag());

        // Flag on, no ad loaded: shared at once.
        read.interstitialAd.loaded = false;
        share(read);
        assertEquals("true", app.getAdFlag());

        // Flag on, an ad loaded: shared once the ad is dismissed.
        read.interstitialAd.loadAd();
        share(read);
        assertEquals("false", app.getAdFlag());

        // Flag off: shared at once, with no dismissal to turn the flag back on.
        looper.idleFor(Duration.ofSeconds(30));
        app.setAdFlag("false");
        share(read);
        // After 30 more seconds the flag is still "false": sharing with the flag off started no
        // timer.
        looper.idleFor(Duration.ofSeconds(30));
        assertEquals("false", app.getAdFlag());

        // Flag unset, as when a screen is restored without the start screen: opened at once.
        app.setAdFlag(null);
        // Built directly, with no start screen first; next still requires the click to open the
        // list, so an unset flag must not block the screen.
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class).setup().get();
        content.listView.performItemClick(null, 0, 0);
        next(content, ShayariListActivity.class);
    }

    @Test
    public void debugLinesAreWrittenOnlyInADebuggableBuild() {
        Context context = RuntimeEnvironment.getApplication();
        // Flags are changed in place on the shared ApplicationInfo that init reads.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AppInitializer.init(context);
        DebugLog.log("debug", "on");
        context.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        AppInitializer.init(context);
        DebugLog.log("debug", "off");
        // Only the line logged while the flag was set reaches the log; the test ends with the flag
        // cleared and logging off.
        assertEquals(1, ShadowLog.getLogsForTag("debug").size());
    }
}
