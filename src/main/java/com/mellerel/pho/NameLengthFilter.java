/*
 * Android calls filter on each edit; it returns null to accept the inserted text as is, an empty
 * string to reject it, or a shortened prefix of it.
 */
package com.mellerel.pho;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits the text to 25 chars without splitting a surrogate pair.
 */
class NameLengthFilter implements InputFilter {

    public NameLengthFilter(Context context){

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
        // Room left is 25 minus the text that survives the edit, that is dest length minus the
        // replaced span; e.g. 23 chars in dest with 1 being replaced gives keep = 3.
        int keep = 25 - (dest.length() - (dend - dstart));
        CharSequence result;

        if (keep <= 0){
            result = "";
        }
        else if (keep >= end - start) {
            result = null;
        }
        else {
            int cut = keep + start;
            // If the last kept char is a high surrogate, the cut moves back one so the pair stays
            // whole; e.g. keep = 1 landing on an emoji moves cut back to start, and the result is
            // empty.
            result = Character.isHighSurrogate(source.charAt(cut - 1)) && --cut == start ? ""
                    : source.subSequence(start, cut);
        }

        return result;
    }

}
