/*
 * A narrow view of a preference screen that SettingsPresenter works through instead of a concrete
 * fragment.
 */
package com.pelbelix.custombeam;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.preference.Preference;

public interface PrefsHost {
	Preference getPreference(String key);
	void addPreferencesFromResource(int rid);
	Activity getActivity();
	Resources getResources();
	void startActivity(Intent intent);
}
