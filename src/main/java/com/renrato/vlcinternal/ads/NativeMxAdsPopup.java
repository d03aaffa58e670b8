/*
 * Manages a non-cancelable dialog with a 280 by 250 native express ad that sits in front of MX
 * playback. initView(Activity) builds it from the main layout, loads the ad and lets the close
 * icon dismiss it. The two-argument initView keeps that dialog and, when enableExit(true) came
 * first, hides the exit button and relabels the share button "Play", both reporting onMxPlay.
 * showAds and cancelAds open and close it.
 */
package com.renrato.vlcinternal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import coms.ijk.sports.R;

public class NativeMxAdsPopup {
	private Dialog dialog;
	private Activity mContext;
	private DialogMxclickListener dialogclickListener;
	boolean exitControl;

	public void initView(Activity mContext) {

		this.mContext = mContext;
		dialog = new Dialog(mContext);
		dialog.setContentView(R.layout.adsactivity_main);
		dialog.setCancelable(false);

		refreshAd();

	}

	public void initView(Activity mContext, DialogMxclickListener cliListener) {

		this.mContext = mContext;
		this.dialogclickListener = cliListener;
		// A dialog made here gets no ad, since refreshAd runs only from the one-argument initView.
		if (dialog == null) {
			dialog = new Dialog(mContext);
			dialog.setContentView(R.layout.adsactivity_main);
			dialog.setCancelable(false);
		}
		if (exitControl) {
			if (dialog != null) {
				Button btnExButton = dialog.findViewById(R.id.btn_close1);
				Button btn_closeShare = dialog.findViewById(R.id.btn_closeShare);
				btn_closeShare.setVisibility(View.VISIBLE);
				// Hidden, yet given the same play handler as the visible button.
				btnExButton.setVisibility(View.GONE);
				btnExButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (dialogclickListener != null) {
							dialogclickListener.onMxPlay(true);
							// The dialog closes only after the listener is told, and only when one
							// is set.
							dialog.cancel();
						}
					}
				});
				btn_closeShare.setText("Play");
				btn_closeShare.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (dialogclickListener != null) {
							dialogclickListener.onMxPlay(true);
							dialog.cancel();
						}
					}
				});
			}
		}
	}

	public void enableExit(boolean exit) {
		exitControl = exit;
	}

	private void refreshAd() {
		// Held locally, as nothing here changes its visibility later.
		LinearLayout fl_adplaceholder = dialog.findViewById(R.id.fl_adplaceholder);


			NativeExpressAdView mNativeExpressAdView = new NativeExpressAdView(this.mContext);
			mNativeExpressAdView.setAdSize(new AdSize(280, 250));
			mNativeExpressAdView.setAdUnitId(this.mContext.getString(R.string.ad_unit_id));

			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			fl_adplaceholder.addView(mNativeExpressAdView);
			mNativeExpressAdView.loadAd(adRequestBuilder.build());

			ImageView btnClose = dialog.findViewById(R.id.btn_close);
			// The close icon dismisses without calling the listener, so closing this way starts no
			// playback.
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();

				}
			});

	}


	/**
	 * Shows at once.
	 */
	public void showAds() {
		if (dialog != null) {
			this.dialog.show();
		}
	}

	public void cancelAds() {
		if (dialog != null) {

			this.dialog.cancel();
		}
	}
}
