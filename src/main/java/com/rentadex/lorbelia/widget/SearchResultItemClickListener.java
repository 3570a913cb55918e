/*
 * Opens the profile screen for the tapped search result, passing its user id as text along with
 * the full user record.
 */
package com.rentadex.lorbelia.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.rentadex.lorbelia.utils.JumpUtil;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDialog searchDialog;

    SearchResultItemClickListener(SearchDialog searchDialog) {
        this.searchDialog = searchDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the dialog's users list directly, and the dialog's context must be
        // an Activity for the cast to succeed.
        JumpUtil.openUserProfile((Activity) searchDialog.context, searchDialog.users.get(position).getUserBaseInfo().getUserId() + "", searchDialog.users.get(position));
    }
}
