/*
 * Robolectric checks of three screens: the settings screen opens the system display settings and,
 * on log-out, empties the stored user name and password, finishes and opens LoginActivity;
 * CarefulActivity shows its title and finishes from its back button; WebActivity.comeIn hands a
 * title and a URL to a page that shows the title and loads the URL.
 */
package com.lantabex.dog;

import android.provider.Settings;
import android.webkit.WebView;

import com.lantabex.dog.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    @Test
    public void settingsOpenDisplaySettingsAndLogOut() {
        loginAs("张三", "13800000002", "2");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.setLight);
        // Robolectric records started intents instead of launching them, so the next started one
        // is the intent the setLight click sent.
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());
        click(setting, R.id.loginOut);
        assertEquals("", PrefUtils.getString("user_name", "x", setting));
        assertEquals("", PrefUtils.getString("user_pwd", "x", setting));
        assertTrue(setting.isFinishing());
        opened(setting, LoginActivity.class);
    }

    @Test
    public void carefulShowsItsTitleAndBackCloses() {
        CarefulActivity careful = Robolectric.buildActivity(CarefulActivity.class).setup().get();
        assertEquals("犬牌年审", text(careful, R.id.tv_tb_title));
        click(careful, R.id.img_back);
        assertTrue(careful.isFinishing());
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        CarefulActivity from = Robolectric.buildActivity(CarefulActivity.class).setup().get();
        WebActivity.comeIn(from, "测试页面", "http://127.0.0.1/page.html");
        WebActivity web = opened(from, WebActivity.class);
        assertEquals("测试页面", text(web, R.id.tv_tb_title));
        // The shadow WebView records the URL it was asked to load rather than fetching it, so no
        // server has to answer at this address.
        assertEquals("http://127.0.0.1/page.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
