/*
 * Shows a full-width input popup at the bottom of the screen for writing a comment, and reports
 * the text through CommentCallback. The full overload inflates the layout, shows the window and
 * raises the soft keyboard after a short delay. It then sets up the send button, the byte-length
 * filter and the watcher that greys the send button out. Send checks for emoji and then for the
 * minimum length before calling onSend and dismissing. Every dismissal, whether by send or by an
 * outside touch, passes the field's current text to onDismiss.
 */
package com.ralbevel.gjcase.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralbevel.gjbaselib.utils.StringUtils;
import com.ralbevel.gjbaselib.utils.ToastUtils;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.listener.TextWatcherAdapter;
import com.ralbevel.gjcase.widget.ByteLengthInputFilter;

public class CommentPopup {

    /**
     * @param hintString 输入框文案
     * @param callback   点击发出事件回调
     */
    public static void showCommentPopup(Context context, int minWordNum, int maxByteNum, View anchor, String hintString, CommentCallback callback) {
        // Inflated with a null parent because the PopupWindow built below supplies the width and
        // height.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_add_comment, null);
        TextView tvLessWord = contentView.findViewById(R.id.tvTagLess10Word);
        EditText edtContent = contentView.findViewById(R.id.edtContent);
        edtContent.setHint(hintString);
        TextView tvSend = contentView.findViewById(R.id.tvSend);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background is set together with outside-touchable so that a touch outside the window
        // dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Focusable so the EditText can take keyboard input inside the popup.
        popupWindow.setFocusable(true);
        // ADJUST_RESIZE lets the window shrink above the soft keyboard, so the bottom input row
        // stays visible.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // This also runs after a successful send, because the send path calls dismiss(). The field
        // is not cleared first, so callers get the same text in onSend and in onDismiss.
        popupWindow.setOnDismissListener(() -> {
            callback.onDismiss(edtContent.getText().toString());
        });
        //这里是延迟弹出软键盘效果，设置延迟50毫秒弹出
        new Handler().postDelayed(() -> {
            // new Handler() binds to the calling thread's looper, so this method must be called on
            // a thread with a Looper, normally the main thread. toggleSoftInput then shows the
            // keyboard if it is hidden.
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }, 50);
        tvSend.setOnClickListener(v -> {
            // The emoji check runs first, so text with emoji is rejected with a toast even when it
            // is long enough, and the length warning is left as it was.
            if (StringUtils.containsEmoji(edtContent.getText().toString())) {
                ToastUtils.show("不能输入表情");
                return;
            }

            // Length is counted in Java chars, not bytes: with minWordNum 1, any single character
            // passes. The byte cap comes from the filter below.
            if (edtContent.getText().toString().length() < minWordNum) {
                tvLessWord.setText("评论内容不能少于" + minWordNum + "个字符");
                tvLessWord.setVisibility(View.VISIBLE);
            } else {
                tvLessWord.setVisibility(View.GONE);
                callback.onSend(edtContent.getText().toString());
                popupWindow.dismiss();
            }
        });
        // Caps the input by byte count. setFilters replaces any filters declared on the view in
        // the layout.
        edtContent.setFilters(new InputFilter[]{new ByteLengthInputFilter(maxByteNum)});
        edtContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Send is greyed and made unclickable only after a text change. Before the first
                // keystroke, its look and clickability come from the layout.
                if (TextUtils.isEmpty(edtContent.getText().toString())) {
                    tvSend.setTextColor(context.getResources().getColor(R.color._cccccc));
                    tvSend.setClickable(false);
                } else {
                    tvSend.setTextColor(context.getResources().getColor(R.color._00a1af_word));
                    tvSend.setClickable(true);
                }
            }
        });
    }

    /**
     * @param hintString 输入框文案
     */
    public static void showCommentPopup(Context context, View anchor, String hintString, CommentCallback callback) {
        // Defaults to at least 1 character and at most 300 bytes.
        showCommentPopup(context, 1, 300, anchor, hintString, callback);
    }

    /**
     * onSend receives only text that passed the emoji and length checks. onDismiss receives
     * whatever the field holds when the popup closes.
     */
    public interface CommentCallback {

        void onSend(String inputText);

        void onDismiss(String edtContent);
    }
}
