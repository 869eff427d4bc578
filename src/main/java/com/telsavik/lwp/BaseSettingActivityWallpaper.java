/*
 * Shows the wallpaper's preference screen from an XML resource and starts loading an interstitial
 * ad, which is shown as soon as it loads. After that, any change to any preference shows a ready
 * ad and then loads the next one. The activity listens to the default SharedPreferences from
 * onCreate until onDestroy. A reset entry clears every stored value and restarts the activity, so
 * the screen rebuilds with defaults.
 */
package com.telsavik.lwp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.example.particle.R;

public class BaseSettingActivityWallpaper extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	private Preference resetAllPref;
	private Interstitial interstitialAd;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_screen);
		addPreferencesFromResource(R.xml.preferences);
		// The reset entry is looked up by its key, and the click listener attached below needs the
		// XML to define it.
		resetAllPref=findPreference("restoreallprefrence");
		// Paired with the unregister call in onDestroy, so the listener lives exactly as long as
		// the activity.
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
		
		interstitialAd=new Interstitial(this,WallpaperConstants.appNextId);

		interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
			@Override
			public void adLoaded(String placementId) {
				if(interstitialAd.isAdLoaded())
					interstitialAd.showAd();
			}
		});

		interstitialAd.setOnAdErrorCallback(new OnAdError() {

			@Override
			public void adError(String error) {
			}
		});
		// Loading is asynchronous; the ad is shown later from adLoaded, and only if isAdLoaded
		// confirms it.
		interstitialAd.loadAd();
		resetAllPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// commit writes synchronously, so the cleared values are on disk before the
				// activity is recreated below.
				PreferenceManager.getDefaultSharedPreferences(BaseSettingActivityWallpaper.this).edit().clear().commit();
				Toast.makeText(BaseSettingActivityWallpaper.this, getResources().getString(R.string.rest_all), Toast.LENGTH_LONG).show();
				finish();
				// Finishing and restarting with the same intent rebuilds the screen, so each
				// preference shows its default again.
				startActivity(getIntent());
				return false;
			}
		});
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// A change shows the ad only if one is ready, then always starts another load so a later
		// change can show again.
		if(interstitialAd!=null && interstitialAd.isAdLoaded()) {
			interstitialAd.showAd();
			interstitialAd.loadAd();
		}
		else if(interstitialAd!=null)
			interstitialAd.loadAd();
	}

	@Override
	protected void onDestroy() {
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
}
