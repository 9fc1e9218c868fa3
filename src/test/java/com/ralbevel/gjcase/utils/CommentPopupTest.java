/*
 * Checks the comment popup opened with CommentPopup.showCommentPopup: the hint, a length cap
 * counted in units, the send button's colour and clickability, refusal of emoji, the
 * minimum-length warning, and the callbacks on a valid send. Callbacks are recorded in order in a
 * list, so the test can check that onSend comes before onDismiss and that both get the same text.
 */
package com.ralbevel.gjcase.utils;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import com.ralbevel.base.ui.BaseScreensTest;
import com.ralbevel.gjcase.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentPopupTest {

    @Test
    public void limitsGreysRefusesWarnsSendsAndDismisses() {
        BaseScreensTest.Screen screen = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();
        List<String> calls = new ArrayList<>();
        // Opened with 2 and 10. The checks below see a two-character minimum in the warning and a
        // ten-unit cap.
        CommentPopup.showCommentPopup(screen, 2, 10, screen.getWindow().getDecorView(), "说点什么", new CommentPopup.CommentCallback() {
            public void onSend(String inputText) { calls.add("send " + inputText); }
            public void onDismiss(String edtContent) { calls.add("dismiss " + edtContent); }
        });
        // The popup is read back from the application's shadow as the latest popup window shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        EditText edit = content.findViewById(R.id.edtContent);
        TextView send = content.findViewById(R.id.tvSend);
        TextView warning = content.findViewById(R.id.tvTagLess10Word);
        assertEquals("说点什么", edit.getHint().toString());

        // Ten units at most: a Chinese character counts two.
        edit.setText("一二三四五六");
        // Six characters at two units each make 12 units, over 10, so the text is cut to five
        // characters.
        assertEquals("一二三四五", edit.getText().toString());
        // Non-empty text turns the send button teal and makes it clickable. Empty text makes it
        // grey and not clickable.
        assertEquals(Color.parseColor("#00a1af"), send.getCurrentTextColor());
        assertTrue(send.isClickable());
        edit.setText("");
        assertEquals(Color.parseColor("#cccccc"), send.getCurrentTextColor());
        assertFalse(send.isClickable());

        // The emoji is written as a surrogate pair. Sending it shows a toast and calls no
        // callback.
        edit.setText("好\uD83D\uDE00");
        send.performClick();
        assertEquals("不能输入表情", ShadowToast.getTextOfLatestToast());
        // One character is below the minimum of two, so the warning shows and nothing is sent.
        edit.setText("好");
        send.performClick();
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("评论内容不能少于2个字符", warning.getText().toString());
        assertTrue(calls.isEmpty());

        edit.setText("好看");
        send.performClick();
        // Idling lets the dismissal run. The popup closes and the warning is hidden again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, warning.getVisibility());
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("send 好看", "dismiss 好看"), calls);
    }
}
