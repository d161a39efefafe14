// libGDX live wallpaper backend stand-in: gives its listener the device's life and renders on the main looper.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;

import java.io.IOException;
import java.io.InputStream;

public abstract class AndroidLiveWallpaperService extends WallpaperService {

	public abstract ApplicationListener createListener();

	@Override
	public Engine onCreateEngine() {
		return new GdxEngine();
	}

	public class GdxEngine extends Engine implements Runnable {
		public ApplicationListener listener;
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
				Gdx.graphics = Gdx.files = this;
				Gdx.gl = Gdx.gl10 = new GL10();
				listener = createListener();
				listener.create();
			}
			listener.resize(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			handler.removeCallbacks(this);
			if (visible)
				handler.post(this);
		}

		/**
		 * Frames run on the main looper, each reposting itself 16 ms later while visible; libGDX
		 * instead renders on its own GL thread.
		 */
		public void run() {
			listener.render();
			if (visible)
				handler.postDelayed(this, 16);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixels, int yPixels) {
			((AndroidWallpaperListener) listener).offsetChange(xPixels);
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(this);
			if (listener != null)
				listener.dispose();
		}
	}
}
