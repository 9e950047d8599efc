/*
 * Robolectric tests of the account screens against the test server that AppTestBase sets up:
 * changing the password step by step and editing the profile. Each test starts logged in with the
 * test account. toastAfter turns a button tap into the text of the toast that tap produces.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.sylarix.sydx.activity.APPPwdActivity;
import com.sylarix.sydx.activity.APPUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    @Before
    public void logIn() {
        login("zhangwei", "123456");
    }

    private static void type(android.app.Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String toastAfter(android.app.Activity screen, int button) {
        // Clearing the toasts first keeps a toast from an earlier step from ending the wait. The
        // latest toast after the click is returned.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheServerChangesIt() {
        APPPwdActivity screen = Robolectric.buildActivity(APPPwdActivity.class).setup().get();
        // The account field's hint carries the logged-in account name.
        assertEquals("账号  zhangwei", ((EditText) screen.findViewById(R.id.act_field)).getHint().toString());
        type(screen, R.id.new_pwd_input, "abcdef");
        // Fields keep their text between steps, so each check builds on the last. The order is:
        // empty old and confirm fields, then a mismatched confirm, then a wrong old password the
        // server refuses, then the right one.
        assertEquals(screen.getString(R.string.toast_pwd_empty), toastAfter(screen, R.id.btn_pwd_change));
        type(screen, R.id.old_pwd_input, "000000");
        type(screen, R.id.confirm_pwd_input, "abcdeg");
        assertEquals(screen.getString(R.string.toast_pwd_mismatch), toastAfter(screen, R.id.btn_pwd_change));
        type(screen, R.id.confirm_pwd_input, "abcdef");
        assertEquals("原密码错误", toastAfter(screen, R.id.btn_pwd_change));
        type(screen, R.id.old_pwd_input, "123456");
        assertEquals("密码修改成功", toastAfter(screen, R.id.btn_pwd_change));

        // Logging in again with the new password shows that the server stored it.
        assertNotNull(login("zhangwei", "abcdef"));
    }

    @Test
    public void profileShowsTheUserAndSavesItsEdits() throws Exception {
        APPUserInfoActivity screen = Robolectric.buildActivity(APPUserInfoActivity.class).setup().get();
        EditText tel = (EditText) screen.findViewById(R.id.tel_input);
        assertEquals("张伟", ((EditText) screen.findViewById(R.id.real_name_input)).getText().toString());
        assertEquals("13800000001", tel.getText().toString());
        // The phone field stays read-only, and the save button stays hidden, until head_right
        // switches the screen to editing.
        assertFalse(tel.isFocusable());
        assertEquals(View.GONE, screen.findViewById(R.id.save_btn).getVisibility());

        screen.findViewById(R.id.head_right).performClick();
        assertTrue(tel.isFocusable());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.save_btn).getVisibility());
        tel.setText("13911112222");
        assertEquals("个人信息更改成功", toastAfter(screen, R.id.save_btn));
        // The first user record in the server's data must now hold the new number.
        assertEquals("13911112222", server.data.getJSONArray("users").getJSONObject(0).getString("user_tel"));
    }
}
