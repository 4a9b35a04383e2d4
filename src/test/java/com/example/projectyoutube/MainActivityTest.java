/*
 * Drives MainActivity under Robolectric against the local SearchServer. Each test launches the
 * activity with an intent, runs background and main-looper work inline, and then checks the action
 * bar, the menu items and the list's rows.
 */
package com.example.projectyoutube;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    ListView lv;

    @BeforeClass
    public static void startApi() throws Exception {
        // Started once before any activity, so that when MyApplication builds its URLs, api.base
        // already points at this server.
        api.SearchServer.start();
    }

    void start(Intent intent) {
        // Makes each AsyncTask's background work run at once on the calling thread, so the HTTP
        // fetch is done before idle() runs what it posted.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the main-looper tasks queued by setup and the fetch; without this the list may
        // still be empty when it is checked.
        idle();
        lv = activity.findViewById(R.id.lv_Single);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String row(int position, int textId) {
        // Passing a null convertView inflates a fresh row, so the text comes from the adapter's
        // data, not from what is on screen.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(textId)).getText().toString();
    }

    Menu menu() {
        // The menu is read from the support action bar's Toolbar, found by its appcompat id.
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    @Test
    public void categoryFeed() {
        start(new Intent().putExtra("title", "Music").putExtra("id", "10"));
        assertEquals("Music", activity.getSupportActionBar().getTitle());
        // The DISPLAY_HOME_AS_UP bit must be set, meaning the up arrow shows on a category screen.
        assertNotEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertFalse(menu().findItem(R.id.menu_search).isVisible());
        assertFalse(menu().findItem(R.id.menu_add).isVisible());
        // maxResults=10 caps the first page even though category 10 holds more rows.
        assertEquals(10, lv.getCount());
        assertEquals("Song 01", row(0, R.id.tv_title));
        assertEquals("Band 01", row(0, R.id.tv_author));
    }

    @Test
    public void titleSearch() {
        start(new Intent().putExtra("title", "funny cats"));
        assertEquals(3, lv.getCount());
        assertEquals("Cats being funny at home", row(2, R.id.tv_title));
    }

    @Test
    public void searchScreen() {
        start(new Intent());
        assertEquals("Search", activity.getSupportActionBar().getTitle());
        // With no extras the title falls back to "Search" and the list stays empty until a query
        // is submitted.
        assertEquals(0, lv.getCount());
        assertTrue(menu().findItem(R.id.menu_search).isVisible());
        assertFalse(menu().findItem(R.id.menu_add).isVisible());
        SearchView searchView = (SearchView) menu().findItem(R.id.menu_search).getActionView();
        searchView.setQuery("funny cats", true);
        idle();
        assertEquals(3, lv.getCount());
        // The & must reach the server URL-encoded inside q: the server splits the raw query on &
        // before decoding, so a bare & would cut q to "cats " and give other rows.
        searchView.setQuery("cats & dogs", true);
        idle();
        assertEquals(1, lv.getCount());
        assertEquals("Cats & dogs sleeping", row(0, R.id.tv_title));
    }

    @Test
    public void paging() {
        start(new Intent().putExtra("title", "Music").putExtra("id", "10"));
        // Selecting row 9, the last of the first page, is expected to fetch pageToken 10. The
        // server answers with rows 10 and 11 and no further token, so the count becomes 10 + 2 =
        // 12.
        lv.setSelection(9);
        idle();
        assertEquals(12, lv.getCount());
        assertEquals("Song 11", row(10, R.id.tv_title));
    }

    @Test
    public void playAfterAd() {
        start(new Intent().putExtra("title", "funny cats"));
        // The InterstitialAd in stubs calls onAdClosed inside show(), so the expected intent is
        // already recorded when performItemClick returns. The second click checks that a later tap
        // opens its own position's video.
        lv.performItemClick(null, 2, 2);
        assertEquals("http://youtube.com/watch?v=cat002", shadowOf(activity).getNextStartedActivity().getDataString());
        lv.performItemClick(null, 1, 1);
        assertEquals("http://youtube.com/watch?v=cat001", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuTaps() {
        start(new Intent());
        menu().performIdentifierAction(R.id.menu_search, 0);
        // Each menu item is expected to toast its own label when tapped.
        assertEquals("Search", ShadowToast.getTextOfLatestToast());
        menu().performIdentifierAction(R.id.menu_add, 0);
        assertEquals("Add", ShadowToast.getTextOfLatestToast());
    }
}
