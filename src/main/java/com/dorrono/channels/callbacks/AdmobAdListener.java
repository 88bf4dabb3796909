package com.dorrono.channels.callbacks;

/**
 * Notified when an interstitial ad is closed.
 */

public interface AdmobAdListener {
    /**
     * ChannelListActivity passes itself as this listener and ignores the callback.
     */
    void onAdClosed();
}
