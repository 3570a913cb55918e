package com.rentadex.lorbelia.widget;

/**
 * The callbacks of an ActionSheetDialog: one for each of its first two buttons and one for cancel.
 */
public interface ActionSheetCallbacks {

    interface OnFirstItemClickListener {
        void onClickActionHandler();
    }

    interface OnSecondItemClickListener {
        void onClickActionHandler();
    }

    interface OnCancelClickListener {
        void onClickActionHandler();
    }
}
