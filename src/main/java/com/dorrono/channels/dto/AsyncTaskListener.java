/*
 * Callback that the activities pass to DownloadWebpageTask to receive its JSONObject result.
 */
package com.dorrono.channels.dto;

import org.json.JSONObject;

public interface AsyncTaskListener {
    void onResult(JSONObject result);
}
