/*
 * Hands the Application instance to Utils when the process starts.
 */
package com.dorrono.channels.utils;

import android.app.Application;

public class ChannelApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.setApplication(this);

    }
}
