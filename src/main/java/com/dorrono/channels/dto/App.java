/*
 * Holds an app's title, icon URL and link, filled from one JSON row in AppListActivity, and can be
 * passed through a Parcel.
 */
package com.dorrono.channels.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class App implements Parcelable {

    public String title;
    public String iconUrl;
    public String appUrl;

    public static Creator<App> CREATOR = new Creator<App>() {
        @Override
        public App createFromParcel(Parcel source) {
            App app = new App();
            app.title = source.readString();
            app.iconUrl = source.readString();
            app.appUrl = source.readString();
            return app;
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }

    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(iconUrl);
        dest.writeString(appUrl);
    }
}
