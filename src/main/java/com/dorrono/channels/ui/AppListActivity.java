/*
 * Shows a list of apps downloaded as JSON. onCreate sets up a vertical RecyclerView with the
 * progress bar visible. When the network is up, DownloadWebpageTask fetches the URL built from two
 * string resources, and its callback runs processJson. processJson appends one App per row to
 * mFilteredList and then calls setChannelAdapter. Offline, setChannelAdapter runs at once with the
 * empty list, so only the no-data view appears. The success and JSONException paths of processJson
 * both end in setChannelAdapter, which is where the progress bar is hidden.
 */
package com.dorrono.channels.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dorrono.channels.R;
import com.dorrono.channels.dto.App;
import com.dorrono.channels.dto.AsyncTaskListener;
import com.dorrono.channels.ui.adapters.AppListAdapter;
import com.dorrono.channels.utils.Constants;
import com.dorrono.channels.utils.DownloadWebpageTask;
import com.dorrono.channels.utils.Network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListActivity extends BaseActivity {
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private AppListAdapter mListAdapter;
    /**
     * Filled only by processJson and shown as it is; this class applies no filtering to it.
     */
    private List<App> mFilteredList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_app_list);
        setFloatingBtnVisibility();
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.featured_apps);
        setSupportActionBar(toolbar);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        if (Network.isAvailable(this)) {
            downloadGoogleSheet();
        } else {
            setChannelAdapter();
        }
        showMenuButton();
    }

    /**
     * Hides the floating menu button. showMenuButton later sets its icon and listener but nothing
     * here makes it visible again, so the button stays hidden on this screen.
     */
    private  void setFloatingBtnVisibility(){
        findViewById(R.id.menu_btn).setVisibility(View.GONE);
    }

    private void showMenuButton() {
        FloatingActionButton menuButton = (FloatingActionButton) findViewById(R.id.menu_btn);
        menuButton.setImageResource(R.drawable.icn_menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppListActivity.this, MenuActivity.class);
                startActivityForResult(intent, Constants.RequestCode.MENU_PICK_REQUEST);
            }
        });
    }


    /**
     * Installs a new adapter on each call and hides the progress bar. It shows the no-data view
     * only when the list is empty, for example offline, where nothing was ever added.
     */
    private void setChannelAdapter() {
        mListAdapter = new AppListAdapter(mFilteredList);
        mRecyclerView.setAdapter(mListAdapter);
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        findViewById(R.id.no_data).setVisibility(mFilteredList.isEmpty() ? View.VISIBLE : View.GONE);

    }

    public void downloadGoogleSheet() {
        DownloadWebpageTask task = new DownloadWebpageTask(new AsyncTaskListener() {
            @Override
            public void onResult(JSONObject object) {
                processJson(object);
            }
        });
        task.execute(getString(R.string.google_sheet_base_url) + getString(R.string.google_sheet_app_list_url));
    }

    private void processJson(JSONObject object) {
        try {
            JSONArray array = object.getJSONArray(Constants.ROWS);
            // Starts at index 1, so the first row never becomes an App. In each remaining row,
            // cells 0, 1 and 2 give the title, icon URL and app URL.
            for (int i = 1; i < array.length(); i++) {
                App app = new App();
                JSONArray cellArray = array.getJSONObject(i).getJSONArray(Constants.COLUMN);
                // Each cell is read in its own try, so a missing cell becomes an empty string
                // while the row is still kept. For example, a row with only two cells gets appUrl
                // "".
                try {
                    app.title = cellArray.getJSONObject(0).getString(Constants.VALUE);
                } catch (Exception e) {
                    app.title = "";
                    e.printStackTrace();
                }
                try {
                    app.iconUrl = cellArray.getJSONObject(1).getString(Constants.VALUE);
                } catch (Exception e) {
                    app.iconUrl = "";
                    e.printStackTrace();
                }
                try {
                    app.appUrl = cellArray.getJSONObject(2).getString(Constants.VALUE);
                } catch (Exception e) {
                    app.appUrl = "";
                    e.printStackTrace();
                }
                mFilteredList.add(app);

            }

            setChannelAdapter();

        } catch (JSONException e) {
            // A JSONException from the rows array, or from a row lacking its cell array, ends the
            // loop; apps added before it are still shown.
            setChannelAdapter();
            e.printStackTrace();
        }
    }

}
