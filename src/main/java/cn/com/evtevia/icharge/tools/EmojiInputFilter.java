package cn.com.evtevia.icharge.tools;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji from typed or pasted text.
 */
public class EmojiInputFilter {

    public static InputFilter getInputFilterProhibitEmoji() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean dropped = false;
                int i = start;
                while (i < end) {
                    int cp = Character.codePointAt(source, i);
                    int len = Character.charCount(cp);
                    if (isEmoji(cp)) {
                        dropped = true;
                    } else {
                        kept.append(source, i, i + len);
                    }
                    i += len;
                }
                // null keeps the input unchanged.
                return dropped ? kept.toString() : null;
            }
        };
    }

    // Code points outside the basic plane (most emoji), the symbol and dingbat blocks, and the
    // joiners and selectors that build emoji sequences.
    private static boolean isEmoji(int cp) {
        return cp > 0xFFFF
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0x200D
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x20E3;
    }
}
