/*
 * After billing setup ends, hides the activity's progress spinner; if setup succeeded and
 * premium_upgrade is owned, it stores premium and unlocks premium features, restoring an earlier
 * purchase.
 */
package com.pelbelix.custombeam;

import com.pelbelix.custombeam.billing.BillingHelper;

final class BillingSetupListener implements BillingHelper.OnSetupFinishedListener {
	final SettingsPresenter presenter;

	BillingSetupListener(SettingsPresenter presenter) {
		this.presenter = presenter;
	}

	public final void onSetupFinished(boolean success) {
		presenter.activity.setProgressBarIndeterminateVisibility(false);
		if (success && presenter.billing.isOwned("premium_upgrade")) {
			presenter.prefs.edit().putBoolean("premium", true).commit();
			presenter.enablePremiumFeatures();
		}
	}
}
