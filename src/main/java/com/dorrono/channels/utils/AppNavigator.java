/*
 * Opens the app list screen: navigateToApps builds an explicit Intent for AppListActivity and
 * starts it from the given context.
 */
package com.dorrono.channels.utils;

import android.content.Context;
import android.content.Intent;

import com.dorrono.channels.ui.AppListActivity;

public class AppNavigator {

    /**
     * @param context activity context
     */
    public static void navigateToApps(Context context) {
        Intent intent = new Intent(context, AppListActivity.class);
        context.startActivity(intent);
    }
}
