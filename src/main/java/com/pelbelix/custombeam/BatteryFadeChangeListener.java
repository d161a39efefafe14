/*
 * Keeps the seek-bar preference enabled only while the battery box is checked and the changed
 * option's new value is false.
 */
package com.pelbelix.custombeam;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import seekbar.SeekBarPreference;

final class BatteryFadeChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsPresenter presenter;

	private final SeekBarPreference switchPref;
	private final CheckBoxPreference batteryPref;

	BatteryFadeChangeListener(SettingsPresenter presenter, SeekBarPreference switchPref, CheckBoxPreference batteryPref) {
		this.presenter = presenter;
		this.switchPref = switchPref;
		this.batteryPref = batteryPref;
	}

	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// newValue is the pending value, not yet stored, so it is read here instead of the
		// preference; a non-Boolean value would throw.
		switchPref.setEnabled(batteryPref.isChecked() && !(Boolean) newValue);
		return true;
	}
}
