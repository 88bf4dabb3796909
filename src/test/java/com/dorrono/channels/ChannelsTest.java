/*
 * Robolectric tests that drive the app's activities against a local HTTP server, which serves CSV
 * sheets from a temporary folder as gviz replies. Each test starts with an empty API cache and a
 * channels sheet of two rows. AsyncTasks run at once on the calling thread, so a download and its
 * onPostExecute finish inside setup(). Rows are read back with StartApp.rows, which joins each
 * row's texts with " | ". The pick helper walks the genre menu round trip: it opens the menu for a
 * result, taps a tile or the close button, then feeds the menu's result back to the list.
 */
package com.dorrono.channels;

import static android.os.Looper.getMainLooper;
import static com.dorrono.channels.StartApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toolbar;

import com.dorrono.channels.cache.CacheUtils;
import com.dorrono.channels.cache.SyncAPICache;
import com.dorrono.channels.dto.App;
import com.dorrono.channels.dto.Channel;
import com.dorrono.channels.ui.AppListActivity;
import com.dorrono.channels.ui.ChannelListActivity;
import com.dorrono.channels.ui.MenuActivity;
import com.dorrono.channels.ui.adapters.AppListAdapter;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import sheets.SheetsServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * Expected row texts: a channel's name, genre, old number and number joined by " | ", as
     * StartApp.text builds them.
     */
    private static final String BBC = "BBC World News | News | 501 | 101";
    private static final String ESPN = "ESPN | sports | 601 | 201";

    @Rule
    public TemporaryFolder sheets = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // AsyncTasks run on the calling thread as soon as they are executed, so network results
        // are already bound when an activity's setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The API cache is shared by all tests, so it is emptied to keep one test's cached
        // channels out of another.
        SyncAPICache.getInstance().clear();
        // Columns are name, genre, old number and number; the numeric cells are sent as gviz
        // numbers.
        sheet("channels", "BBC World News,News,501,101", "ESPN,sports,601,201");
        // Serves this test's temporary folder; files are read on each request, so sheet() calls
        // made later still take effect.
        server = SheetsServer.start(sheets.getRoot());
    }

    @After
    public void tearDown() {
        // Frees port 8089 so that the next test's server can bind it.
        server.stop(0);
    }

    // Start and channel list

    @Test
    public void listsEveryChannelOfTheSheetAndCachesIt() {
        // setup() runs create, start and resume; with the synchronous executor the channel
        // download has already finished.
        Activity activity = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        assertEquals(Arrays.asList(BBC, ESPN), rows(activity, R.id.list));
        // A hidden progress bar means loading has finished.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // The list just shown is also expected in the cache, in sheet order.
        List<Channel> cached = CacheUtils.readFromCache();
        assertEquals("ESPN", cached.get(1).name);
        assertEquals(201, cached.get(1).number);
    }

    // Offline and bad replies

    @Test
    public void offlineShowsTheCacheAndHidesTheBanner() {
        // First launch, while online, fills the cache from the sheet.
        Robolectric.buildActivity(ChannelListActivity.class).setup();
        offline();
        // Second launch, with no network, must take its rows from that cache alone.
        Activity activity = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        assertEquals(Arrays.asList(BBC, ESPN), rows(activity, R.id.list));
        // The banner is expected to be hidden while offline.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void offlineWithNothingCachedShowsNoData() {
        // With nothing cached and no network, the list must stay empty and the no-data view must
        // show.
        offline();
        Activity activity = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
        assertEquals(0, rows(activity, R.id.list).size());
    }

    @Test
    public void unreadableReplyFallsBackToTheCache() throws Exception {
        Robolectric.buildActivity(ChannelListActivity.class).setup();
        // "nine" is not numeric, so the server sends it as a quoted string; the test expects this
        // reply to leave the list on the rows cached by the first launch.
        sheet("channels", "BBC World News,News,501,101", "MTV,Music,nine,501");
        Activity activity = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        assertEquals(Arrays.asList(BBC, ESPN), rows(activity, R.id.list));
    }

    // Genre filter

    @Test
    public void menuShowsTheGenresInTwoColumnsColouredInTurn() {
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // With two columns, the six genres form three rows, read left to right.
        assertEquals(Arrays.asList("All Channels | News", "Sports | Movies", "Kids | Music"), rows(menu, R.id.recycler_view));
        int[] colours = menu.getResources().getIntArray(R.array.menu_bg);
        // News, the second tile, is expected to get colours[1], and Music, the sixth, colours[0].
        assertEquals(colours[1], ((ColorDrawable) tile(menu, "News").getBackground()).getColor());
        assertEquals(colours[0], ((ColorDrawable) tile(menu, "Music").getBackground()).getColor());
    }

    @Test
    public void pickedGenreFiltersTheListAndCloseChangesNothing() {
        Activity activity = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        // Picking Sports keeps only ESPN, whose genre is written "sports" in the sheet, so the
        // match is expected to ignore case.
        assertEquals(Arrays.asList(ESPN), pick(activity, "Sports"));
        // Closing the menu without a pick leaves the earlier Sports filter in place.
        assertEquals(Arrays.asList(ESPN), pick(activity, null));
        // All Channels removes the filter.
        assertEquals(Arrays.asList(BBC, ESPN), pick(activity, "All Channels"));
    }

    // Featured apps

    @Test
    public void appsItemListsTheFeaturedAppsAndOpensThem() throws Exception {
        // The first line is a header, followed by one app and a row of empty cells, which the
        // server sends as null cells.
        sheet("apps", "title,iconUrl,appUrl", "Radio,http://localhost:8089/radio.png,market://details?id=radio", ",,");
        Activity activity = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        // Runs any work still queued on the main looper before the toolbar's apps item is used.
        shadowOf(getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.apps, 0);
        // The intent the apps item started is used to build the apps screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity apps = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        assertEquals("Featured Apps", ((Toolbar) apps.findViewById(R.id.toolbar)).getTitle());
        assertEquals(View.GONE, apps.findViewById(R.id.menu_btn).getVisibility());
        // The empty app still gets a row; with no title, its text is empty.
        assertEquals(Arrays.asList("Radio", ""), rows(apps, R.id.list));
        ((ViewGroup) ((ViewGroup) apps.findViewById(R.id.list)).getChildAt(0)).getChildAt(0).performClick();
        // The list's first child is a grid row and its first child is the app's item view, whose
        // click listener started this intent.
        intent = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=radio", intent.getDataString());
    }

    @Test
    public void appsScreenWithoutNetworkOrSheetShowsNoData() {
        // With the server stopped, the connection fails, the download gives an empty reply and the
        // screen gets an empty table.
        server.stop(0);
        Activity unreachable = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // A second apps screen is then built with no network at all.
        offline();
        // Both cases must end with loading hidden and the no-data view shown.
        for (Activity apps : Arrays.asList(unreachable, Robolectric.buildActivity(AppListActivity.class).setup().get())) {
            assertEquals(View.GONE, apps.findViewById(R.id.progress_bar).getVisibility());
            assertEquals(View.VISIBLE, apps.findViewById(R.id.no_data).getVisibility());
        }
    }

    @Test
    public void appWithoutAnIconClearsTheRecycledRowsIcon() {
        App app = new App();
        app.iconUrl = "";
        AppListAdapter adapter = new AppListAdapter(Arrays.asList(app));
        // The FrameLayout serves only as the parent for inflation.
        AppListAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ImageView icon = row.itemView.findViewById(R.id.icon);
        // An icon left from an earlier bind, as a recycled row would carry it.
        icon.setImageDrawable(new ColorDrawable());
        adapter.onBindViewHolder(row, 0);
        // Binding an app whose icon URL is empty must clear that icon.
        assertNull(icon.getDrawable());
    }

    // Ads

    @Test
    public void firstBackShowsAnInterstitialAndTheSecondLeaves() {
        Activity activity = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        // In these tests the interstitial counts as loaded at once and closes as soon as it is
        // shown, so the first back press shows it and the activity stays; the second back press
        // finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // Cache and data

    @Test
    public void cacheGivesBackWhatWasWrittenUntilRemoved() {
        Channel channel = new Channel();
        channel.name = "HBO";
        channel.genre = "Movies";
        channel.oldNumber = 701;
        channel.number = 301;
        // Removing the key id_channels below is expected to drop this entry, after which
        // readFromCache gives null.
        CacheUtils.writeToCache(Arrays.asList(channel));
        Channel cached = CacheUtils.readFromCache().get(0);
        // All four fields must survive the write and the read.
        assertEquals(Arrays.asList("HBO", "Movies", 701, 301), Arrays.asList(cached.name, cached.genre, cached.oldNumber, cached.number));
        SyncAPICache.getInstance().remove("id_channels");
        assertNull(CacheUtils.readFromCache());
    }

    @Test
    public void appSurvivesAParcel() {
        App app = new App();
        app.title = "Radio";
        app.iconUrl = "http://icons/radio.png";
        app.appUrl = "market://details?id=radio";
        Parcel parcel = Parcel.obtain();
        app.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the first field written.
        parcel.setDataPosition(0);
        App copy = App.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList(app.title, app.iconUrl, app.appUrl), Arrays.asList(copy.title, copy.iconUrl, copy.appUrl));
    }

    /** Opens the menu from the list, taps genre (or closes it when null), hands the result back, and gives the list. */
    private List<String> pick(Activity activity, String genre) {
        activity.findViewById(R.id.menu_btn).performClick();
        // The menu button starts the menu for a result, and that same intent builds the menu
        // activity.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        (genre == null ? menu.findViewById(R.id.menu_btn) : tile(menu, genre)).performClick();
        // A tile tap and the close button are both expected to finish the menu.
        assertTrue(menu.isFinishing());
        // Delivers the menu's result code and data to the list as onActivityResult would; the list
        // is then read.
        shadowOf(activity).receiveResult(intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        return rows(activity, R.id.list);
    }

    private static View tile(Activity menu, String genre) {
        ArrayList<View> titles = new ArrayList<>();
        // findViewsWithText collects text views whose text contains genre, ignoring case. The
        // first match is taken, and its parent is the tile whose background and click the tests
        // use.
        menu.findViewById(R.id.recycler_view).findViewsWithText(titles, genre, View.FIND_VIEWS_WITH_TEXT);
        return (View) titles.get(0).getParent();
    }

    private void sheet(String name, String... lines) throws Exception {
        // Each string becomes one line of name.csv; an existing file is overwritten, so a test can
        // replace the sheet that setUp wrote.
        Files.write(new File(sheets.getRoot(), name + ".csv").toPath(), Arrays.asList(lines));
    }

    private static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, Network.isAvailable reports false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
