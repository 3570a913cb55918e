/*
 * Writes the fragment's users list to the database as the cached fans list that setupList and
 * onResume read back.
 */
package com.rentadex.lorbelia.fragment;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

class SaveUsersTask implements Runnable {
  private final UserFansFragment fragment;

  SaveUsersTask(UserFansFragment userFansFragment) {
    fragment = userFansFragment;
  }

  @Override
  public void run() {
    CommonDatabaseHelper.getInstance().saveMyFansList(fragment.users);
  }
}
