package com.renrato.vlcinternal.retrifitmanager;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.renrato.vlcinternal.models.AuthDto;
import com.renrato.vlcinternal.utils.Apputils;

import coms.ijk.sports.R;

/**
 * Fetches a stream token from the backend off the UI thread, reads it into the AuthDto and hands
 * it to the listener on the UI thread. When the fetch fails, the reason is logged and the listener
 * hears nothing.
 */
public class GetEboundAuthValues extends AsyncTask<Void, Void, String> {

    public interface TokenListerner {
        void onTokenConnected(String token);
    }

    private final TokenListerner listener;
    private final AuthDto authDto;
    private final String address;

    public GetEboundAuthValues(Activity activity, TokenListerner listener, AuthDto authDto) {
        this(activity, listener, authDto, "ebound_auth");
    }

    GetEboundAuthValues(Activity activity, TokenListerner listener, AuthDto authDto, String path) {
        this.listener = listener;
        this.authDto = authDto;
        this.address = activity.getString(R.string.base_url) + path;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            authDto.setToken(new Gson().fromJson(Apputils.readUrl(address), AuthDto.class).getToken());
            return authDto.getToken();
        } catch (Exception e) {
            Log.e("auth", "no token from " + address, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String token) {
        if (token != null) {
            listener.onTokenConnected(token);
        }
    }
}
