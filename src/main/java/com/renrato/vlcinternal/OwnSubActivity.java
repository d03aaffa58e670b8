/*
 * Shows the session's channel list as a three-column grid and plays the tapped channel after
 * fetching a token. A tap stores its index in mPosition and starts GetAuthValues with this
 * activity as listener; onTokenConnected then drops the token's first 13 characters, appends the
 * rest to that channel's URL and opens the player chosen by Apputils.getplayer().
 */
package com.renrato.vlcinternal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.ijkplayer.manger.IJKVideoPlayerActivity;
import com.libv.video.VLCVideoPlayerActivity;
import com.renrato.vlcinternal.adapter.ChannelAdapter;
import com.renrato.vlcinternal.models.AuthDto;
import com.renrato.vlcinternal.models.Channels;
import com.renrato.vlcinternal.models.SessionManager;
import com.renrato.vlcinternal.retrifitmanager.GetAuthValues;
import com.renrato.vlcinternal.utils.Apputils;
import com.renrato.vlcinternal.utils.PlayerType;

import coms.ijk.sports.R;

import java.util.ArrayList;

public class OwnSubActivity extends AppCompatActivity implements GetAuthValues.TokenListerner {


    RecyclerView mRecyclerView;

    /**
     * Read from SessionManager in onCreate; it must be non-null, since its size is logged right
     * away.
     */
    ArrayList<Channels> channelsArrayList;
    /**
     * Index of the last tapped channel, read by the token callback; a later tap before the
     * callback changes which channel plays.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_sub);
        channelsArrayList = SessionManager.getInstance().getChannelsArrayList();
        Log.e("dev",channelsArrayList.size()+"");
        mRecyclerView = findViewById(R.id.recylierView);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 3));
        mRecyclerView.setAdapter(new ChannelAdapter(this,channelsArrayList));
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                mPosition = position;
                // Every tap requests a token; there is no connectivity check first.
                getAuthValue();
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));





    }

    private void getAuthValue() {
        // This activity is both the context and the listener that receives onTokenConnected.
        GetAuthValues getAuthValues = new GetAuthValues(OwnSubActivity.this, OwnSubActivity.this, new AuthDto());
        getAuthValues.execute();
    }

    @Override
    public void onTokenConnected(String token) {

        // The token must be at least 13 characters, or substring throws
        // StringIndexOutOfBoundsException. For example, a 20-character token leaves its last 7
        // characters to append.
        // Only the part after the first 13 characters is appended to the channel URL
        String tokenResult = token.substring(13, token.length());


        final String path = channelsArrayList.get(mPosition).getUrl()+tokenResult;
        Log.e("dev-Path",channelsArrayList.get(mPosition).getUrl());
        // The player is one global choice here, with no per-list player string; the three checks
        // are separate ifs.
        if (Apputils.getplayer().equals(PlayerType.IJK))
        {
            Intent intent = new Intent(this, IJKVideoPlayerActivity.class);
            intent.putExtra("cat", path);
            startActivity(intent);
        }

        if (Apputils.getplayer().equals(PlayerType.VLC)) {
            VLCVideoPlayerActivity.start(this, Uri.parse(path));
        }
        if (Apputils.getplayer().equals(PlayerType.MX)) {
            // MX is started directly, with no ad popup in between.
            Apputils.startMx(this,path);
        }

    }
}
