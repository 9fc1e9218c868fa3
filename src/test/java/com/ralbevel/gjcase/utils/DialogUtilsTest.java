package com.ralbevel.gjcase.utils;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbevel.base.ui.BaseScreensTest;
import com.ralbevel.gjcase.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    private static final int TINT = Color.parseColor("#00a1af");
    private BaseScreensTest.Screen screen;
    private final List<String> calls = new ArrayList<>();
    private final DialogUtils.DialogButtonListener listener = new DialogUtils.DialogButtonListener() {
        @Override
        public void onNeutralClick() {
            calls.add("neutral");
        }

        @Override
        public void onPositiveClick() {
            calls.add("positive");
        }

        @Override
        public void onNegativeClick() {
            calls.add("negative");
        }
    };

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();
    }

    /** The latest dialog: showing, with the given message, its two main buttons tinted; taps one. */
    private static void tap(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (message != null) {
            assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
        assertEquals(TINT, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        if (button != DialogInterface.BUTTON_POSITIVE || dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().length() > 0) {
            assertEquals(TINT, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        }
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmPositiveTitledAndNeutralDialogsCallTheirListeners() {
        DialogUtils.showConfirmDialog(screen, "确定删除？", "取消", "删除", listener);
        tap("确定删除？", DialogInterface.BUTTON_NEGATIVE);
        DialogUtils.showPositiveDialog(screen, "提示", "已提交", "知道了", listener);
        tap("已提交", DialogInterface.BUTTON_POSITIVE);
        DialogUtils.showTitledConfirmDialog(screen, "提示", "退出登录？", "取消", "退出", listener);
        tap("退出登录？", DialogInterface.BUTTON_POSITIVE);
        DialogUtils.showNeutralConfirmDialogCancelable(screen, "更新", "有新版本", "忽略", "以后", "更新", false, listener);
        tap("有新版本", DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Arrays.asList("negative", "positive", "positive", "neutral"), calls);
    }

    @Test
    public void editDialogHandsBackTheTypedText() {
        List<String> typed = new ArrayList<>();
        DialogUtils.EditDialogAdapter edit = new DialogUtils.EditDialogAdapter() {
            @Override
            public void onConfirm(String inputText) {
                typed.add(inputText);
            }

            @Override
            public void onCancel() {
                typed.add("cancel");
            }
        };
        DialogUtils.showEditDialog(screen, "预约装修", null, "取消", "确定", edit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.editText);
        assertEquals("请输入手机号", field.getHint().toString());
        field.setText("13800000000");
        tap(null, DialogInterface.BUTTON_POSITIVE);
        DialogUtils.showEditDialog(screen, "预约装修", null, "取消", "确定", edit);
        tap(null, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("13800000000", "cancel"), typed);
    }
}
