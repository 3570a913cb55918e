/*
 * Replaces the province adapter's rows with a loaded list and tells the listener about the first
 * row, which is null when the list is empty. It then checks row 0 so that row shows as selected.
 */
package com.rentadex.lorbelia.fragment;

import java.util.List;

/**
 * update province list on UI thread
 */
class ProvinceListUpdater implements Runnable {

  private final ProvinceListFragment fragment;
  final List provinces;

  ProvinceListUpdater(ProvinceListFragment provinceListFragment, List provinces) {
    fragment = provinceListFragment;
    this.provinces = provinces;
  }

  @Override
  public void run() {
    fragment.adapter.clear();
    fragment.adapter.addAll(provinces);
    fragment.adapter.notifyDataSetChanged();
    if (fragment.listener != null) {
      fragment.listener.onProvinceItemClick(fragment.getSelectedProvince());
    }
    if (fragment.adapter.getCount() > 0) {
      fragment.getListView().setItemChecked(0, true);
    }
  }
}
