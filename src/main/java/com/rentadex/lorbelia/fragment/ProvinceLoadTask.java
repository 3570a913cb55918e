package com.rentadex.lorbelia.fragment;

import android.content.Context;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.AreaDataProto.ProvinceInfo;

import java.util.List;

/**
 * Runs on a background thread: it reads provinces from the local database and hands them to the
 * fragment.
 */
class ProvinceLoadTask implements Runnable {

  private final ProvinceListFragment fragment;

  ProvinceLoadTask(ProvinceListFragment provinceListFragment) {
    fragment = provinceListFragment;
  }

  @Override
  public void run() {
    List<ProvinceInfo> provinces = CommonDatabaseHelper.getInstance().getProvinces();
    // "hot city" entry at the top of the list
    ProvinceInfo.Builder builder = ProvinceInfo.newBuilder();
    builder.setProvinceId(-1000);
    // getString needs a context; the fragment may already be detached when the task runs.
    Context context = fragment.getActivity();
    if (context == null) {
      return;
    }
    builder.setProvinceName(context.getString(R.string.hot_city));
    // Inserted at index 0, so getSelectedProvince returns this entry after every load.
    provinces.add(0, builder.build());
    fragment.showProvinces(provinces);
  }
}
