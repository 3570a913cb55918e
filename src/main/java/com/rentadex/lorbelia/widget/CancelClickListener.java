/*
 * Click handler for the cancel button that dismisses the search dialog it was built with.
 */
package com.rentadex.lorbelia.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SearchDialog searchDialog;

    CancelClickListener(SearchDialog searchDialog) {
        this.searchDialog = searchDialog;
    }

    @Override
    public void onClick(View v) {
        searchDialog.dismiss();
    }
}
