/*
 * Shows the clicked preference's title and summary in a dialog on the presenter's activity, with
 * an OK button that only closes it; returning true marks the click handled.
 */
package com.pelbelix.custombeam;

import android.app.AlertDialog;
import android.preference.Preference;

final class AboutClickListener implements Preference.OnPreferenceClickListener {
	final SettingsPresenter presenter;

	AboutClickListener(SettingsPresenter presenter) {
		this.presenter = presenter;
	}

	public final boolean onPreferenceClick(Preference preference) {
		new AlertDialog.Builder(presenter.activity)
			.setTitle(preference.getTitle())
			.setMessage(preference.getSummary())
			.setPositiveButton(android.R.string.ok, null)
			.show();
		return true;
	}
}
