// Stand-in for TuSDK's org.lasque.tusdk.impl.components.base.TuSdkComponent (no registry serves the SDK).
package org.lasque.tusdk.impl.components.base;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

public abstract class TuSdkComponent {

    public interface TuSdkComponentDelegate {
        void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment);
    }
}
