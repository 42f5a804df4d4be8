/*
 * ImageSpan that draws its drawable centred vertically on the text line rather than sitting on the
 * baseline.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {
	public CenterAlignImageSpan(Drawable d) {
		super(d);
	}

	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, @NonNull Paint paint) {
		Drawable b = getDrawable();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Centres on the midpoint of ascent and descent around baseline y, then subtracts half of
		// getBounds().bottom. For example, y=100, ascent -30 and descent 10 give 90, and a bottom
		// of 40 moves the drawable to 70.
		int transY = (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;

		canvas.save();
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}
}
