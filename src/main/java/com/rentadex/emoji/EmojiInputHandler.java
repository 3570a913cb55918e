package com.rentadex.emoji;

/**
 * A screen that takes the emoji panel's input.
 */
public interface EmojiInputHandler {

    interface EmojiInputListener extends EmojiconGridFragment.OnEmojiconClickedListener {
    }
}
