/*
 * Exercises user registration against the test server's user list. One test goes from the login
 * screen's register link through a successful sign-up and back to login. Another feeds bad form
 * input and expects a toast, no new screen and no new user. A third uses a phone already on the
 * server and expects a dialog whose negative button leads to login. fill builds the screen and
 * types name and phone, and usersWith counts server users with a phone.
 */
package com.lantabex.dog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTest {

    private static long usersWith(String phone) {
        return server.users.stream().filter(u -> phone.equals(u.phone)).count();
    }

    private static RegisterActivity fill(String name, String phone) {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_name, name);
        type(reg, R.id.et_phone, phone);
        return reg;
    }

    @Test
    public void freePhoneRegistersAndOpensLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_go_register);
        RegisterActivity reg = opened(login, RegisterActivity.class);
        type(reg, R.id.et_name, "钱新户");
        type(reg, R.id.et_phone, "13977700317");
        click(reg, R.id.tv_register);
        waitForToast("注册成功");
        assertEquals(1, server.users.stream()
                .filter(u -> "13977700317".equals(u.phone) && "钱新户".equals(u.name)).count());
        opened(reg, LoginActivity.class);
    }

    @Test
    public void formChecksToastAndRegisterNothing() {
        // Each row is name, phone and expected toast: blank name, blank phone, then ten and twelve
        // digits, both rejected as a wrong phone number.
        String[][] cases = {{"", "13977700318", "请输入姓名"}, {"钱短号", "", "请输入手机号"},
                {"钱短号", "1397770031", "请输入正确手机号"}, {"钱短号", "139777003189", "请输入正确手机号"}};
        for (String[] c : cases) {
            RegisterActivity reg = fill(c[0], c[1]);
            // The toast is reset before each click so the latest toast can only come from this
            // case, since it is read at once without waiting.
            ShadowToast.reset();
            click(reg, R.id.tv_register);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(reg).getNextStartedActivity());
            assertEquals(0, usersWith(c[1]));
        }
    }

    @Test
    public void takenPhoneOffersToGoToLogin() {
        RegisterActivity reg = fill("张三二", "13800000002");
        click(reg, R.id.tv_register);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该手机号已注册，是否去登录？", shadowOf(dialog).getMessage().toString());
        assertEquals("去登录", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The count stays at one, so a taken phone adds no duplicate user.
        assertEquals(1, usersWith("13800000002"));
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        opened(reg, LoginActivity.class);
    }
}
