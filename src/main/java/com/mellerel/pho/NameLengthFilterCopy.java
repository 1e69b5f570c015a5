/*
 * Android calls filter on each edit and uses its result in place of the inserted text: null keeps
 * the insertion, an empty string drops it, and a prefix shortens it.
 */
package com.mellerel.pho;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits the text to 25 chars without splitting a surrogate pair.
 */
class NameLengthFilterCopy implements InputFilter {

    public NameLengthFilterCopy(Context context){

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
        // Counts the chars that remain after the replaced span leaves dest; e.g. dest of 25 with
        // nothing selected gives keep = 0, so any insertion is rejected.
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
            // Moving cut back one keeps a high surrogate from being kept without its low half; if
            // that leaves nothing between start and cut, the empty string is returned instead.
            result = Character.isHighSurrogate(source.charAt(cut - 1)) && --cut == start ? ""
                    : source.subSequence(start, cut);
        }

        return result;
    }

}
