/*
 * Tests the main menu built for the user saved in preferences. It covers the title, a banner that
 * rotates on a timer, agreement links in a text span, and logout. The grid's entries and routing
 * depend on user_type. Grid taps are checked by the intent they start, and registration and audit
 * both go to DogRegActivity with different inType extras.
 */
package com.lantabex.dog;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lantabex.dog.entity.DogDetailsEntity;
import com.lantabex.dog.utils.PrefUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuTest extends AppTest {

    private static MainActivity menu(String name, String phone, String type) {
        loginAs(name, phone, type);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The grid's adapter items are the label strings themselves.
     */
    private static List<Object> labels(MainActivity main) {
        ListAdapter a = ((GridView) main.findViewById(R.id.gridview)).getAdapter();
        List<Object> labels = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) labels.add(a.getItem(i));
        return labels;
    }

    /** Taps the grid item with this label and returns the screen it starts, once it starts. */
    private static Intent tap(MainActivity main, String label) {
        GridView grid = main.findViewById(R.id.gridview);
        int i = labels(main).indexOf(label);
        if (i < 0) fail("no item " + label);
        // Passes the adapter's own view for that position, so the grid's item click listener runs
        // as it would for a real tap.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        // Some entries start a screen only after a server reply, and a refused entry shows a toast
        // instead, so either outcome ends the wait.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null);
        // Null when the tap produced only a toast.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTitleAndRotatesTheBanner() {
        MainActivity main = menu("张三", "13800000002", "2");
        assertEquals("养犬信息管理系统", text(main, R.id.tv_tb_title));
        Banner banner = main.findViewById(R.id.banner);
        assertEquals(0, banner.getCurrentItem());
        // Waits for the first banner image to load before timing the rotation.
        waitFor(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        // The page stays at 0 after 4 seconds, moves to 1 after one more second, and is back at 0
        // after a further 10 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(0, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(0, banner.getCurrentItem());
    }

    @Test
    public void officerGridOpensEveryScreen() {
        MainActivity main = menu("王警官", "13800000001", "1");
        List<String> items = Arrays.asList("公告资讯", "违法举报", "养犬登记", "养犬年审", "犬只查询", "犬牌扫描", "违法处理", "推广二维码");
        // A user_type of 1 gets eight entries, including law enforcement.
        assertEquals(items, labels(main));
        Class<?>[] screens = {NoticeActivity.class, ReportActivity.class, DogRegActivity.class, DogRegActivity.class,
                ManualActivity.class, ScanActivity.class, LawActivity.class, ErCodeActivity.class};
        for (int i = 0; i < items.size(); i++) {
            Intent started = tap(main, items.get(i));
            assertEquals(items.get(i), screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == DogRegActivity.class) {
                // Registration, at index 2, opens with inType 1, and the audit opens with inType
                // 2.
                assertEquals(i == 2 ? 1 : 2, started.getIntExtra("inType", 0));
            }
        }
    }

    @Test
    public void ownerGridHasNoLawEnforcement() {
        assertEquals(Arrays.asList("公告资讯", "违法举报", "养犬登记", "养犬年审", "犬只查询", "犬牌扫描", "推广二维码"),
                labels(menu("李四", "13800000003", "2")));
        MainActivity main = menu("王警官", "13800000001", "1");
        // user_type is changed after the grid was built, so the entry is still listed. The refusal
        // shows that access is checked at tap time.
        PrefUtils.putString("user_type", "2", main);
        assertNull(tap(main, "违法处理"));
        assertEquals("暂无使用权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dogRegistrationOpensWithTheAccountsApplyState() {
        // An account without a dog opens registration with state 0 and no details. An owner's tap
        // carries the dog's state and details fetched from the server.
        Intent none = tap(menu("孙无犬", "13977700319", "2"), "养犬登记");
        assertEquals(1, none.getIntExtra("inType", 0));
        assertEquals(0, none.getIntExtra("applyState", -1));
        assertNull(none.getSerializableExtra("details"));
        Intent owner = tap(menu("张三", "13800000002", "2"), "养犬登记");
        assertEquals(1, owner.getIntExtra("inType", 0));
        assertEquals(3, owner.getIntExtra("applyState", -1));
        DogDetailsEntity dog = (DogDetailsEntity) owner.getSerializableExtra("details");
        assertEquals("旺财", dog.dog_name);
        assertEquals("0000012345", dog.serial_num);
        assertEquals("张三", dog.keeper_name);
    }

    @Test
    public void agreementLinksOpenWebPages() {
        MainActivity main = menu("张三", "13800000002", "2");
        TextView xieyi = main.findViewById(R.id.tv_xieyi);
        Spanned text = (Spanned) xieyi.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Sorted by position in the text, so the first span is matched with the first page.
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        String[][] pages = {{"用户协议", "userAgreement.html"}, {"隐私政策", "privacyPolicy.html"}};
        assertEquals(2, spans.length);
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(xieyi);
            // Each link click must start a WebActivity that shows the page title and loads the
            // matching html file.
            WebActivity web = opened(main, WebActivity.class);
            assertEquals(pages[i][0], text(web, R.id.tv_tb_title));
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, url.endsWith(pages[i][1]));
        }
    }

    @Test
    public void logoutClearsTheLoginAndReturnsToLogin() {
        MainActivity main = menu("张三", "13800000002", "2");
        click(main, R.id.login_out);
        // The non-empty default shows the keys are stored as empty strings rather than removed.
        assertEquals("", PrefUtils.getString("user_name", "x", main));
        assertEquals("", PrefUtils.getString("user_pwd", "x", main));
        assertTrue(main.isFinishing());
        opened(main, LoginActivity.class);
    }
}
