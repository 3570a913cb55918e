/*
 * Hides the fans list's over-scroll header; finishRefresh posts this 800 ms after showing the
 * refresh result.
 */
package com.rentadex.lorbelia.fragment;

class ListScrollToTopTask implements Runnable {

  private final UserFansFragment fragment;

  ListScrollToTopTask(UserFansFragment userFansFragment) {
    fragment = userFansFragment;
  }

  @Override
  public void run() {
    fragment.listView.hideOverScrollHeader();
  }
}
