/*
 * Keeps the battery sub-options enabled only when they apply. The fade checkbox follows the
 * battery checkbox, and the switch slider needs battery on and fade off.
 */
package com.pelbelix.custombeam;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import seekbar.SeekBarPreference;

final class BatteryPrefChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsPresenter presenter;
	
	private final CheckBoxPreference fadePref, batteryPref;
	private final SeekBarPreference switchPref;
	
	BatteryPrefChangeListener(SettingsPresenter presenter, CheckBoxPreference batteryPref, CheckBoxPreference fadePref, SeekBarPreference switchPref) {
		this.presenter = presenter;
		this.batteryPref = batteryPref;
		this.fadePref = fadePref;
		this.switchPref = switchPref;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// The new value is not stored yet when this runs, so isChecked still gives the old state
		// and is negated to get the new one.
		boolean enabled = !batteryPref.isChecked();
		fadePref.setEnabled(enabled);
		switchPref.setEnabled(enabled && !fadePref.isChecked());
		return true;
	}
}
