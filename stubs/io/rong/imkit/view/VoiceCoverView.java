// Stand-in for RongCloud IMKit's io.rong.imkit.view.VoiceCoverView (no registry serves the SDK). The stand-in conversation
// screen records no voice, so it shows none.
package io.rong.imkit.view;

import android.content.Context;
import android.view.View;

import io.rong.imkit.common.IVoiceHandler;

public class VoiceCoverView extends View {
    private IVoiceHandler mVoiceHandler;

    public VoiceCoverView(Context context) {
        super(context);
    }

    public void setVoiceHandler(IVoiceHandler voiceHandler) {
        this.mVoiceHandler = voiceHandler;
    }
}
