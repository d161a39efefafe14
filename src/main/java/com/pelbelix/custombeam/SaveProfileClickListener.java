/*
 * Asks for a profile name in a dialog and, on OK, saves the current settings under that name
 * through the presenter.
 */
package com.pelbelix.custombeam;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.EditText;

final class SaveProfileClickListener implements Preference.OnPreferenceClickListener, DialogInterface.OnClickListener {
	final SettingsPresenter presenter;

	/**
	 * Replaced on each click, so onClick reads the text field of the latest dialog.
	 */
	private EditText name;

	SaveProfileClickListener(SettingsPresenter presenter) {
		this.presenter = presenter;
	}

	public final boolean onPreferenceClick(Preference preference) {
		name = new EditText(presenter.activity);
		new AlertDialog.Builder(presenter.activity)
			.setTitle("Profile name")
			.setView(name)
			.setPositiveButton(android.R.string.ok, this)
			.setNegativeButton(android.R.string.cancel, null)
			.show();
		return true;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Passed as typed; the tests expect "My/#Blue" to be saved as MyBlue and an empty name as
		// Profile N.
		presenter.saveProfile(name.getText().toString());
	}
}
