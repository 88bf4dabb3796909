/*
 * Besides printing what the launched screen shows, this class provides the rows and text helpers
 * that ChannelsTest uses to read a list. rows gives one string per direct child of the list. text
 * flattens a view tree into its texts, joined by " | ".
 */
package com.dorrono.channels;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sheets.SheetsServer;

/**
 * Starts the app under Robolectric as Android does (ChannelApplication, then the manifest's launcher activity),
 * with the Google Sheets stand-in serving stubs/sheets, and prints what the screen shows.
 * Left out of the test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The folder path is relative to the working directory, so this run expects to start in
        // the project root.
        HttpServer server = SheetsServer.start(new File("stubs/sheets"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The intent Android would use to launch this package, which names the manifest's
            // launcher activity.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher's class is loaded so that Robolectric can build that activity with the
            // same intent.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            View progressBar = activity.findViewById(R.id.progress_bar);
            // Waits at most 200 × 50 ms, about 10 s, while the progress bar shows. Sleeping gives
            // the background download time, and idling the main looper delivers any result posted
            // back.
            for (int i = 0; i < 200 && progressBar.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
            for (String row : rows(activity, R.id.list)) {
                System.out.println(row);
            }
        } finally {
            server.stop(0);
        }
    }

    /**
     * Each direct child of the list is a row of items, so a two-column grid gives one string per
     * pair, e.g. "All Channels | News".
     */
    static List<String> rows(Activity activity, int listId) {
        ViewGroup list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    /** The texts a row shows, in order. */
    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // The instanceof check in the condition ends the loop at once for a view that is neither
        // TextView nor ViewGroup, such as an ImageView, which then gives an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = text(((ViewGroup) view).getChildAt(i));
            // The separator goes only between non-empty parts, e.g. "BBC World News", "News",
            // "501" and "101" give "BBC World News | News | 501 | 101", and a row whose texts are
            // all empty gives "".
            text.append(text.length() > 0 && !child.isEmpty() ? " | " : "").append(child);
        }
        return text.toString();
    }
}
