/*
 * Loads the chosen profile through the presenter and returns false so the list preference does not
 * store the chosen value itself.
 */
package com.pelbelix.custombeam;

import android.preference.Preference;

final class LoadProfileChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsPresenter presenter;

	LoadProfileChangeListener(SettingsPresenter presenter) {
		this.presenter = presenter;
	}

	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		presenter.loadProfile((String) newValue);
		return false;
	}
}
