/*
 * Wraps a TypedArray so that attribute reads accept a negative index, which means the attribute is
 * absent, and fall back to the given default without touching the array.
 */
package com.rentadex.lorbelia.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class TypedArrayWrapper {
    private TypedArray typedArray;

    public TypedArrayWrapper(TypedArray array) {
        this.typedArray = array;
    }

    /**
     * Each getter follows the same rule: a negative index returns the default, so getInt(-1, 7)
     * gives 7; otherwise the wrapped array answers.
     */
    public boolean getBoolean(int index, boolean value) {
        if (index >= 0) {
            return typedArray.getBoolean(index, value);
        }
        return value;
    }

    public int getInt(int index, int value) {
        if (index >= 0) {
            return typedArray.getInt(index, value);
        }
        return value;
    }

    public int getColor(int index, int value) {
        if (index >= 0) {
            return typedArray.getColor(index, value);
        }
        return value;
    }

    /**
     * hashCode and toString delegate to the wrapped array.
     */
    @Override
    public int hashCode() {
        return typedArray.hashCode();
    }

    public int getDimensionPixelOffset(int index, int value) {
        if (index >= 0) {
            return typedArray.getDimensionPixelOffset(index, value);
        }
        return value;
    }

    public int getDimensionPixelSize(int index, int value) {
        if (index >= 0) {
            return typedArray.getDimensionPixelSize(index, value);
        }
        return value;
    }

    /**
     * These getters take no default, so a negative index gives null.
     */
    public Drawable getDrawable(int index) {
        if (index >= 0) {
            return typedArray.getDrawable(index);
        }
        return null;
    }

    public CharSequence[] getTextArray(int index) {
        if (index >= 0) {
            return typedArray.getTextArray(index);
        }
        return null;
    }

    /**
     * Releases the wrapped array; every getter reads that array, so call this only after the last
     * read.
     */
    public void recycle() {
        typedArray.recycle();
    }

    @Override
    public String toString() {
        return typedArray.toString();
    }
}
