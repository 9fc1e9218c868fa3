// Stand-in for the top-snackbar library: a bar with one text line, shown at the top of the
// window content for a while and then removed.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TSnackbar {

    private final ViewGroup parent;
    private final FrameLayout view;
    private final int duration;

    private TSnackbar(View anchor, CharSequence text, int duration) {
        Context context = anchor.getContext();
        parent = anchor.getRootView().findViewById(android.R.id.content);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.parseColor("#323232"));
        view.setPadding(padding, padding, padding, padding);
        TextView textView = new TextView(context);
        textView.setId(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        view.addView(textView);
        // The library's LENGTH_INDEFINITE (-2) keeps the bar until it is dismissed. Here -2 is
        // treated as milliseconds, so show() removes the bar on the next main-loop pass.
        this.duration = duration == -1 ? 1500 : duration == 0 ? 2750 : duration;
    }

    /** duration: -1 short (1.5 s), 0 long (2.75 s), otherwise milliseconds. */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(view, text, duration);
    }

    public View getView() {
        return view;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        view.postDelayed(() -> parent.removeView(view), duration);
    }
}
