/*
 * Click handler for the clear button that empties the search dialog's keyword field by setting its
 * text to an empty string.
 */
package com.rentadex.lorbelia.widget;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final SearchDialog searchDialog;

    ClearTextClickListener(SearchDialog searchDialog) {
        this.searchDialog = searchDialog;
    }

    @Override
    public void onClick(View v) {
        searchDialog.keywordInput.setText("");
    }
}
