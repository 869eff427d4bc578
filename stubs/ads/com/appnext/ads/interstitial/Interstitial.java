// Stand-in for Appnext's interstitial ad: Appnext's SDK is served by no registry here. No network: a load
// always succeeds and answers on the main looper, as the SDK's answer would come; showing logs the placement.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
	private final String placementId;
	private OnAdLoaded onAdLoaded;
	private boolean adLoaded;

	public Interstitial(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
		this.onAdLoaded = onAdLoaded;
	}

	/**
	 * Dropped in this stub, so it is never called, unlike Appnext's SDK, which reports failed
	 * loads to it.
	 */
	public void setOnAdErrorCallback(OnAdError onAdError) {
	}

	public void loadAd() {
		adLoaded = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (onAdLoaded != null)
					onAdLoaded.adLoaded(placementId);
			}
		});
	}

	public boolean isAdLoaded() {
		return adLoaded;
	}

	public void showAd() {
		Log.i("Interstitial", "ad shown: " + placementId);
		adLoaded = false;
	}
}
