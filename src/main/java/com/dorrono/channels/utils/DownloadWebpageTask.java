/*
 * Fetches the text at a URL on a background thread and hands the listener the "table" object
 * parsed from it, on the main thread. A network error or an unparseable reply is not passed on as
 * an exception; the listener gets an empty JSONObject instead.
 */
package com.dorrono.channels.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.dorrono.channels.dto.AsyncTaskListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class DownloadWebpageTask extends AsyncTask<String, Void, String> {
    private final AsyncTaskListener listener;

    public DownloadWebpageTask(AsyncTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        InputStream is = null;
        try {
            // Only the first URL passed to execute is fetched; any further ones are ignored.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            is = connection.getInputStream();
            return new String(is.readAllBytes(), "UTF-8");
        } catch (Exception e) {
            Log.d("Debug", "download failed: " + e);
            // This empty string leads onPostExecute to the empty table: indexOf('{') is -1, so
            // substring(-1, 0) throws and the default is handed on.
            return "";
        } finally {
            Utils.close(is);
        }
    }

    /**
     * The reply wraps its JSON in google.visualization.Query.setResponse(...);
     * the listener gets its "table", or an object with no rows when it cannot be read.
     */
    @Override
    protected void onPostExecute(String result) {
        // Stays an object with no keys unless the parsing below succeeds.
        JSONObject table = new JSONObject();
        try {
            String json = result.substring(result.indexOf('{'), result.lastIndexOf('}') + 1);
            table = new JSONObject(json).getJSONObject("table");
        } catch (Exception e) {
            Log.d("Debug", "unreadable reply: " + e);
        }
        listener.onResult(table);
    }
}
