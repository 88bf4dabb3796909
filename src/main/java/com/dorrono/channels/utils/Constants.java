/*
 * Shared constants: store link prefixes, a version number, keys for rows, columns, values and
 * states, a request code for picking a menu item and a bundle key for that item.
 */
package com.dorrono.channels.utils;

public class Constants {
    /**
     * Both store prefixes end in id=, so a package name is appended to form a link.
     */
    public static final String MARKET_PLAY_STORE_URL="market://details?id=";
    public static final String PLAY_STORE_URL="https://play.google.com/store/apps/details?id=";
    public static final int VERSION_CODE = 1;

    public static final String ID = "id_channels";

    public static final String ROWS = "rows";
    public static final String COLUMN = "c";
    public static final String VALUE = "v";
    public static final String STATES = "states";

    public interface RequestCode {
        int MENU_PICK_REQUEST = 100;
    }

    public interface BundleKeys {
        String MENU_ITEM = "menu_item";
    }
}
