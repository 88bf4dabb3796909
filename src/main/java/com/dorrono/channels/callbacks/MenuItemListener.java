/*
 * Reports a chosen genre; MenuActivity implements it and passes itself to MenuAdapter.
 */
package com.dorrono.channels.callbacks;

public interface MenuItemListener {
    void onMenuItemClicked(String genre);
}
