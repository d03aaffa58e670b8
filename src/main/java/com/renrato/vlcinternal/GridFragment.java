/*
 * Shows one list of channels as a three-column grid and plays the tapped channel in the player
 * named by the fragment's player string. Channels not marked as own need a token first: a tap
 * stores its index in selectedPostion and starts GetEboundAuthValues, and onTokenConnected later
 * appends the token to that channel's URL before launching. Own channels play their URL as is.
 * onCreateView, which fills category, player, the ad popup and the RecyclerView, must run before
 * onActivityCreated and the token callback use them.
 */
package com.renrato.vlcinternal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ijkplayer.manger.IJKVideoPlayerActivity;
import com.libv.video.VLCVideoPlayerActivity;
import com.renrato.vlcinternal.adapter.RecyclerViewAdapter;
import com.renrato.vlcinternal.ads.DialogMxclickListener;
import com.renrato.vlcinternal.ads.NativeMxAdsPopup;
import com.renrato.vlcinternal.models.AuthDto;
import com.renrato.vlcinternal.models.Channels;
import com.renrato.vlcinternal.retrifitmanager.GetEboundAuthValues;
import com.renrato.vlcinternal.utils.Apputils;
import com.renrato.vlcinternal.utils.PlayerType;

import coms.ijk.sports.R;

import java.util.ArrayList;

/**
 * Acts as the token listener that GetEboundAuthValues calls back through onTokenConnected.
 */
public class GridFragment extends Fragment implements GetEboundAuthValues.TokenListerner {
    private RecyclerView mRecyclerView;
    /**
     * Set only on the instance by newInstance and never put in the Bundle, so a fragment recreated
     * by the system holds 0 here.
     */
    private int position;
    private String player;
    private ArrayList<Channels> category;
    /**
     * Index into category of the last tapped item; the token callback reads it, so a second tap
     * before the token arrives changes which channel plays.
     */
    private int selectedPostion;

    /**
     * The channels and player also go in the Bundle, so a fragment the system recreates with the
     * empty constructor reads them back in onCreateView.
     */
    public static GridFragment newInstance(ArrayList<Channels> categoryM, int pos, String play) {


        GridFragment fragmentIPTV = new GridFragment();
        fragmentIPTV.category = categoryM;
        fragmentIPTV.position = pos;
        fragmentIPTV.player = play;
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", categoryM);
        bundle.putString("player", play);
        fragmentIPTV.setArguments(bundle);
        return fragmentIPTV;
    }

    /**
     * Created in onCreateView and reused by onTokenConnected for the MX player; the own-channel MX
     * branch builds its own popup instead.
     */
    NativeMxAdsPopup nativeAdsPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment has to be created through newInstance
        // or given the same two keys.
        category = (ArrayList<Channels>) getArguments().getSerializable("category");
        player = getArguments().getString("player");
        nativeAdsPopup = new NativeMxAdsPopup();
        nativeAdsPopup.initView(getActivity());
        nativeAdsPopup.enableExit(true);
        // Inflate the layout for this fragment
        mRecyclerView = (RecyclerView) inflater.inflate(R.layout.list_fragment,
                container, false);

        return mRecyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 3));
        mRecyclerView.setAdapter(new RecyclerViewAdapter(getActivity(), category));
        // Positions reported here index category directly, since the adapter is built from the
        // same list.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GridFragment.this.selectedPostion = position;
                // Channels that are not own need a token first; when the device is offline the tap
                // does nothing.
                if (!category.get(position).is_own_channel()) {
                    if (Apputils.isOnline(getActivity())) {
                        getAuthValue();
                    }
                } else {
                    final String path = category.get(position).getUrl();
                    Log.e("dev-Path", path);


                    // The three player checks are separate ifs; a player value that matches none
                    // of them leaves the tap with no effect.
                    if (Apputils.getplayer(player).equals(PlayerType.IJK)) {
                        Intent intent = new Intent(getActivity(), IJKVideoPlayerActivity.class);
                        intent.putExtra("cat", path);
                        startActivity(intent);
                    }

                    if (Apputils.getplayer(player).equals(PlayerType.VLC)) {
                        VLCVideoPlayerActivity.start(getActivity(), Uri.parse(path));
                    }
                    if (Apputils.getplayer(player).equals(PlayerType.MX)) {
                        // A new popup shadows the field, so each MX tap gets a fresh dialog with
                        // its own listener.
                        NativeMxAdsPopup nativeAdsPopup = new NativeMxAdsPopup();
                        nativeAdsPopup.enableExit(true);
                        // Both callbacks start MX with the same path, so playback follows whether
                        // the user taps play or closes the popup.
                        nativeAdsPopup.initView(getActivity(), new DialogMxclickListener() {
                            @Override
                            public void onMxPlay(boolean isClicked) {
                                Apputils.startMx(getActivity(), path);

                            }

                            @Override
                            public void onCloseClick(boolean isCloed) {
                    Apputils.startMx(getActivity(), path);

                            }
                        });
                        nativeAdsPopup.showAds();

                    }


                }

            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }


    /**
     * Passes this fragment as listener so the result comes back through onTokenConnected; each
     * call builds a new request with an empty AuthDto.
     */
    private void getAuthValue() {
        GetEboundAuthValues getAuthValues = new GetEboundAuthValues(getActivity(), GridFragment.this, new AuthDto());
        getAuthValues.execute();
    }

    @Override
    public void onTokenConnected(String token) {

        // The whole token is appended to the stored channel's URL; for example, a URL ending in
        // key= with token abc gives key=abc.
        final String path = category.get(selectedPostion).getUrl() + token;
        Log.e("dev-Path", category.get(selectedPostion).getUrl());
        if (Apputils.getplayer(player).equals(PlayerType.IJK)) {
            Intent intent = new Intent(getActivity(), IJKVideoPlayerActivity.class);
            intent.putExtra("cat", path);
            startActivity(intent);
        }

        if (Apputils.getplayer(player).equals(PlayerType.VLC)) {
            VLCVideoPlayerActivity.start(getActivity(), Uri.parse(path));
        }
        if (Apputils.getplayer(player).equals(PlayerType.MX)) {
            // initView is called again on the field popup so its listener carries this path.
            nativeAdsPopup.initView(getActivity(), new DialogMxclickListener() {
                @Override
                public void onMxPlay(boolean isClicked) {
                    Apputils.startMx(getActivity(), path);

                }

                @Override
                public void onCloseClick(boolean isCloed) {
                    Apputils.startMx(getActivity(), path);

                }
            });
            nativeAdsPopup.showAds();


        }
    }

}
