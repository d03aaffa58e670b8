/*
 * Shows one category's playlist as a three-column grid and opens the tapped entry in the player
 * the category was created for. newInstance stores the category and player name in the arguments,
 * and onCreateView reads them back and builds the ad popup used before MX playback.
 * onActivityCreated wires the tap handler and, when the device is online, starts callParser. Its
 * AsyncTask fetches and parses the category URL off the UI thread into the shared playlist field,
 * then hands that playlist to the adapter.
 */
package com.renrato.vlcinternal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ijkplayer.manger.IJKVideoPlayerActivity;
import com.libv.video.VLCVideoPlayerActivity;
import com.renrato.vlcinternal.adapter.XtremeRecyclerViewAdapter;
import com.renrato.vlcinternal.ads.DialogMxclickListener;
import com.renrato.vlcinternal.ads.NativeMxAdsPopup;
import com.renrato.vlcinternal.models.Extreme;
import com.renrato.vlcinternal.utils.Apputils;
import com.renrato.vlcinternal.utils.PlayerType;
import com.renrato.vlcinternal.xtremeparser.AutoDetectParser;
import com.renrato.vlcinternal.xtremeparser.exception.JPlaylistParserException;
import com.renrato.vlcinternal.xtremeparser.playlist.Playlist;
import com.renrato.vlcinternal.xtremeparser.playlist.PlaylistEntry;

import coms.ijk.sports.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.xml.sax.SAXException;

public class XtremeFragment extends Fragment {
	private RecyclerView mRecyclerView;
	
	/**
	 * Written by parsePlaylist on the background thread and read on the UI thread by onPostExecute
	 * and the tap handler; tap positions index into its entries.
	 */
	Playlist playlist;
	private Extreme category;
	private String player;
	/**
	 * Created in onPreExecute and cancelled in onPostExecute; being non-cancelable, it blocks the
	 * screen for the whole fetch.
	 */
	ProgressDialog pd;
	/**
	 * Category and player also go in the arguments Bundle, so a fragment the system recreates with
	 * the empty constructor reads them back in onCreateView.
	 */
	public static XtremeFragment newInstance(Extreme categoryM,String play) {
		XtremeFragment fragmentIPTV = new XtremeFragment();
		fragmentIPTV.category = categoryM;
		fragmentIPTV.player = play;
		Bundle args = new Bundle();
		args.putSerializable("category", categoryM);
		args.putString("player", play);
		fragmentIPTV.setArguments(args);

		return fragmentIPTV;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The arguments are the values kept through recreation, so they overwrite whatever
		// newInstance set directly.
		category = (Extreme) getArguments().getSerializable("category");
		player = getArguments().getString("player");
		// The one-argument initView builds the dialog and loads its ad now, so a later MX tap only
		// needs to reuse it.
		nativeAdsPopup = new NativeMxAdsPopup();
		nativeAdsPopup.initView(getActivity());
		mRecyclerView = (RecyclerView) inflater.inflate(R.layout.list_fragment, container, false);
		return mRecyclerView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 3));
		mRecyclerView.addOnItemTouchListener(
				new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, final int position) {
						// The grid position maps straight to the playlist entry, and its "uri"
						// value is what every player is given.
						final PlaylistEntry entry = playlist.getPlaylistEntries().get(position);
						if (Apputils.getplayer(player).equals(PlayerType.IJK)) {
							Intent intent = new Intent(getActivity(), IJKVideoPlayerActivity.class);
							// The IJK player gets the stream address as the "cat" extra rather
							// than as the intent data.
							intent.putExtra("cat", entry.get("uri"));
							startActivity(intent);
						}
						if (Apputils.getplayer(player).equals(PlayerType.VLC)) {
							VLCVideoPlayerActivity.start(getActivity(), Uri.parse(entry.get("uri")));
						}
						if (Apputils.getplayer(player).equals(PlayerType.MX)) {
							// Enabling exit first makes the two-argument initView show the Play
							// button and attach this listener to it.
							nativeAdsPopup.enableExit(true);
							nativeAdsPopup.initView(getActivity(), new DialogMxclickListener() {
								@Override
								public void onMxPlay(boolean isClicked) {

									// Both callbacks start MX with the same entry address.
									Apputils.startMx(getActivity(), entry.get("uri"));
								}

								@Override
								public void onCloseClick(boolean isCloed) {
									Apputils.startMx(getActivity(), entry.get("uri"));
								}
							});
							nativeAdsPopup.showAds();
						}
					}

					@Override
					public void onLongItemClick(View view, int position) {
					}
				})
		);
		// Offline, no parse runs and no adapter is set, so the grid stays empty.
		if (Apputils.isOnline(getActivity())) {
			callParser();

		}

	}

	private void callParser() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				pd=new ProgressDialog(getActivity());
				pd.setMessage("Loading...");
				pd.setCancelable(false);
				pd.show();
				super.onPreExecute();
			}
			@Override
			protected Void doInBackground(Void... voids) {
				// The category URL is trimmed of surrounding whitespace before the request.
				parsePlaylist(category.getUrl().trim());
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				pd.cancel();
				// parsePlaylist assigns a new Playlist before connecting and swallows its errors,
				// so a failed fetch still yields a playlist, possibly with no entries.
				if (playlist != null) {
					mRecyclerView.setAdapter(new XtremeRecyclerViewAdapter(getActivity(), playlist));

				}

				super.onPostExecute(aVoid);
			}
		}.execute();

	}

	NativeMxAdsPopup nativeAdsPopup;

	private void parsePlaylist(String urlPath) {
		AutoDetectParser parser;
		// A fresh Playlist on every call keeps entries from an earlier load from mixing in.
		playlist = new Playlist();
		HttpURLConnection conn = null;
		InputStream is = null;

		try {

			URL url = new URL(urlPath);
			conn = (HttpURLConnection) url.openConnection();
			// Connect and read each give up after 6000 ms, surfacing as an IOException caught
			// below.
			conn.setConnectTimeout(6000);
			conn.setReadTimeout(6000);
			conn.setRequestMethod("GET");

			// The content type is read from the response headers and passed with the URL so the
			// parser can pick a format.
			final String contentType = conn.getContentType();

			is = conn.getInputStream();

			parser = new AutoDetectParser();
			parser.parse(url.toString(), contentType, is, playlist);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JPlaylistParserException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and failure alike; a failure while closing the stream is ignored.
			if (conn != null) conn.disconnect();
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// Nothing to do
				}
			}
		}
	}
}
