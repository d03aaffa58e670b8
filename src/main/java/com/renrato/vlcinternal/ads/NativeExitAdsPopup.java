/*
 * Manages a non-cancelable exit dialog that holds a 280 by 250 native express ad and reports
 * button taps to a DialogclickListener. initView(Activity) builds the dialog from the exit layout
 * and loads the ad at once. initView(Activity, listener) keeps that dialog, or builds a plain one,
 * and, if enableExit(true) was called beforehand, shows the exit and share buttons wired to the
 * listener. showAds shows the dialog and reveals the ad placeholder one second later.
 */
package com.renrato.vlcinternal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import coms.ijk.sports.R;

public class NativeExitAdsPopup {
	private Dialog dialog;
	LinearLayout fl_adplaceholder;
	private Activity mContext;
	private DialogclickListener dialogclickListener;
	/**
	 * Read only by the two-argument initView, so enableExit must be called before it to take
	 * effect.
	 */
	boolean exitControl;

	public void initView(Activity mContext) {

		this.mContext = mContext;
		dialog = new Dialog(mContext);

		dialog.setContentView(R.layout.adsactivity_exit);
		dialog.setCancelable(false);
		dialog.setTitle("Are you sure want to exit?");

		refreshAd();

	}

	public void initView(Activity mContext, DialogclickListener cliListener) {

		this.mContext = mContext;
		this.dialogclickListener = cliListener;
		// Any dialog from the one-argument initView is reused. A newly made one gets the main
		// layout and no ad, and its empty placeholder is the one showAds reveals.
		if (dialog == null) {
			dialog = new Dialog(mContext);
			dialog.setContentView(R.layout.adsactivity_main);
			dialog.setCancelable(false);
			fl_adplaceholder = dialog.findViewById(R.id.fl_adplaceholder);
		}
		if (exitControl) {
			if (dialog != null) {
				// Each button cancels the dialog first and then reports to the listener: exit
				// calls onExitClick, share calls onShareClick.
				Button btnExButton = dialog.findViewById(R.id.btn_close1);
				Button btn_closeShare = dialog.findViewById(R.id.btn_closeShare);
				btn_closeShare.setVisibility(View.VISIBLE);
				btnExButton.setVisibility(View.VISIBLE);
				btnExButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (dialog != null) {
							dialog.cancel();
						}
						if (dialogclickListener != null) {
							dialogclickListener.onExitClick(true);
						}
					}
				});
				btn_closeShare.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (dialog != null) {
							dialog.cancel();
						}
						if (dialogclickListener != null) {
							dialogclickListener.onShareClick(true);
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
		// Kept in a field so showAds can later make it visible.
		fl_adplaceholder = dialog.findViewById(R.id.fl_adplaceholder);

		NativeExpressAdView mNativeExpressAdView = new NativeExpressAdView(this.mContext);
		mNativeExpressAdView.setAdSize(new AdSize(280, 250));
		mNativeExpressAdView.setAdUnitId(this.mContext.getString(R.string.ad_unit_id));

		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// The ad view is placed in the layout before its request is sent.
		fl_adplaceholder.addView(mNativeExpressAdView);
		mNativeExpressAdView.loadAd(adRequestBuilder.build());

		// The cancel button only closes the dialog and tells no listener.
		Button btnClose = dialog.findViewById(R.id.btn_cancel);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();

			}
		});

	}

	Handler handler;

	public void showAds() {
		if (dialog != null) {

			// new Handler() binds to the calling thread's Looper, so showAds must run on a thread
			// that has one, such as the UI thread.
			handler = new Handler();
			Runnable runnable = new Runnable() {
				public void run() {
					// Reveal the ad placeholder after 1s
					fl_adplaceholder.setVisibility(View.VISIBLE);
				}
			};
			if (runnable != null) {
				handler.postDelayed(runnable, 1000);
			}
			// The dialog appears at once; the delayed task only changes the placeholder's
			// visibility.
			this.dialog.show();
		}
	}

	public void cancelAds() {
		// Does nothing when neither initView has run.
		if (dialog != null) {

			this.dialog.cancel();
		}
	}
}
