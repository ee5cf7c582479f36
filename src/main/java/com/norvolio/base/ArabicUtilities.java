package com.norvolio.base;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Joins Arabic letters into their contextual forms (isolated, initial, medial, final), since the
 * fonts draw each character as it comes. The platform's ICU does the shaping.
 */
public class ArabicUtilities
{
    private static final ArabicShaping SHAPER = new ArabicShaping(ArabicShaping.LETTERS_SHAPE);

    // Text without Arabic letters comes back unchanged
    public static String reshape(String text) {
        try {
            return SHAPER.shape(text);
        } catch (ArabicShapingException e) {
            return text;
        }
    }
}
