package com.rentadex.lorbelia.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the dialog's keyword in step with the input and shows the clear button only while there
 * is text to clear.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchDialog searchDialog;

    SearchTextWatcher(SearchDialog searchDialog) {
        this.searchDialog = searchDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        searchDialog.keyword = s.toString();
        searchDialog.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
