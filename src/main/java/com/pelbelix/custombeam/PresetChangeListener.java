/*
 * Turns a preset index into three colours: the same index picks entries from the presetA, presetB
 * and presetC arrays, each parsed and stored under colorA, colorB or colorC plus the suffix, in
 * one commit.
 */
package com.pelbelix.custombeam;

import android.content.res.Resources;
import android.graphics.Color;
import android.preference.Preference;

final class PresetChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsPresenter presenter;

	private final Resources res;
	private final String suffix;

	PresetChangeListener(SettingsPresenter presenter, Resources res) {
		this(presenter, res, "");
	}

	PresetChangeListener(SettingsPresenter presenter, Resources res, String suffix) {
		this.presenter = presenter;
		this.res = res;
		this.suffix = suffix;
	}

	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// newValue is a decimal string; "1" picks index 1, which the tests expect to give colorA
		// 0xFFFF6000.
		int i = Integer.parseInt((String) newValue);
		presenter.prefs.edit()
			.putInt("colorA" + suffix, Color.parseColor(res.getStringArray(R.array.presetA)[i]))
			.putInt("colorB" + suffix, Color.parseColor(res.getStringArray(R.array.presetB)[i]))
			.putInt("colorC" + suffix, Color.parseColor(res.getStringArray(R.array.presetC)[i]))
			.commit();
		return true;
	}
}
