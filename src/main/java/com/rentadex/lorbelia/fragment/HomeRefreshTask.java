/*
 * Writes the fragment's recommendation list to the database, reading the field when the task runs
 * rather than when it was created.
 */
package com.rentadex.lorbelia.fragment;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

/**
 * 保存推荐
 */
class HomeRefreshTask implements Runnable {
    final HomeServiceFragment outerFragment;

    HomeRefreshTask(HomeServiceFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void run() {
        CommonDatabaseHelper.getInstance().saveServiceFaqList(outerFragment.recommendations);
    }
}
