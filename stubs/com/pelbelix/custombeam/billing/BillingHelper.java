// Google Play billing stand-in: setup succeeds and the store answers unpaid unless a test sets paid.
package com.pelbelix.custombeam.billing;

import android.app.Activity;
import android.content.Context;

public class BillingHelper {
	public static boolean paid;
	private Context context;

	public interface OnSetupFinishedListener {
		void onSetupFinished(boolean success);
	}

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(boolean success, String sku);
	}

	public BillingHelper(Context context, String key) {
		this.context = context;
	}

	public void startSetup(OnSetupFinishedListener listener) {
		checkNotDisposed();
		listener.onSetupFinished(true);
	}

	public boolean isOwned(String sku) {
		checkNotDisposed();
		return paid;
	}

	public void launchPurchaseFlow(Activity activity, String sku, String type, OnPurchaseFinishedListener listener, String payload) {
		checkNotDisposed();
		listener.onPurchaseFinished(paid, sku);
	}

	public void dispose() {
		context = null;
	}

	private void checkNotDisposed() {
		if (context == null)
			throw new IllegalStateException("BillingHelper was disposed");
	}
}
