/*
 * Holds one emoji as its UTF-16 characters, built from a code point.
 */
package com.rentadex.emoji.data;

/**
 * One emoji of the panel: its characters.
 */
public class Emojicon {

    private String emoji;

    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emojicon = new Emojicon();
        // A code point above 0xFFFF becomes two chars, a surrogate pair.
        emojicon.emoji = new String(Character.toChars(codePoint));
        return emojicon;
    }

    public String getEmoji() {
        return emoji;
    }
}
