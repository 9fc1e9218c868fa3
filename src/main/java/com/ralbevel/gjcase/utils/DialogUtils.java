/*
 * Static helpers that build an AlertDialog, show it, and recolor whichever of its negative and
 * positive buttons exist with R.color._00a1af. Each button handler first cancels the dialog and
 * then calls one method of the listener passed in. Closing the dialog with Back or an outside
 * touch, where that is allowed, therefore calls no listener method. The recoloring runs after
 * show(), once the buttons have been built. The listener interfaces come with abstract adapters
 * whose optional callbacks do nothing.
 */
package com.ralbevel.gjcase.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ralbevel.gjcase.R;

public class DialogUtils {

    /**
     * Two buttons, no title, cancelable; the listener must not be null by the time a button is
     * clicked.
     */
    public static void showConfirmDialog(Context context, String message, String cancelText
            , String confirmText, DialogButtonListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(true)
                .setNegativeButton(cancelText, (dialogInterface, i) -> {
                    // Each handler calls cancel() before the listener, so anything the listener
                    // opens starts after this dialog has begun closing.
                    dialogInterface.cancel();
                    listener.onNegativeClick();
                })

                .setPositiveButton(confirmText, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    listener.onPositiveClick();
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color._00a1af));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color._00a1af));
    }

    /**
     * Only one button, so onNegativeClick and onNeutralClick are never called from this dialog.
     */
    public static void showPositiveDialog(Context context, String title, String message
            , String confirmText, DialogButtonListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(confirmText, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    listener.onPositiveClick();
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color._00a1af));
    }


    /**
     * Same as the cancelable variant, with cancelable set to true.
     */
    public static void showTitledConfirmDialog(Context context, String title, String message,
                                               String cancelText, String confirmText, DialogButtonListener listener) {
        showTitledConfirmDialogCancelable(context, title, message, cancelText, confirmText, true, listener);
    }

    /**
     * With cancelable false, Back and outside touches are ignored, so the user must press a button
     * and exactly one listener method runs.
     */
    public static void showTitledConfirmDialogCancelable(Context context, String title, String message,
                                                         String cancelText, String confirmText, boolean cancelable, DialogButtonListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setTitle(title)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    listener.onNegativeClick();
                })
                .setPositiveButton(confirmText, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    listener.onPositiveClick();
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color._00a1af));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color._00a1af));
    }

    /**
     * Delegates with cancelable set to true.
     */
    public static void showNeutralConfirmDialog(Context context, String title, String message,
                                                String neutralText, String cancelText, String confirmText,
                                                DialogButtonListener listener) {
        showNeutralConfirmDialogCancelable(context, title, message, neutralText, cancelText, confirmText, true, listener);
    }

    /**
     * Three buttons; the neutral one keeps the default text color because only the negative and
     * positive buttons are recolored below.
     */
    public static void showNeutralConfirmDialogCancelable(Context context, String title, String message,
                                                          String neutralText, String cancelText, String confirmText,
                                                          boolean cancelable, DialogButtonListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setTitle(title)
                .setCancelable(cancelable)
                .setNeutralButton(neutralText, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    listener.onNeutralClick();
                })
                .setNegativeButton(cancelText, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    listener.onNegativeClick();
                })
                .setPositiveButton(confirmText, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    listener.onPositiveClick();
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color._00a1af));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color._00a1af));
    }


    /**
     * Not cancelable, so the dialog closes only through its two buttons; the listener's onDismiss
     * is never called from here.
     */
    public static void showEditDialog(Context context, String title, String message,
                                      String cancelText, String confirmText, EditDialogAdapter listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Inflated with no parent because setView below places it in the dialog's own container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edittext, null);

        EditText editText = view.findViewById(R.id.editText);
        editText.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_00a1af_4dp));
        builder
                .setTitle(title)
                .setCancelable(false)
                .setNegativeButton(cancelText, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    listener.onCancel();
                })
                .setPositiveButton(confirmText, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    // The text is read when the button is pressed, so it holds whatever the user
                    // typed, possibly an empty string.
                    listener.onConfirm(editText.getText().toString());
                });

        // The hint, which asks for a phone number, stays the same whatever title is passed.
        editText.setHint("请输入手机号");
        builder.setView(view);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color._00a1af));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color._00a1af));
    }


    /**
     * Callbacks for the three AlertDialog buttons; each dialog above calls only the methods for
     * the buttons it has.
     */
    public interface DialogButtonListener {
        void onNeutralClick();

        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Leaves onPositiveClick as the only method a subclass must write.
     */
    public abstract static class DialogButtonAdapter implements DialogButtonListener {
        @Override
        public void onNeutralClick() {

        }

        @Override
        public void onNegativeClick() {

        }
    }

    /**
     * Leaves onConfirm as the only method a subclass must write; showEditDialog accepts only this
     * adapter type, not the bare interface.
     */
    public abstract static class EditDialogAdapter implements EditDialogListener {

        @Override
        public void onDismiss() {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Callbacks for showEditDialog; onConfirm receives the text typed into the field.
     */
    public interface EditDialogListener {
        void onConfirm(String inputText);

        void onDismiss();

        void onCancel();
    }
}
