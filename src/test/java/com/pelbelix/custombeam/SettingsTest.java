package com.pelbelix.custombeam;

import static org.junit.Assert.*;

import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void opensWithPremiumItemsLocked() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		for (String key : new String[] { "shapes", "quantity", "battery", "battery_switch", "save_profile", "load_profile" })
			assertFalse(key, fragment.findPreference(key).isEnabled());
		assertTrue(fragment.findPreference("unlock").isEnabled());
	}
}
