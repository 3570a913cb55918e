/*
 * Deferred task that applies a checked state, fixed when the task is built, to a switch button
 * when it runs.
 */
package com.rentadex.lorbelia.widget;

class SwitchCheckRunnable implements Runnable {
    final UISwitchButton switchButton;
    final boolean checked;

    SwitchCheckRunnable(UISwitchButton switchButton, boolean checked) {
        this.switchButton = switchButton;
        this.checked = checked;
    }

    @Override
    public void run() {
        switchButton.setChecked(checked);
    }
}
