// Stand-in for TuSDK's org.lasque.tusdk.impl.components.TuEditMultipleComponentOption (no registry serves the SDK). The stand-in
// editor changes nothing, so its options are accepted and dropped.
package org.lasque.tusdk.impl.components;

public class TuEditMultipleComponentOption {
    /**
     * Every step's getter hands back this one object, while TuSDK gives each editing step its own
     * option class.
     */
    private final EditOption option = new EditOption();

    public EditOption editMultipleOption() {
        return option;
    }

    public EditOption editAdjustOption() {
        return option;
    }

    public EditOption editApertureOption() {
        return option;
    }

    public EditOption editCuterOption() {
        return option;
    }

    public EditOption editFilterOption() {
        return option;
    }

    public EditOption editStickerOption() {
        return option;
    }

    public EditOption editSharpnessOption() {
        return option;
    }

    public EditOption editSkinOption() {
        return option;
    }

    public EditOption editVignetteOption() {
        return option;
    }

    public static class EditOption {

        public void setLimitForScreen(boolean limit) {
        }

        public void setOutputCompress(int compress) {
        }
    }
}
