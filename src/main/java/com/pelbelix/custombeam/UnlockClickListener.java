/*
 * On a tap of the unlock preference, starts the purchase flow on a new thread and returns false,
 * so the click is not treated as handled.
 */
package com.pelbelix.custombeam;

import android.preference.Preference;

final class UnlockClickListener implements Preference.OnPreferenceClickListener {
	
	final SettingsPresenter presenter;
	
	UnlockClickListener(SettingsPresenter presenter) {
		this.presenter = presenter;
	}
	
	public final boolean onPreferenceClick(Preference preference) {
		new Thread(new UnlockRunnable(this)).start();
		return false;
	}
}
