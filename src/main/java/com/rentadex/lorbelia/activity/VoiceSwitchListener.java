/*
 * Stores the voice switch's checked state under the preference key key_voice on every change,
 * writing true when checked and false when not.
 */
package com.rentadex.lorbelia.activity;

import android.widget.CompoundButton;

import com.rentadex.lorbelia.utils.PreferenceUtils;

class VoiceSwitchListener implements CompoundButton.OnCheckedChangeListener {

  final SettingActivity activity;
  
  VoiceSwitchListener(SettingActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton view, boolean code) {
    if (code) {
      PreferenceUtils.putBoolean("key_voice", true);
    } else {
      PreferenceUtils.putBoolean("key_voice", false);
    }
  }

}
