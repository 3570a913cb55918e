/*
 * Builds dialogs on one style and one layout. newDialog makes each CommonDialog, and each public
 * builder then fills in a title, a message or a custom view, plus two buttons, before returning
 * it. createConfirmDialog and createDialog pass their arguments unchanged to
 * createDialogWithButtonIds and createTwoButtonDialog. createSplitDialog repeats the same setup on
 * a CustomSplitDialog, because it must return that type.
 */
package com.rentadex.lorbelia.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.CommonDialog;
import com.rentadex.lorbelia.widget.CustomSplitDialog;
import com.rentadex.lorbelia.widget.LoadingDialog;

/**
 * Builds the app's dialogs on widget.CommonDialog. A null listener hides its button. The dialogs
 * are returned unshown. DialogUtil is another name of it.
 */
public class DialogUtils {

    /**
     * Every CommonDialog builder here starts from this. The Common_Dialog style and the
     * dialog_common_custom layout are therefore set in one place, and the content view is in place
     * before any builder calls a setter.
     */
    private static CommonDialog newDialog(Context context) {
        CommonDialog dialog = new CommonDialog(context, R.style.Common_Dialog);
        dialog.setContentView(R.layout.dialog_common_custom);
        return dialog;
    }

    /**
     * A message under a title, with a negative and a positive button of the given texts.
     */
    public static Dialog createDialogWithButtonIds(Context context, String message, String title,
                                                   int negativeRes, int positiveRes,
                                                   OnClickListener negative, OnClickListener positive) {
        CommonDialog dialog = newDialog(context);
        // Note the argument order: message comes before title, and negative comes before positive,
        // both in the parameters and in the calls below.
        dialog.setTitleText(title);
        dialog.setContentMessage(message);
        dialog.setNegativeButton(negativeRes, negative);
        dialog.setPositiveButton(positiveRes, positive);
        return dialog;
    }

    /**
     * A large caption in the given colour above the message, and two buttons.
     */
    public static Dialog createDialogWithCaption(Context context, String message, int color, String caption,
                                                 int negativeRes, int positiveRes,
                                                 OnClickListener negative, OnClickListener positive) {
        CommonDialog dialog = newDialog(context);
        // Null goes in for the title, so the coloured caption set next is the only heading text
        // this dialog is given.
        dialog.setTitleText(null);
        dialog.setContentTitleWithColor(caption, color);
        dialog.setContentMessage(message);
        dialog.setNegativeButton(negativeRes, negative);
        dialog.setPositiveButton(positiveRes, positive);
        return dialog;
    }

    /**
     * A view in place of the message, and two buttons.
     */
    public static CommonDialog createCustomViewDialog(Context context, View view, int positiveRes, int negativeRes,
                                                      OnClickListener positive, OnClickListener negative) {
        // Unlike createDialogWithButtonIds, this takes the positive text and listener before the
        // negative ones. Swapping arguments at a call site would swap the buttons.
        CommonDialog dialog = newDialog(context);
        dialog.setTitleText(null);
        // Null goes in for both the title and the message, so the view set next is the only
        // content supplied.
        dialog.setContentMessage(null);
        dialog.setCustomView(view);
        dialog.setPositiveButton(positiveRes, positive);
        dialog.setNegativeButton(negativeRes, negative);
        return dialog;
    }

    /**
     * One message without a title; OK and Cancel.
     */
    public static Dialog createOneMessageDialog(Context context, String message,
                                                OnClickListener positive, OnClickListener negative) {
        CommonDialog dialog = newDialog(context);
        dialog.setTitleText(null);
        dialog.setContentMessage(message);
        // The button texts are fixed to R.string.ok and R.string.cancel, so only the listeners
        // vary. They come in positive-then-negative order, the reverse of
        // createDialogWithButtonIds.
        dialog.setPositiveButton(R.string.ok, positive);
        dialog.setNegativeButton(R.string.cancel, negative);
        return dialog;
    }

    /**
     * A title and a message; OK and Cancel.
     */
    public static Dialog createTwoButtonDialog(Context context, String title, String message,
                                               OnClickListener positive, OnClickListener negative) {
        CommonDialog dialog = newDialog(context);
        // The same as createOneMessageDialog, except that a title is passed in place of null.
        dialog.setTitleText(title);
        dialog.setContentMessage(message);
        dialog.setPositiveButton(R.string.ok, positive);
        dialog.setNegativeButton(R.string.cancel, negative);
        return dialog;
    }

    /**
     * The loading (progress) dialog.
     */
    public static LoadingDialog createTitleBar(Context context) {
        // Returns a new LoadingDialog made from the context alone. It gets neither the
        // Common_Dialog style nor the shared layout that the other builders apply.
        return new LoadingDialog(context);
    }

    /**
     * Keeps createDialogWithButtonIds' parameter order (message before title, negative before
     * positive) and passes every argument through as it is.
     */
    public static Dialog createConfirmDialog(Context context, String message, String title,
                                             int negativeRes, int positiveRes,
                                             OnClickListener negative, OnClickListener positive) {
        return createDialogWithButtonIds(context, message, title, negativeRes, positiveRes, negative, positive);
    }

    /**
     * Title comes before message here, the reverse of createConfirmDialog. Listeners run positive
     * then negative.
     */
    public static Dialog createDialog(Context context, String title, String message,
                                      OnClickListener positive, OnClickListener negative) {
        return createTwoButtonDialog(context, title, message, positive, negative);
    }

    /**
     * A view in a CustomSplitDialog, with its two buttons.
     */
    public static CustomSplitDialog createSplitDialog(Context context, View view, int button1Res, int button2Res,
                                                      OnClickListener button1, OnClickListener button2) {
        // Built by hand rather than through newDialog because the result must be a
        // CustomSplitDialog, but it uses the same style and layout.
        CustomSplitDialog dialog = new CustomSplitDialog(context, R.style.Common_Dialog);
        dialog.setContentView(R.layout.dialog_common_custom);
        dialog.setTitleText(null);
        dialog.setContentMessage(null);
        dialog.setCustomView(view);
        // The buttons are numbered rather than positive and negative: button1Res pairs with
        // button1, and button2Res pairs with button2.
        dialog.setButton1(button1Res, button1);
        dialog.setButton2(button2Res, button2);
        return dialog;
    }
}
