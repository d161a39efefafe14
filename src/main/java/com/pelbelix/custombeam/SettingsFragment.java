/*
 * A preference fragment that satisfies PrefsHost, mapping getPreference to findPreference. It
 * hands its create and destroy callbacks to a SettingsPresenter it builds in onCreate.
 */
package com.pelbelix.custombeam;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

public final class SettingsFragment extends PreferenceFragment implements PrefsHost {
	
	SettingsPresenter presenter;
	
	@Override
	public final Preference getPreference(String key) {
		return this.findPreference(key);
	}
	
	@Override
	public final void onCreate(Bundle b) {
		super.onCreate(b);
		presenter = new SettingsPresenter(this);
		presenter.onCreate();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		presenter.onDestroy();
	}
}
