package com.rentadex.lorbelia.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Wraps a TypedArray so that a negative attribute index returns the given default, or null,
 * without reading the array.
 */
public class TypedArrayWrapper {
    private TypedArray typedArray;

    public TypedArrayWrapper(TypedArray array) {
        this.typedArray = array;
    }

    public boolean getBoolean(int R$Attr, boolean value) {
        if (R$Attr >= 0) {
            return typedArray.getBoolean(R$Attr, value);
        }
        return value;
    }

    public int getInt(int R$Attr, int value) {
        if (R$Attr >= 0) {
            return typedArray.getInt(R$Attr, value);
        }
        return value;
    }

    public int getColor(int R$Attr, int value) {
        if (R$Attr >= 0) {
            return typedArray.getColor(R$Attr, value);
        }
        return value;
    }

    @Override
    public int hashCode() {
        // Delegates to the wrapped array, so wrappers of the same array hash alike.
        return typedArray.hashCode();
    }

    public int getDimensionPixelOffset(int R$Attr, int value) {
        if (R$Attr >= 0) {
            return typedArray.getDimensionPixelOffset(R$Attr, value);
        }
        return value;
    }

    public int getDimensionPixelSize(int R$Attr, int value) {
        if (R$Attr >= 0) {
            return typedArray.getDimensionPixelSize(R$Attr, value);
        }
        return value;
    }

    public Drawable getDrawable(int R$Attr) {
        if (R$Attr >= 0) {
            return typedArray.getDrawable(R$Attr);
        }
        return null;
    }

    public CharSequence[] getTextArray(int R$Attr) {
        if (R$Attr >= 0) {
            return typedArray.getTextArray(R$Attr);
        }
        return null;
    }

    public void recycle() {
        // The array goes back to its pool; neither it nor this wrapper may be read afterwards.
        typedArray.recycle();
    }

    @Override
    public String toString() {
        return typedArray.toString();
    }
}
