/*
 * Drives DialogUtils with Robolectric on a bare BaseScreensTest.Screen activity. Each test opens a
 * dialog, and tap() finds it as the latest shown dialog, checks its message and button tint,
 * clicks one button and drains the main looper so the dismissal and the listener call both happen.
 * Every listener callback appends a tag to the shared calls list. The final assertion compares the
 * whole sequence, so a button routed to the wrong callback shows up as a mismatched entry.
 */
package com.ralbevel.gjcase.utils;

import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.*;
import com.ralbevel.base.ui.BaseScreensTest;
import com.ralbevel.gjcase.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import java.util.*;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    private BaseScreensTest.Screen screen;
    /**
     * JUnit builds a new test instance for each test method, so entries from one test never reach
     * the other.
     */
    private final List<String> calls = new ArrayList<>();
    private final DialogUtils.DialogButtonListener listener = new DialogUtils.DialogButtonListener() {
        public void onNeutralClick() { calls.add("neutral"); }
        public void onPositiveClick() { calls.add("positive"); }
        public void onNegativeClick() { calls.add("negative"); }
    };

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();
    }

    /** The latest dialog shows the message with its shown main buttons tinted; taps one and it closes. */
    private static void tap(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (message != null) {
            assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
        for (int which : new int[]{BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
            Button shown = dialog.getButton(which);
            // A button that was never given text has empty text, so a one-button dialog passes
            // without its unused button being checked for the tint.
            if (shown.getText().length() > 0) {
                assertEquals(Color.parseColor("#00a1af"), shown.getCurrentTextColor());
            }
        }
        dialog.getButton(button).performClick();
        // AlertDialog posts its dismissal to the main looper after a click; without idling, the
        // isShowing check below would still see the dialog open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmPositiveTitledAndNeutralDialogsCallTheirListeners() {
        DialogUtils.showConfirmDialog(screen, "确定删除？", "取消", "删除", listener);
        tap("确定删除？", BUTTON_NEGATIVE);
        DialogUtils.showPositiveDialog(screen, "提示", "已提交", "知道了", listener);
        tap("已提交", BUTTON_POSITIVE);
        DialogUtils.showTitledConfirmDialog(screen, "提示", "退出登录？", "取消", "退出", listener);
        tap("退出登录？", BUTTON_POSITIVE);
        // Passes false for cancelable and taps neutral, which is the one button the tint loop in
        // tap() never checks.
        DialogUtils.showNeutralConfirmDialogCancelable(screen, "更新", "有新版本", "忽略", "以后", "更新", false, listener);
        tap("有新版本", BUTTON_NEUTRAL);
        assertEquals(Arrays.asList("negative", "positive", "positive", "neutral"), calls);
    }

    @Test
    public void editDialogHandsBackTheTypedText() {
        DialogUtils.EditDialogAdapter edit = new DialogUtils.EditDialogAdapter() {
            public void onConfirm(String inputText) { calls.add(inputText); }
            public void onCancel() { calls.add("cancel"); }
        };
        DialogUtils.showEditDialog(screen, "预约装修", null, "取消", "确定", edit);
        // Looked up by the app's R.id.editText inside the dialog; the hint is asserted even though
        // the call passes null after the title.
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.editText);
        assertEquals("请输入手机号", field.getHint().toString());
        field.setText("13800000000");
        tap(null, BUTTON_POSITIVE);
        // A second dialog is needed because the first one has closed; pressing its negative button
        // must reach onCancel and add nothing from the field.
        DialogUtils.showEditDialog(screen, "预约装修", null, "取消", "确定", edit);
        tap(null, BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("13800000000", "cancel"), calls);
    }
}
