package com.renrato.vlcinternal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Apputils {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The app's default player.
     */
    public static PlayerType getplayer() {
        return PlayerType.IJK;
    }

    /**
     * "ijk", "vlc" and "mx" in any case name their player; a missing or other name gives the
     * default.
     */
    public static PlayerType getplayer(String name) {
        if ("vlc".equalsIgnoreCase(name)) {
            return PlayerType.VLC;
        }
        if ("mx".equalsIgnoreCase(name)) {
            return PlayerType.MX;
        }
        return getplayer();
    }

    /**
     * Hands the stream to MX Player.
     */
    public static void startMx(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), "video/*");
        intent.setPackage("com.mxtech.videoplayer.ad");
        activity.startActivity(intent);
    }

    /**
     * Reads the whole answer of a GET as text. Call it off the UI thread.
     */
    public static String readUrl(String address) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(6000);
        conn.setReadTimeout(6000);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
