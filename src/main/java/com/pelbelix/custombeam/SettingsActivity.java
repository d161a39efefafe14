/*
 * Requests the title-bar progress spinner, which must come before any content, then fills the
 * screen with a SettingsFragment.
 */
package com.pelbelix.custombeam;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public final class SettingsActivity extends Activity {

	@Override
	protected final void onCreate(Bundle b) {
		super.onCreate(b);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
	}
}
