/*
 * Starts a user search when the keyboard's search action fires. It stores the field text as the
 * dialog's keyword, and for non-empty text it sends the request and shows a loading dialog.
 */
package com.rentadex.lorbelia.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rentadex.lorbelia.utils.DialogUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchDialog searchDialog;

    SearchEditorActionListener(SearchDialog searchDialog) {
        this.searchDialog = searchDialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                searchDialog.keyword = searchDialog.keywordInput.getText().toString();
                if (!TextUtils.isEmpty(searchDialog.keyword)) {
                    // The loading dialog is created on the first search and reused afterwards; the
                    // result callbacks dismiss it.
                    if (searchDialog.loadingDialog == null) {
                        searchDialog.loadingDialog = DialogUtils.createTitleBar(searchDialog.context);
                    }
                    searchDialog.searchManager.sendSearchUserRequest(searchDialog.keyword);
                    searchDialog.loadingDialog.show();
                }
                break;
        }
        // Returns true for every action id, so the editor does not apply its default handling to
        // any action.
        return true;
    }
}
