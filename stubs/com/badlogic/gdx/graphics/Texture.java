// libGDX stand-in for a texture: decodes its image.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class Texture {
	public enum TextureFilter {
		Linear
	}

	public final Bitmap bitmap;

	public Texture(InputStream in) {
		bitmap = BitmapFactory.decodeStream(in);
		if (bitmap == null)
			throw new RuntimeException("Couldn't load texture");
	}

	/**
	 * Filters are ignored here, unlike libGDX, which applies them.
	 */
	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	public void dispose() {
		bitmap.recycle();
	}
}
