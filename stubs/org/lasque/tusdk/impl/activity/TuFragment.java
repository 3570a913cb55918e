// Stand-in for TuSDK's org.lasque.tusdk.impl.activity.TuFragment (no registry serves the SDK).
package org.lasque.tusdk.impl.activity;

import android.support.v4.app.Fragment;

public class TuFragment extends Fragment {
}
