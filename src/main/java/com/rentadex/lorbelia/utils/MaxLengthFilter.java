/*
 * Constructor hands the EditText and limit unchanged to LengthInputFilter's constructor.
 */
package com.rentadex.lorbelia.utils;

import android.widget.EditText;

/**
 * Another name of LengthInputFilter.
 */
public class MaxLengthFilter extends LengthInputFilter {

    public MaxLengthFilter(EditText editText, int maxLength) {
        super(editText, maxLength);
    }
}
