/*
 * Resets options by loading the default profile, which the tests show removes stored settings such
 * as colorA, then sets the item's summary as confirmation.
 */
package com.pelbelix.custombeam;

import android.preference.Preference;

final class ClearOptionsClickListener implements Preference.OnPreferenceClickListener {
	final SettingsPresenter presenter;

	private final Preference clearOptions;

	ClearOptionsClickListener(SettingsPresenter presenter, Preference clearOptions) {
		this.presenter = presenter;
		this.clearOptions = clearOptions;
	}

	public final boolean onPreferenceClick(Preference preference) {
		presenter.loadProfile("default");
		clearOptions.setSummary("Options cleared");
		return true;
	}
}
