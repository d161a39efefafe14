/*
 * Robolectric tests of the settings screen: each test opens a fresh SettingsActivity with the
 * premium flag set beforehand, works the items by clicking them or by calling their change
 * listeners, and checks stored preferences, enabled states, dialogs and started intents. Clicks
 * and OK presses idle the main looper so posted work settles before asserting.
 */
package com.pelbelix.custombeam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.SeekBar;

import com.pelbelix.custombeam.billing.BillingHelper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The app's default preferences, the store the screen reads and the tests inspect.
	 */
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	SettingsActivity activity;
	SettingsFragment fragment;

	/**
	 * Premium is written before the activity is built so the screen opens in that state; a stored
	 * true also means no billing helper is made.
	 */
	void open(boolean premium) {
		prefs.edit().putBoolean("premium", premium).commit();
		activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	@After
	public void unpaid() {
		BillingHelper.paid = false;
	}

	Preference pref(String key) {
		return fragment.findPreference(key);
	}

	/**
	 * After the click, idling the main looper runs whatever the click posted, such as showing a
	 * dialog.
	 */
	void click(String key) {
		pref(key).performClick(fragment.getPreferenceScreen());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Calls the listener directly, so only what the listener writes reaches prefs; an item without
	 * a listener throws NullPointerException.
	 */
	void choose(String key, String value) {
		pref(key).getOnPreferenceChangeListener().onPreferenceChange(pref(key), value);
	}

	AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Presses OK on the most recently shown dialog, then idles so its handler has run.
	 */
	void ok() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the presenter's private PREF_KEYS by reflection and expects each listed item to be
	 * enabled exactly when premium is on.
	 */
	void assertPremium(boolean premium) throws Exception {
		java.lang.reflect.Field keys = SettingsPresenter.class.getDeclaredField("PREF_KEYS");
		keys.setAccessible(true);
		// With premium, battery_ keys are skipped since the battery options also gate them, as
		// batteryOptionsEnableEachOther shows.
		for (String key : (String[]) keys.get(null))
			if (!premium || !key.startsWith("battery_"))
				assertEquals(key, premium, pref(key).isEnabled());
		assertEquals(premium, prefs.getBoolean("premium", false));
	}

	String profiles() {
		return Arrays.toString(((ListPreference) pref("load_profile")).getEntries());
	}

	@Test
	public void opensLockedWithProfilesAndVersion() throws Exception {
		open(false);
		assertPremium(false);
		assertTrue(pref("unlock").isEnabled());
		assertEquals("[Default]", profiles());
		assertTrue(pref("about").getSummary().toString().endsWith("[v1.0]"));
	}

	@Test
	public void presetStoresColours() {
		open(false);
		// Preset 1 must yield these three colours; colorC carries half alpha, 0x80.
		choose("preset", "1");
		assertEquals(0xFFFF6000, prefs.getInt("colorA", 0));
		assertEquals(0xFF780028, prefs.getInt("colorB", 0));
		assertEquals(0x80FFE080, prefs.getInt("colorC", 0));
	}

	@Test
	public void batteryOptionsEnableEachOther() {
		open(true);
		// Expected chain: battery enables battery_fade, clicking battery_fade then enables
		// battery_switch, and unchecking battery disables both.
		Preference fade = pref("battery_fade"), batterySwitch = pref("battery_switch");
		assertFalse(fade.isEnabled());
		click("battery");
		assertTrue(fade.isEnabled());
		assertFalse(batterySwitch.isEnabled());
		click("battery_fade");
		assertTrue(batterySwitch.isEnabled());
		click("battery");
		assertFalse(fade.isEnabled());
		assertFalse(batterySwitch.isEnabled());
	}

	@Test
	public void batteryPresetStoresBatteryColours() {
		open(true);
		choose("preset_battery", "2");
		assertEquals(0xFF005020, prefs.getInt("colorA_battery", 0));
		assertEquals(0xFF003040, prefs.getInt("colorB_battery", 0));
		assertEquals(0x80C0FFC0, prefs.getInt("colorC_battery", 0));
	}

	@Test
	public void saveProfileAsksForName() {
		open(true);
		prefs.edit().putInt("colorA", 0xFF123456).commit();
		click("save_profile");
		((EditText) shadowOf(dialog()).getView()).setText("My/#Blue");
		ok();
		click("save_profile");
		ok();
		assertEquals("[Default, MyBlue, Profile 3]", profiles());
		// Each profile is kept in its own preferences file named after it.
		assertEquals(0xFF123456, activity.getSharedPreferences("MyBlue", 0).getInt("colorA", 0));
	}

	@Test
	public void loadProfileAppliesOrResets() {
		open(true);
		prefs.edit().putInt("colorA", 0xFF123456).commit();
		fragment.presenter.saveProfile("Blue");
		prefs.edit().putInt("colorA", 0).commit();
		choose("load_profile", "Blue");
		assertEquals(0xFF123456, prefs.getInt("colorA", 0));
		// Loading a named profile also finishes the activity.
		assertTrue(activity.isFinishing());
		choose("load_profile", "default");
		assertFalse(prefs.contains("colorA"));
		// Loading default clears settings but keeps the saved profile list, stored as names each
		// followed by #, and the premium flag.
		assertEquals("Blue#", prefs.getString("profiles", ""));
		assertTrue(prefs.getBoolean("premium", false));
	}

	@Test
	public void clearOptionsResets() {
		open(false);
		prefs.edit().putInt("colorA", 0xFF123456).commit();
		click("clearOptions");
		assertFalse(prefs.contains("colorA"));
		assertNotNull(pref("clearOptions").getSummary());
	}

	@Test
	public void rateOpensStorePage() {
		open(false);
		click("gotorate");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.pelbelix.custombeam", intent.getDataString());
	}

	@Test
	public void devAppOpensStoreSearch() {
		open(false);
		click("gotodev");
		assertEquals("market://search?q=com.pelbelix", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void iconToggleHidesLauncher() {
		open(false);
		PackageManager pm = activity.getPackageManager();
		ComponentName launcher = new ComponentName(activity, "com.pelbelix.custombeam.Launcher");
		click("iconDisabled");
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(launcher));
		click("iconDisabled");
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(launcher));
	}

	@Test
	public void aboutShowsSummary() {
		open(false);
		click("about");
		assertTrue(dialog().isShowing());
		assertEquals(pref("about").getSummary(), shadowOf(dialog()).getMessage());
		// Opening about must not count toward clickCount or unlockCount.
		assertEquals(0, fragment.presenter.clickCount + fragment.presenter.unlockCount);
	}

	@Test
	public void seekBarAndColourItemsStoreInts() {
		open(true);
		click("quantity");
		((SeekBar) shadowOf(dialog()).getView()).setProgress(42);
		ok();
		assertEquals(42, prefs.getInt("quantity", 0));
		click("colorA");
		((ColorPreference) pref("colorA")).getEditText().setText("#FF112233");
		ok();
		assertEquals(0xFF112233, prefs.getInt("colorA", 0));
		click("colorA");
		((ColorPreference) pref("colorA")).getEditText().setText("blue-ish");
		ok();
		assertEquals(0xFF112233, prefs.getInt("colorA", 0));
	}

	void unlock() throws Exception {
		// The purchase result arrives through a UI-thread post, so this polls up to 20 times 100
		// ms apart, about two seconds, idling the looper each time and stopping once premium is
		// stored.
		click("unlock");
		for (int i = 0; i < 20 && !prefs.getBoolean("premium", false); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void unlockBuysPremiumOnlyWhenPaid() throws Exception {
		open(false);
		unlock();
		// Not paid: buying fails and every premium item stays disabled.
		assertPremium(false);
		BillingHelper.paid = true;
		unlock();
		assertPremium(true);
		// A successful unlock also retitles the unlock item to Thanks.
		assertEquals("Thanks", pref("unlock").getTitle());
	}

	@Test
	public void billingSetupRestoresOwnedUpgrade() throws Exception {
		// Set before opening so billing setup finds the upgrade already owned and unlocks at
		// start.
		BillingHelper.paid = true;
		open(false);
		assertPremium(true);
	}

	@Test
	public void storedPremiumOpensUnlockedWithoutBilling() throws Exception {
		open(true);
		assertPremium(true);
		assertNull(fragment.presenter.billing);
	}

	@Test
	public void destroyDisposesBilling() {
		open(false);
		BillingHelper billing = fragment.presenter.billing;
		fragment.presenter.onDestroy();
		// After onDestroy the disposed helper must throw IllegalStateException when used.
		assertThrows(IllegalStateException.class, () -> billing.isOwned("premium_upgrade"));
	}
}
