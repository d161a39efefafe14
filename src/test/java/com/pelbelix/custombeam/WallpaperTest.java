/*
 * Robolectric tests that run the wallpaper engine, which renders on the main looper every 16 ms,
 * and read BeamWallpaper's private fields by reflection to check background colours, rotation,
 * sprites, shape motion, battery recolouring and disposal. setUp stores the colours; each test
 * adds its own settings before start() makes the engine and runs three frames.
 */
package com.pelbelix.custombeam;

import static com.badlogic.gdx.graphics.Color.toFloatBits;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	BeamWallpaperService service;
	SharedPreferences prefs;
	AndroidLiveWallpaperService.GdxEngine engine;

	@Before
	public void setUp() {
		service = Robolectric.setupService(BeamWallpaperService.class);
		prefs = PreferenceManager.getDefaultSharedPreferences(service);
		// 0xFF0A141E is RGB 10, 20, 30 and 0xFF28323C is 40, 50, 60, the values later asserts
		// expect; colorA_battery is pure red.
		prefs.edit().putInt("colorA", 0xFF0A141E).putInt("colorB", 0xFF28323C).putInt("colorA_battery", 0xFFFF0000).commit();
	}

	void start() {
		engine = (AndroidLiveWallpaperService.GdxEngine) service.onCreateEngine();
		// The first surface change builds the wallpaper; shapes wrap around this 1080-wide screen.
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		engine.onVisibilityChanged(true);
		frames(3);
	}

	void frames(int n) {
		// Idling 16 × n ms of looper time runs about n frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16 * n));
	}

	static Object field(Object wallpaper, String name) throws Exception {
		java.lang.reflect.Field f = BeamWallpaper.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(wallpaper);
	}

	Object field(String name) throws Exception {
		return field(engine.listener, name);
	}

	float colorA() throws Exception {
		// Vertex colour floats sit at index 2 for the first vertex and 5 for the second.
		return ((Mesh) field("mesh")).vertices[2];
	}

	List<float[]> draws() throws Exception {
		return ((SpriteBatch) field("batch")).draws;
	}

	void battery(int level) {
		// Sends the level out of a scale of 100 and runs one frame so the change is drawn.
		service.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100));
		frames(1);
	}

	@Test
	public void drawsBackgroundAndMovingShapes() throws Exception {
		prefs.edit().putInt("colorC", 0x80FF8040).putInt("quantity", 7).putInt("bgAngle", 30).commit();
		start();
		Mesh mesh = (Mesh) field("mesh");
		assertEquals(toFloatBits(10, 20, 30, 255), mesh.vertices[2], 0);
		assertEquals(toFloatBits(40, 50, 60, 255), mesh.vertices[5], 0);
		// bgAngle 30 must appear as a rotation about z among this frame's GL calls.
		assertTrue(Gdx.gl10.calls.contains("glRotatef[30.0, 0.0, 0.0, 1.0]"));
		assertEquals(7, draws().size());
		for (float[] draw : draws())
			assertEquals(toFloatBits(255, 128, 64, 128), draw[7], 0);
		List<Shape> shapes = (List<Shape>) field("shapes");
		Shape moving = shapes.get(0), wrapping = shapes.get(1);
		moving.x = moving.y = 500;
		wrapping.x = 1081;
		frames(1);
		// With bgAngle 30 shapes step at 60 degrees: from 500, x grows by cos 60° × speed, half
		// the speed, and y by sin 60° × speed.
		assertEquals(500 + Math.cos(Math.toRadians(60)) * moving.speed, moving.x, 1e-3);
		assertEquals(500 + Math.sin(Math.toRadians(60)) * moving.speed, moving.y, 1e-3);
		// A shape past the right edge 1080 wraps to -size, just off the left edge.
		assertEquals(-wrapping.size, wrapping.x, 0);
	}

	@Test
	public void liveSettingReachesWallpaper() throws Exception {
		start();
		prefs.edit().putInt("colorA", 0xFF00FF00).putInt("quantity", 5).commit();
		frames(1);
		assertEquals(toFloatBits(0, 255, 0, 255), colorA(), 0);
		assertEquals(5, draws().size());
	}

	@Test
	public void batteryLevelRecolours() throws Exception {
		prefs.edit().putBoolean("battery", true).putBoolean("battery_fade", false).commit();
		start();
		battery(10);
		// At 10% the battery red replaces colorA; at 50% colorA returns.
		assertEquals(toFloatBits(255, 0, 0, 255), colorA(), 0);
		battery(50);
		assertEquals(toFloatBits(10, 20, 30, 255), colorA(), 0);
		prefs.edit().putBoolean("battery_fade", true).commit();
		battery(50);
		// With fade at 50% the colour is the midpoint of red and colorA: (255+10)/2 = 132.5 shown
		// as 132, 20/2 = 10, 30/2 = 15.
		assertEquals(toFloatBits(132, 10, 15, 255), colorA(), 0);
	}

	@Test
	public void homeScreenOffsetKeepsBatteryColours() throws Exception {
		prefs.edit().putBoolean("battery", true).putBoolean("battery_fade", false).commit();
		start();
		battery(50);
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -540, 0);
		// A home-screen scroll must leave the battery-driven colour unchanged.
		assertEquals(toFloatBits(10, 20, 30, 255), colorA(), 0);
	}

	@Test
	public void destroyFreesTexturesAndBattery() throws Exception {
		prefs.edit().putBoolean("battery", true).putBoolean("battery_fade", false).commit();
		start();
		engine.onDestroy();
		assertTrue(((Texture) field("circleTexture")).bitmap.isRecycled());
		assertTrue(((Texture) field("barTexture")).bitmap.isRecycled());
		battery(10);
		// After destroy a battery change must not refill the mesh, whose vertices dispose nulled.
		assertNull(((Mesh) field("mesh")).vertices);
	}
}
