package com.rentadex.emoji;

/**
 * A screen that hosts the emoji panel.
 */
public interface EmojiPanelHost {

    interface EmojiInputListener extends EmojiconGridFragment.OnEmojiconClickedListener {
    }
}
