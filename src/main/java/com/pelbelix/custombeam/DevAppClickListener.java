/*
 * Opens a store search for the developer's other apps, using the package name minus its last
 * segment as the query.
 */
package com.pelbelix.custombeam;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class DevAppClickListener implements Preference.OnPreferenceClickListener {
	final SettingsPresenter presenter;

	DevAppClickListener(SettingsPresenter presenter) {
		this.presenter = presenter;
	}

	public final boolean onPreferenceClick(Preference preference) {
		String packageName = presenter.activity.getPackageName();
		// com.pelbelix.custombeam gives com.pelbelix; a name without a dot makes substring throw.
		String maker = packageName.substring(0, packageName.lastIndexOf('.'));
		presenter.host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + maker)));
		return true;
	}
}
