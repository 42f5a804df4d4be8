package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.emojicon.CenterAlignImageSpan;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the EaseUI kit's emoji helper (the kit is not served): the emoji codes that the
 * input offers, drawn as images wherever a text shows them.
 */
public class EaseSmileUtils {
    private static final Map<String, Integer> EMOTICONS = new LinkedHashMap<>();

    static {
        EMOTICONS.put("[):]", R.drawable.ease_smile);
        EMOTICONS.put("[:D]", R.drawable.ease_laugh);
        EMOTICONS.put("[;)]", R.drawable.ease_wink);
        EMOTICONS.put("[:(]", R.drawable.ease_sad);
    }

    /** The emoji codes with their images, in the order the input shows them. */
    public static Map<String, Integer> getEmoticons() {
        return Collections.unmodifiableMap(EMOTICONS);
    }

    /** The text with each emoji code drawn as its image, centred on the line. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        String plain = spannable.toString();
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        for (Map.Entry<String, Integer> emoticon : EMOTICONS.entrySet()) {
            String code = emoticon.getKey();
            for (int start = plain.indexOf(code); start >= 0; start = plain.indexOf(code, start + code.length())) {
                int end = start + code.length();
                if (spannable.getSpans(start, end, ImageSpan.class).length > 0) {
                    continue;
                }
                Drawable drawable = context.getResources().getDrawable(emoticon.getValue());
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new CenterAlignImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
