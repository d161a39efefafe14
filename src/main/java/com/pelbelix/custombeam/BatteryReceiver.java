/*
 * Turns each battery-changed broadcast into level divided by scale, or -1 when either extra is
 * missing or invalid, and hands it to the wallpaper.
 */
package com.pelbelix.custombeam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryReceiver extends BroadcastReceiver {
	final BeamWallpaper wallpaper;
	
	BatteryReceiver(BeamWallpaper wallpaper) {
		this.wallpaper = wallpaper;
	}
	
	@Override
	public final void onReceive(Context ctx, Intent intent) {
		int level = intent.getIntExtra("level", -1);
		int scale = intent.getIntExtra("scale", -1);
		float percent = -1;
		if (level >= 0 && scale > 0)
			percent = (float) level / scale;
		wallpaper.updateBattery(percent);
	}
}
