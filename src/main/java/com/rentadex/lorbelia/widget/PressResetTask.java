/*
 * Ends a pending press on an AbsListView row. It clears the touch mode and the pressed state of
 * the row and the list, runs the pending click unless the list's data changed in the meantime, and
 * then clears the list's reference to this task.
 */
package com.rentadex.lorbelia.widget;

import android.view.View;

class PressResetTask implements Runnable {
    final AbsListView.PerformClick pendingAction;
    final AbsListView listView;
    final View pressedView;

    PressResetTask(AbsListView listView, View pressedView, AbsListView.PerformClick pendingAction) {
        this.listView = listView;
        this.pressedView = pressedView;
        this.pendingAction = pendingAction;
    }

    public void run() {
        this.listView.touchMode = -1;
        this.pressedView.setPressed(false);
        this.listView.setPressed(false);
        if (!this.listView.dataChanged)
            this.pendingAction.run();
        (this.listView).touchModeReset = null;
    }
}
