/*
 * Calls startPurchase on the presenter reached through its listener, from the thread that runs it.
 */
package com.pelbelix.custombeam;

final class UnlockRunnable implements Runnable {
	
	final UnlockClickListener listener;
	
	UnlockRunnable(UnlockClickListener listener) {
		this.listener = listener;
	}
	
	public final void run() {
		listener.presenter.startPurchase();
	}
}
