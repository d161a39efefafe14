/*
 * Smoke run of the app as a user meets it: it starts the activity the launcher entry points to,
 * saves the rendered settings screen to target/settings.png, prints each top-level item with
 * (locked) when disabled, then runs the wallpaper for a second and prints the shape count and both
 * background colours.
 */
package com.pelbelix.custombeam;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceScreen;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes the Canvas draw real pixels, so the PNG shows the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ActivityInfo launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).resolveActivityInfo(context.getPackageManager(), 0);
		// targetActivity is set only for an activity-alias, so the launcher entry must be an
		// alias; asSubclass fails unless it targets a SettingsActivity.
		SettingsActivity activity = Robolectric.buildActivity(Class.forName(launcher.targetActivity).asSubclass(SettingsActivity.class)).setup().get();
		View window = activity.getWindow().getDecorView();
		// setup() has laid the window out, so its size is non-zero; a zero size would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/settings.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		PreferenceScreen screen = ((SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content)).getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++)
			System.out.println(screen.getPreference(i).getTitle() + (screen.getPreference(i).isEnabled() ? "" : " (locked)"));

		AndroidLiveWallpaperService.GdxEngine engine = (AndroidLiveWallpaperService.GdxEngine) Robolectric.setupService(BeamWallpaperService.class).onCreateEngine();
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		engine.onVisibilityChanged(true);
		// One second of looper time is about 60 frames of 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		float[] vertices = ((com.badlogic.gdx.graphics.Mesh) WallpaperTest.field(engine.listener, "mesh")).vertices;
		System.out.println("Shapes drawn in the last frame: " + ((com.badlogic.gdx.graphics.g2d.SpriteBatch) WallpaperTest.field(engine.listener, "batch")).draws.size());
		// Indexes 2 and 5 are the colour floats of the first two vertices, holding ABGR bits;
		// reversing the bytes gives RGBA and >>> 8 drops alpha, so bits xx1E140A print as 0A141E.
		System.out.printf("Background colours: A #%06X, B #%06X%n", Integer.reverseBytes(Float.floatToRawIntBits(vertices[2])) >>> 8, Integer.reverseBytes(Float.floatToRawIntBits(vertices[5])) >>> 8);
	}
}
