package com.pelbelix.custombeam;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class RateClickListener implements Preference.OnPreferenceClickListener {
	final SettingsPresenter presenter;

	private final String packageName;

	RateClickListener(SettingsPresenter presenter, String packageName) {
		this.presenter = presenter;
		this.packageName = packageName;
	}

	public final boolean onPreferenceClick(Preference preference) {
		// Opens the store page for this package. If no activity handles market: URIs,
		// startActivity throws ActivityNotFoundException.
		presenter.host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		return true;
	}
}
