// libGDX live wallpaper backend stand-in: gives its listener the device's life and renders on the main looper.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.c;
import com.badlogic.gdx.p;

import java.io.IOException;
import java.io.InputStream;

public abstract class AndroidLiveWallpaperService extends WallpaperService {

	public abstract c_2 createListener();

	@Override
	public Engine onCreateEngine() {
		return new GdxEngine();
	}

	public class GdxEngine extends Engine implements Runnable {
		public c_2 listener;
		int width, height;
		boolean visible;
		final Handler handler = new Handler(Looper.getMainLooper());

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public InputStream internal(String path) {
			try {
				return getAssets().open(path);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			this.width = width;
			this.height = height;
			if (listener == null) {
				g.b = g.e = this;
				g.g = g.h = new c();
				listener = createListener();
				listener.a();
			}
			listener.a(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			handler.removeCallbacks(this);
			if (visible)
				handler.post(this);
		}

		public void run() {
			listener.b();
			if (visible)
				handler.postDelayed(this, 16);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixels, int yPixels) {
			((p) listener).a(xPixels);
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(this);
			if (listener != null)
				listener.c();
		}
	}
}
