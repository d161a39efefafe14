/*
 * Writes a chosen battery preset by passing the change to a new PresetChangeListener with the
 * suffix _battery, so colorA_battery, colorB_battery and colorC_battery are set.
 */
package com.pelbelix.custombeam;

import android.preference.Preference;

final class BatteryPresetChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsPresenter presenter;

	BatteryPresetChangeListener(SettingsPresenter presenter) {
		this.presenter = presenter;
	}

	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		return new PresetChangeListener(presenter, presenter.host.getResources(), "_battery").onPreferenceChange(preference, newValue);
	}
}
