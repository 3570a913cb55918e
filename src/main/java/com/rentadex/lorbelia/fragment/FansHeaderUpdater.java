/*
 * Shows the outcome of a follower list load on the pull-refresh header, passing 0 to
 * showRefreshResult on success and 1 on failure; finishRefresh runs it on the UI thread.
 */
package com.rentadex.lorbelia.fragment;

class FansHeaderUpdater implements Runnable {

  private final UserFansFragment fragment;
  final boolean success;
  FansHeaderUpdater(UserFansFragment userFansFragment, boolean b) {
    fragment = userFansFragment;
    success = b;

  }

  @Override
  public void run() {
    if (success) {
      fragment.refreshHeader.showRefreshResult(0);
    } else {
      fragment.refreshHeader.showRefreshResult(1);
    }

  }
}
