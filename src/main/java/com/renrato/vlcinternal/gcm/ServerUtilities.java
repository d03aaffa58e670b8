/*
 * Sends one form-encoded POST to base_url followed by register, and logs the outcome. Nothing is
 * returned or thrown to the caller.
 */
package com.renrato.vlcinternal.gcm;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import coms.ijk.sports.R;

public final class ServerUtilities {

    /**
     * Posts the device's GCM registration id to the backend. Call it off the UI thread.
     */
    public static void register(Context context, String regId) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(context.getString(R.string.base_url) + "register").openConnection();
            // Asking for output makes HttpURLConnection send a POST rather than a GET.
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8"));
            }
            // Reading the response code completes the request; any code, error codes included, is
            // only logged.
            Log.i("gcm", "register: " + conn.getResponseCode());
            conn.disconnect();
        } catch (IOException e) {
            Log.e("gcm", "register failed", e);
        }
    }
}
