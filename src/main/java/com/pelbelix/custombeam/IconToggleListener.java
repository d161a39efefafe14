/*
 * Hides or shows the app's launcher entry, the component named package name plus .Launcher: true
 * disables it, false enables it, and DONT_KILL_APP keeps the app running.
 */
package com.pelbelix.custombeam;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.preference.Preference;

final class IconToggleListener implements Preference.OnPreferenceChangeListener {
	final SettingsPresenter presenter;

	IconToggleListener(SettingsPresenter presenter) {
		this.presenter = presenter;
	}

	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// newValue is the pending checkbox state, so it is used before the preference stores it.
		presenter.activity.getPackageManager().setComponentEnabledSetting(
			new ComponentName(presenter.activity, presenter.activity.getPackageName() + ".Launcher"),
			(Boolean) newValue ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
			PackageManager.DONT_KILL_APP);
		return true;
	}
}
