// Stand-in for TuSDK's org.lasque.tusdk.core.gpuimage.extend.FilterManager (no registry serves the SDK).
package org.lasque.tusdk.core.gpuimage.extend;

public class FilterManager {

    public interface FilterManagerDelegate {
        void onFilterManagerInited(FilterManager manager);
    }
}
