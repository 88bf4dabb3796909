/*
 * Lets the user pick a genre from the menu_genres string array, shown in a two-column grid by
 * MenuAdapter. A pick sets RESULT_OK with the genre under Constants.BundleKeys.MENU_ITEM and
 * finishes, and ChannelListActivity's onActivityResult reads that result. The close button only
 * finishes, so the caller gets RESULT_CANCELED.
 */
package com.dorrono.channels.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrono.channels.R;
import com.dorrono.channels.callbacks.MenuItemListener;
import com.dorrono.channels.ui.adapters.MenuAdapter;
import com.dorrono.channels.utils.Constants;

public class MenuActivity extends BaseActivity implements MenuItemListener{
    private String[] mMenuList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_menu);
        showMenuButton();
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Use a two-column grid layout manager
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mMenuList = getResources().getStringArray(R.array.menu_genres);
        MenuAdapter mAdapter = new MenuAdapter(this, mMenuList,this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showMenuButton() {
        FloatingActionButton menuButton = (FloatingActionButton) findViewById(R.id.menu_btn);
        // Here the shared floating button shows a close icon and dismisses the menu instead of
        // opening it.
        menuButton.setImageResource(R.drawable.icn_close);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onMenuItemClicked(String genre) {
        // The genre goes into a Bundle that is copied into the result Intent's extras, so the
        // caller's getStringExtra with the same key reads it.
        Bundle conData = new Bundle();
        conData.putString(Constants.BundleKeys.MENU_ITEM, genre);
        setResult(Activity.RESULT_OK, new Intent().putExtras(conData));
        finish();
    }
}
