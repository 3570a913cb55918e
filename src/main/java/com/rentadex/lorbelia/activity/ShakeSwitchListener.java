/*
 * Stores the shake switch's checked state under the preference key key_shake on every change,
 * writing true when checked and false when not.
 */
package com.rentadex.lorbelia.activity;

import android.widget.CompoundButton;

import com.rentadex.lorbelia.utils.PreferenceUtils;

class ShakeSwitchListener implements CompoundButton.OnCheckedChangeListener {

  final SettingActivity activity;
  
  ShakeSwitchListener(SettingActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton view, boolean code) {
    if (code) {
      PreferenceUtils.putBoolean("key_shake", true);
    } else {
      PreferenceUtils.putBoolean("key_shake", false);
    }
  }

}
