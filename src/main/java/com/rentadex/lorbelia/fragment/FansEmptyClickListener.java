/*
 * Restarts the follower list when the empty view's error image is clicked: it shows the loading
 * state and requests page 0 with the fragment's page size.
 */
package com.rentadex.lorbelia.fragment;

import android.view.View;

class FansEmptyClickListener implements View.OnClickListener {

  private final UserFansFragment fragment;

  FansEmptyClickListener(UserFansFragment userFansFragment) {
    fragment = userFansFragment;
  }

  @Override
  public void onClick(View v) {
    fragment.emptyView.showLoading();
    fragment.pageIndex = 0;
    fragment.presenter.sendFollowerListRequest(fragment.pageIndex, fragment.pageSize);
  }
}
