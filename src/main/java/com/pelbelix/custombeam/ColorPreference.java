/*
 * Text preference that persists a colour as an int: typed text is parsed to ARGB and stored, and
 * shown back as hex.
 */
package com.pelbelix.custombeam;

import android.content.Context;
import android.graphics.Color;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

@SuppressWarnings("deprecation")
public final class ColorPreference extends EditTextPreference {

	public ColorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final String getText() {
		// Alpha comes first, e.g. 0xFF112233 shows as #FF112233; an unset value shows #00000000.
		return String.format("#%08X", getPersistedInt(0));
	}

	@Override
	public final void setText(String text) {
		try {
			// Unparseable text such as blue-ish is dropped and the old int kept.
			persistInt(Color.parseColor(text));
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	protected final void onSetInitialValue(boolean restore, Object defaultValue) {
		if (!restore)
			setText((String) defaultValue);
	}
}
