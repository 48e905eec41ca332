package com.lantabex.dog;

import com.lantabex.dog.utils.CodeUtils;
import com.lantabex.dog.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppTest {

    @Test
    public void goodLoginStoresTheUserAndOpensTheMenu() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, "王警官");
        type(login, R.id.et_login_pwd, "13800000001");
        type(login, R.id.et_login_code, CodeUtils.getInstance().getCode());
        click(login, R.id.btn_login);
        waitForToast("登录成功!");
        assertEquals("1", PrefUtils.getString("user_type", "", login));
        opened(login, MainActivity.class);
    }
}
