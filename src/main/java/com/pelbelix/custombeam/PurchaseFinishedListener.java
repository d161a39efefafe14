/*
 * When premium_upgrade is bought, run() is posted to the UI thread to store premium and unlock
 * premium features; failures and other products are ignored.
 */
package com.pelbelix.custombeam;

import com.pelbelix.custombeam.billing.BillingHelper;

final class PurchaseFinishedListener implements BillingHelper.OnPurchaseFinishedListener, Runnable {
	final SettingsPresenter presenter;

	PurchaseFinishedListener(SettingsPresenter presenter) {
		this.presenter = presenter;
	}

	public final void onPurchaseFinished(boolean success, String sku) {
		if (success && sku.equals("premium_upgrade"))
			presenter.activity.runOnUiThread(this);
	}

	public final void run() {
		presenter.prefs.edit().putBoolean("premium", true).commit();
		presenter.enablePremiumFeatures();
	}
}
