/*
 * Opens the notice screen, waits for its list adapter, and checks that the row count equals the
 * notices held by the test server and that the first three rows each show a notice title beside
 * its type name.
 */
package com.lantabex.dog;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class NoticeTest extends AppTest {

    @Test
    public void noticesListTitlesWithTheirTypeNames() {
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView lv = notice.findViewById(R.id.lv);
        // The adapter can still be null right after setup, so the test waits for it before
        // counting or building rows.
        waitFor(() -> lv.getAdapter() != null);
        ListAdapter adapter = lv.getAdapter();
        assertEquals(server.notices.size(), adapter.getCount());
        String[][] expected = {{"犬只登记系统上线", "系统公告"}, {"2024年度犬只年审通知", "年审通知"}, {"春季狂犬疫苗接种", "防疫通知"}};
        for (int i = 0; i < expected.length; i++) {
            View row = adapter.getView(i, null, lv);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.notice_title)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.notice_type)).getText().toString());
        }
    }
}
