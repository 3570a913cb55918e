/*
 * Handles taps in a story's reply list: tapping your own reply opens the comment menu for it, and
 * tapping someone else's reply makes the input a reply to that user.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import android.widget.AdapterView;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final StoryProfileActivity activity;

    ReplyItemClickListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the header, so positions run one ahead of reply indexes; position 3 maps to
        // replyList index 2.
        if (position < 1)
            return;
        int i = position - 1;
        // An index equal to the list size is the row after the last reply, which has no reply
        // behind it.
        if (i == this.activity.replyList.size())
            return;
        // replyToId is set in both branches; whether it equals the signed-in user's id chooses
        // between the menu and the reply prompt.
        this.activity.replyToId = this.activity.replyList.get(i).getUserInfo().getUserId();
        if (this.activity.replyToId == AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId()) {
            this.activity.selectedReply = this.activity.replyList.get(i);
            this.activity.pendingCount = i;
            this.activity.getCommentMenu().show();
        } else {
            this.activity.draftText = this.activity.getString(R.string.story_reply_hint, new Object[]{this.activity.replyList.get(i).getUserInfo().getNickName()});
            this.activity.inputEdit.setHint(this.activity.draftText);
            this.activity.inputEdit.requestFocus();
            this.activity.inputMethodManager.showSoftInput(this.activity.inputEdit, InputMethodManager.SHOW_FORCED);
            this.activity.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
