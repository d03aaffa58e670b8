/*
 * Downloads base_url's data.json on an AsyncTask thread, parses it with Gson into the nested
 * Document shape and stores its three parts in the SessionManager singleton. onPostExecute then
 * acts on the result on the UI thread.
 */
package com.renrato.vlcinternal;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renrato.vlcinternal.models.Category;
import com.renrato.vlcinternal.models.Channels;
import com.renrato.vlcinternal.models.SessionManager;
import com.renrato.vlcinternal.models.SettingsDto;
import com.renrato.vlcinternal.utils.Apputils;

import coms.ijk.sports.R;

import java.util.ArrayList;

/**
 * The launcher: loads the backend's document into SessionManager and opens HomeScreen. When the
 * download or the parse fails, a Toast says so and nothing opens.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * The field names match the document's top-level keys, which is how Gson fills them. A missing
     * key leaves its field null, and that null is stored as it is.
     */
    private static class Document {
        SettingsDto settings;
        Category category;
        ArrayList<Channels> channels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // base_url is joined directly to data.json, so base_url must end with its own slash.
        final String address = getString(R.string.base_url) + "data.json";
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    // Network errors, malformed JSON and an empty answer all end in the catch
                    // below; Gson turns an empty answer into null, which the next line then
                    // dereferences.
                    Document document = new Gson().fromJson(Apputils.readUrl(address), Document.class);
                    SessionManager.getInstance().setSettingsDto(document.settings);
                    SessionManager.getInstance().setCategory(document.category);
                    SessionManager.getInstance().setChannelsArrayList(document.channels);
                    return true;
                } catch (Exception e) {
                    Log.e("splash", "could not load " + address, e);
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean loaded) {
                if (loaded) {
                    startActivity(new Intent(SplashActivity.this, HomeScreen.class));
                    // Finishing keeps Back in HomeScreen from returning to the launcher.
                    finish();
                } else {
                    Toast.makeText(SplashActivity.this, "Could not load the channels", Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }
}
