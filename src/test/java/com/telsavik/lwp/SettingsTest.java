/*
 * Checks the settings screen under Robolectric: it lists six items and shows one interstitial on
 * opening, a changed choice lands in the default shared preferences the wallpaper reads and shows
 * a second ad, and the last item wipes every preference, shows a toast and restarts the screen
 * with defaults. Ads are counted from the log lines the Interstitial stub writes when showAd runs.
 */
package com.telsavik.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.ListView;

import com.example.particle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * ShadowLog keeps every line logged during a test, so within one test this count only grows: 1
	 * after opening, 2 after a change.
	 */
	private static long adsShown() {
		return ShadowLog.getLogsForTag("Interstitial").stream().filter(log -> log.msg.startsWith("ad shown")).count();
	}

	@Test
	public void opensWithEveryItemShowsTheLoadedAdAndStoresChangesWhereTheWallpaperReads() {
		BaseSettingActivityWallpaper settings = Robolectric.setupActivity(BaseSettingActivityWallpaper.class);
		assertEquals(6, settings.getListView().getAdapter().getCount());
		assertEquals(1, adsShown());

		((ListPreference) settings.findPreference("bgimage")).setValue("2");
		// Runs whatever the change posted to the main looper, so its effects land before the store
		// and the ad count are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", WallpaperHost.preferences().getString("bgimage", null));
		assertEquals(2, adsShown());
	}

	@Test
	public void resetAllClearsEveryPreferenceAndReopensTheScreenWithDefaults() {
		BaseSettingActivityWallpaper settings = Robolectric.setupActivity(BaseSettingActivityWallpaper.class);
		WallpaperHost.preferences().edit().putString("bgimage", "2").putBoolean("touchparticleenable", false).commit();
		ListView list = settings.getListView();
		// Clicks the last row, the reset entry, with no view and id 0.
		list.performItemClick(null, list.getAdapter().getCount() - 1, 0);

		assertTrue(WallpaperHost.preferences().getAll().isEmpty());
		assertEquals(settings.getString(R.string.rest_all), ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());
		Intent reopen = shadowOf(settings).getNextStartedActivity();
		assertEquals(settings.getIntent().getComponent(), reopen.getComponent());
		BaseSettingActivityWallpaper reopened = Robolectric.buildActivity(BaseSettingActivityWallpaper.class, reopen).setup().get();
		assertEquals("1", ((ListPreference) reopened.findPreference("bgimage")).getValue());
	}
}
