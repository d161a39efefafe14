/*
 * Runs the settings screen: it loads the preference XML, disables premium-only keys and wires
 * click and change listeners. Premium features are enabled from a stored flag or an
 * installed-package check; otherwise a BillingHelper is set up. Profiles are separate
 * SharedPreferences files named after each profile, with the names kept as one '#'-terminated
 * string under "profiles" in the default preferences. onCreate must run first, since it builds the
 * preferences that the other methods look up.
 */
package com.pelbelix.custombeam;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.pelbelix.custombeam.billing.BillingHelper;

import java.util.Map;

import seekbar.SeekBarPreference;

@SuppressWarnings("deprecation")
public class SettingsPresenter {
	
	private static final String TAG = SettingsPresenter.class.getSimpleName();
	/**
	 * Disabled in onCreate and re-enabled by enablePremiumFeatures; each key must exist in the
	 * preference XML, or findPreference returns null and setEnabled fails.
	 */
	private static final String[] PREF_KEYS = {
		"shapes",
		"quantity",
		"preset_battery",
		"colorA_battery",
		"colorB_battery",
		"colorC_battery",
		"battery",
		"battery_fade",
		"battery_switch",
		"save_profile",
		"load_profile",
	};
	private final String UPGRADE_SKU = "premium_upgrade";
	BillingHelper billing;
	PrefsHost host;
	Activity activity;
	SharedPreferences prefs;
	int clickCount = 0, unlockCount = 0;
	private boolean purchasePending = false;
	
	public SettingsPresenter(PrefsHost host) {
		this.host = host;
		this.activity = this.host.getActivity();
		this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	// Stores a copy of the current settings under the given profile name
	void saveProfile(String name) {
		// '#' separates names in the stored list and '/' would be a path separator in the file
		// name, so both are stripped.
		String profileName = name.replaceAll("[#/]", "");
		if (profileName.trim().length() == 0) {
			// The list entries include Default, so with two saved profiles the length is 3 and a
			// blank name becomes "Profile 4".
			profileName = "Profile " + (((ListPreference) host.getPreference("load_profile")).getEntries().length + 1);
		}
		SharedPreferences profile = activity.getSharedPreferences(profileName, 0);
		// The leading '#' makes the test match whole names: "a#ab#" becomes "#a#ab#", which
		// contains "#ab#" but not "#b#".
		if (!("#" + prefs.getString("profiles", "")).contains("#" + profileName + "#"))
			prefs.edit().putString("profiles", prefs.getString("profiles", "") + profileName + "#").commit();
		SharedPreferences.Editor editor = profile.edit();
		// Clearing first keeps keys removed since an earlier save from lingering in the profile.
		editor.clear();
		// Every typed value except the list itself is copied; values of other types, such as
		// string sets, are skipped.
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			Object value = entry.getValue();
			String key = entry.getKey();
			if (!key.equals("profiles")) {
				if (value instanceof Boolean) {
					editor.putBoolean(key, (Boolean) value);
				} else if (value instanceof Float) {
					editor.putFloat(key, (Float) value);
				} else if (value instanceof Integer) {
					editor.putInt(key, (Integer) value);
				} else if (value instanceof Long) {
					editor.putLong(key, (Long) value);
				} else if (value instanceof String) {
					editor.putString(key, (String) value);
				}
			}
		}
		editor.commit();
		loadProfileList();
	}
	
	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = activity.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// Applies a saved profile; "default" resets the settings but keeps the profile list and premium flag
	void loadProfile(String name) {
		// Keys missing from the profile keep their current values, since the profile is merged
		// over the settings without clearing them first.
		SharedPreferences profile = activity.getSharedPreferences(name, 0);
		if (!name.equals("default")) {
			SharedPreferences.Editor editor = prefs.edit();
			for (Map.Entry<String, ?> entry : profile.getAll().entrySet()) {
				Object value = entry.getValue();
				String key = entry.getKey();
				if (!key.equals("profiles")) {
					if (value instanceof Boolean) {
						editor.putBoolean(key, (Boolean) value);
					} else if (value instanceof Float) {
						editor.putFloat(key, (Float) value);
					} else if (value instanceof Integer) {
						editor.putInt(key, (Integer) value);
					} else if (value instanceof Long) {
						editor.putLong(key, (Long) value);
					} else if (value instanceof String) {
						editor.putString(key, (String) value);
					}
				}
			}
			editor.commit();
			// Finishing the activity closes the settings screen once the profile is written.
			activity.finish();
			return;
		}
		String profiles = prefs.getString("profiles", "");
		boolean premium = prefs.getBoolean("premium", false);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.putString("profiles", profiles);
		editor.putBoolean("premium", premium);
		editor.commit();
	}

	@SuppressWarnings("unused")
	final void enablePremiumFeatures() {
		for (String key : SettingsPresenter.PREF_KEYS) {
			host.getPreference(key).setEnabled(true);
		}
		Preference unlock = host.getPreference("unlock");
		unlock.setTitle("Thanks");
		unlock.setSummary("for purchasing premium");
		unlock.setOnPreferenceClickListener(null);

		final CheckBoxPreference batteryEnabled = (CheckBoxPreference) host.getPreference("battery");
		final CheckBoxPreference batteryFade = (CheckBoxPreference) host.getPreference("battery_fade");
		final SeekBarPreference batterySwitch = (SeekBarPreference)  host.getPreference("battery_switch");
		batteryFade.setEnabled(batteryEnabled.isChecked());
		batterySwitch.setEnabled(batteryEnabled.isChecked() && !batteryFade.isChecked());
		
		batteryEnabled.setOnPreferenceChangeListener(new BatteryPrefChangeListener(this, batteryEnabled, batteryFade, batterySwitch));

		batteryFade.setOnPreferenceChangeListener(new BatteryFadeChangeListener(this, batterySwitch, batteryEnabled));

		ListPreference batteryPreset = (ListPreference) host.getPreference("preset_battery");
		batteryPreset.setOnPreferenceChangeListener(new BatteryPresetChangeListener(this));

		Preference saveProfile = host.getPreference("save_profile");
		saveProfile.setOnPreferenceClickListener(new SaveProfileClickListener(this));

		ListPreference loadProfile = (ListPreference) host.getPreference("load_profile");
		loadProfile.setOnPreferenceChangeListener(new LoadProfileChangeListener(this));

		activity.setProgressBarIndeterminateVisibility(false);
	}

	final void loadProfileList() {
		ListPreference loadProfile = (ListPreference) host.getPreference("load_profile");
		String profiles = prefs.getString("profiles", "");
		// split drops trailing empty strings, so "a#b#" gives [a, b] and the list reads Default,
		// a, b. An empty string gives [""], the no-profiles case. Values equal names, so the
		// chosen value is the profile file name.
		String[] p = profiles.split("#");
		if (p.length == 1 && p[0].equals("")) {
			loadProfile.setEntries(new String[] {"Default"});
			loadProfile.setEntryValues(new String[] {"default"});
		} else {
			String[] names = new String[p.length + 1];
			String[] values = new String[p.length + 1];
			names[0] = "Default";
			values[0] = "default";
			System.arraycopy(p, 0, names, 1, p.length);
			System.arraycopy(p, 0, values, 1, p.length);

			loadProfile.setEntries(names);
			loadProfile.setEntryValues(values);
		}
	}
	
	public final void onCreate() {
		activity.setProgressBarIndeterminateVisibility(true);
		host.addPreferencesFromResource(R.xml.preferences);
        Resources res = host.getResources();
        // This string resource is handed to the rate listener as the package name.
        final String packageName = res.getString(R.string.url);

        Preference unlock = host.getPreference("unlock");
        unlock.setOnPreferenceClickListener(new UnlockClickListener(this));

        // Premium keys start disabled and are re-enabled only on one of the premium paths below.
        for (String key : SettingsPresenter.PREF_KEYS) {
            host.getPreference(key).setEnabled(false);
        }
        
        loadProfileList();

        if (prefs.getBoolean("premium", false)) {
            enablePremiumFeatures();
        } else if (isPackageInstalled("com.imediapp.appgratisv3")) {
            enablePremiumFeatures();
        } else {
        	Activity act = activity;
        	Resources resources = activity.getResources();
        	String k1 = String.valueOf(resources.getString(R.string.key1));
			// The key for BillingHelper is the key1 to key5 string resources joined in that order.
			String k2 = k1 + resources.getString(R.string.key2) + resources.getString(R.string.key3) + resources.getString(R.string.key4) + resources.getString(R.string.key5);
			billing = new BillingHelper(act, k2);
			billing.startSetup(new BillingSetupListener(this));
        }
        
    	Preference gotoRate = host.getPreference("gotorate");
    	gotoRate.setOnPreferenceClickListener(new RateClickListener(this, packageName));

        Preference gotoDev = host.getPreference("gotodev");
        gotoDev.setTitle("Try Nexus Ripples LWP for FREE!");
        gotoDev.setSummary("A new Nexus Wallpaper Experience");
		gotoDev.setOnPreferenceClickListener(new DevAppClickListener(this));
        
        final ListPreference presets = (ListPreference) host.getPreference("preset");
        presets.setOnPreferenceChangeListener(new PresetChangeListener(this, res));

        Preference clearOptions = host.getPreference("clearOptions");
        clearOptions.setOnPreferenceClickListener(new ClearOptionsClickListener(this, clearOptions));

        CheckBoxPreference iconDisabled = (CheckBoxPreference) host.getPreference("iconDisabled");
        iconDisabled.setOnPreferenceChangeListener(new IconToggleListener(this));

        // The version stays empty if the package lookup fails.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {}
        host.getPreference("about").setSummary("Custom Beam LWP   [v" + version + "]");
        host.getPreference("about").setOnPreferenceClickListener(new AboutClickListener(this));
	}
	
	public final void onDestroy() {
		// When unlockCount is exactly 10 at destroy time, the premium flag is stored, so later
		// onCreate calls go straight to enablePremiumFeatures.
		if (unlockCount == 10) {
			prefs.edit().putBoolean("premium", true).commit();
		}
		// billing is null when premium was enabled without billing; errors from dispose are
		// swallowed.
		try {
			if (billing != null)
				billing.dispose();
		} catch (Exception e) {}
	}
	
	/**
	 * billing is created only on the non-premium path; on the other paths enablePremiumFeatures
	 * clears the unlock click listener that leads here. The item type is "inapp" and the payload
	 * is empty.
	 */
	public final void startPurchase() {
		PurchaseFinishedListener ipl = new PurchaseFinishedListener(this);
		String payload = "";
		billing.launchPurchaseFlow(activity, UPGRADE_SKU, "inapp", ipl, payload);
	}
}
