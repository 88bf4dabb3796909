/*
 * Shows the channel list, lets the user filter it by genre, and shows ads. mList holds every
 * channel and mFilteredList the subset on screen; setChannelAdapter rebuilds that subset and
 * installs a new adapter. Online, onCreate downloads JSON, and processJson fills mList, caches it
 * through CacheUtils and shows an interstitial. Offline, or when parsing throws JSONException,
 * readDataFromCache loads the last cached list instead. The floating button opens MenuActivity for
 * a result, and the genre it returns refilters the list.
 */
package com.dorrono.channels.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorrono.channels.R;
import com.dorrono.channels.cache.CacheUtils;
import com.dorrono.channels.callbacks.AdmobAdListener;
import com.dorrono.channels.dto.AsyncTaskListener;
import com.dorrono.channels.dto.Channel;
import com.dorrono.channels.ui.adapters.ChannelListAdapter;
import com.dorrono.channels.utils.AdmobAds;
import com.dorrono.channels.utils.AppNavigator;
import com.dorrono.channels.utils.Constants;
import com.dorrono.channels.utils.DownloadWebpageTask;
import com.dorrono.channels.utils.Network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelListActivity extends BaseActivity implements AdmobAdListener {
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private ChannelListAdapter mListAdapter;
    private List<Channel> mList = new ArrayList<>();
    private List<Channel> mFilteredList = new ArrayList<>();
    private AdmobAds admobAds;
    /**
     * Set by the first back press, which only shows an interstitial; a later press leaves the
     * screen.
     */
    private boolean isBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        admobAds = new AdmobAds(this, this);
        setLayout(R.layout.activity_channel_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        if (Network.isAvailable(this)) {
            downloadGoogleSheet();
        } else {
            readDataFromCache();
        }
        showMenuButton();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        boolean handled=false;
        switch(id){
            case R.id.apps:
                AppNavigator.navigateToApps(this);
                handled = true;
                break;

            default:
                handled=super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    private void showMenuButton() {
        FloatingActionButton menuButton = (FloatingActionButton) findViewById(R.id.menu_btn);
        menuButton.setImageResource(R.drawable.icn_menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChannelListActivity.this, MenuActivity.class);
                startActivityForResult(intent, Constants.RequestCode.MENU_PICK_REQUEST);
            }
        });
    }

    /**
     * Replaces mList entirely, so rows that a failed download had already appended are discarded
     * in favour of the cached list. A null result from the cache becomes an empty list plus the
     * no-data view.
     */
    private void readDataFromCache() {
        mList.clear();
        mList = CacheUtils.readFromCache();
        if (mList == null) {
            mList = new ArrayList<>();
            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        }
        setChannelAdapter(null);
    }

    /**
     * A null genre, or exactly "All Channels" (case-sensitive), shows a copy of the full list. Any
     * other genre keeps the channels whose genre matches ignoring case, so "news" selects a
     * channel with genre "News".
     */
    private void setChannelAdapter(String genre) {
        // Cleared first because the filter branch appends to this list, while the other branches
        // replace it.
        mFilteredList.clear();
        if (genre != null) {
            if (!genre.equals("All Channels")) {
                for (Channel channel : mList) {
                    if (genre.equalsIgnoreCase(channel.genre)) {
                        mFilteredList.add(channel);
                    }
                }
            } else {
                mFilteredList = new ArrayList<>(mList);
            }
        } else {
            mFilteredList = new ArrayList<>(mList);
        }

        mListAdapter = new ChannelListAdapter(this, mFilteredList);
        mRecyclerView.setAdapter(mListAdapter);
        findViewById(R.id.progress_bar).setVisibility(View.GONE);

    }

    public void downloadGoogleSheet() {
        DownloadWebpageTask task = new DownloadWebpageTask(new AsyncTaskListener() {
            @Override
            public void onResult(JSONObject object) {
                processJson(object);
            }
        });
        task.execute(getString(R.string.google_sheet_base_url) + getString(R.string.google_sheet_key));
    }

    private void processJson(JSONObject object) {
        try {
            JSONArray array = object.getJSONArray(Constants.ROWS);
            // Unlike the app list, row 0 is parsed too. Cells 0 to 3 are name, genre, old number
            // and number. A missing cell, or a number that cannot be read as an int, throws
            // JSONException, which falls back to the cache.
            for (int i = 0; i < array.length(); i++) {
                Channel channel = new Channel();
                JSONArray cellArray = array.getJSONObject(i).getJSONArray(Constants.COLUMN);
                channel.name = cellArray.getJSONObject(0).getString(Constants.VALUE);
                channel.genre = cellArray.getJSONObject(1).getString(Constants.VALUE);
                channel.oldNumber = cellArray.getJSONObject(2).getInt(Constants.VALUE);
                channel.number = cellArray.getJSONObject(3).getInt(Constants.VALUE);
                mList.add(channel);
            }
            // On success it shows the whole list, then overwrites the cache with it so later
            // offline launches see this download, then shows an interstitial.
            setChannelAdapter(null);
            findViewById(R.id.progress_bar).setVisibility(View.GONE);
            CacheUtils.writeToCache(mList);
            admobAds.showInterstitial();
            Log.d("Debug","No of states - " + mList.size());

        } catch (JSONException e) {
            readDataFromCache();
            Log.d("Debug","json Exception");
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String genre = data.getStringExtra(Constants.BundleKeys.MENU_ITEM);
            setChannelAdapter(genre);
            admobAds.showInterstitial();

        }
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the banner follows the current network state: shown and loaded
        // online, hidden offline.
        loadBannerAd();
    }

    private void loadBannerAd(){
        AdView mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest mAdRequest = new AdRequest.Builder().build();
        if (Network.isAvailable(this)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(mAdRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (isBackPressed){
            super.onBackPressed();
        } else {
            isBackPressed = true;
            admobAds.showInterstitial();
        }
    }
}
