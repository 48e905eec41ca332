/*
 * Covers the login screen reached from the launcher intent. It shows a captcha drawn by CodeUtils
 * that a tap redraws, and checks name, phone and captcha locally in that order. A server login
 * then stores the user and opens the main menu on success. The captcha text is read back from the
 * CodeUtils singleton, so tests can type the current code or a stale one.
 */
package com.lantabex.dog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lantabex.dog.utils.CodeUtils;
import com.lantabex.dog.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static LoginActivity logIn(String name, String phone) {
        LoginActivity login = start();
        type(login, R.id.et_login_name, name);
        type(login, R.id.et_login_pwd, phone);
        // The singleton holds the code currently drawn on screen, so this login passes the captcha
        // check.
        type(login, R.id.et_login_code, CodeUtils.getInstance().getCode());
        click(login, R.id.btn_login);
        return login;
    }

    private static Bitmap captcha(LoginActivity login) {
        return ((BitmapDrawable) ((ImageView) login.findViewById(R.id.login_code)).getDrawable()).getBitmap();
    }

    private static void expectToast(LoginActivity login, String toast) {
        // Resetting first makes a missing toast read as null instead of a leftover one.
        ShadowToast.reset();
        click(login, R.id.btn_login);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A refused login must not start another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void launcherShowsACaptchaThatATapRedraws() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        Bitmap first = captcha(login);
        assertEquals(200, first.getWidth());
        String old = CodeUtils.getInstance().getCode();
        // Taps until the code differs, ignoring case, because a redraw may repeat a code and the
        // check is case-insensitive.
        do {
            click(login, R.id.login_code);
        } while (old.equalsIgnoreCase(CodeUtils.getInstance().getCode()));
        assertNotSame(first, captcha(login));
        type(login, R.id.et_login_name, "李四");
        type(login, R.id.et_login_pwd, "13800000003");
        // The code that was valid before the redraw is now refused.
        type(login, R.id.et_login_code, old);
        expectToast(login, "验证码错误，请重新输入");
        // The current code typed in upper case still logs in, which shows the comparison ignores
        // case.
        type(login, R.id.et_login_code, CodeUtils.getInstance().getCode().toUpperCase());
        click(login, R.id.btn_login);
        waitForToast("登录成功!");
    }

    @Test
    public void goodLoginStoresTheUserAndOpensTheMenu() {
        LoginActivity login = logIn("王警官", "13800000001");
        waitForToast("登录成功!");
        assertEquals("王警官", PrefUtils.getString("user_name", "", login));
        // The phone typed into the password field is not kept in user_pwd after login. user_type
        // holds the type the server returned for this account.
        assertEquals("", PrefUtils.getString("user_pwd", "", login));
        assertEquals("1", PrefUtils.getString("user_type", "", login));
        opened(login, MainActivity.class);
    }

    @Test
    public void emptyFieldsAndWrongCaptchaAreRefused() {
        LoginActivity login = start();
        // Name and phone are checked before the captcha, and an empty name, an empty phone or both
        // give the same toast.
        expectToast(login, "姓名或手机号不能空!");
        type(login, R.id.et_login_name, "张三");
        expectToast(login, "姓名或手机号不能空!");
        type(login, R.id.et_login_name, "");
        type(login, R.id.et_login_pwd, "13800000002");
        expectToast(login, "姓名或手机号不能空!");
        type(login, R.id.et_login_name, "张三");
        expectToast(login, "请输入验证码");
        type(login, R.id.et_login_code, "0000");
        expectToast(login, "验证码错误，请重新输入");
    }

    @Test
    public void loginTheServerRefusesToastsItsMessage() {
        LoginActivity login = logIn("张三", "13800000003");
        // The server's refusal text is shown as the toast, and the screen stays open without
        // starting another one.
        waitForToast("用户名或手机号错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
