/*
 * Covers the manual keeper query and the dog detail screen against the test server's fixed data.
 * query builds a ManualActivity, types name, ID card and phone, and taps the query button; detail
 * starts DetailActivity with a keeper_id extra. The tests check list rows, each missing-field
 * toast and the no-match toast. They also check keeper 1's detail fields and hand-off to
 * LawActivity, and that keeper 2's variety shows once VarUtils.ls is filled.
 */
package com.lantabex.dog;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lantabex.dog.utils.VarUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class QueryTest extends AppTest {

    @Test
    public void manualQueryListsTheKeepersDogAndOpensItsDetail() {
        ManualActivity manual = query("张三", "110101199003071234", "13800000002");
        ListView list = manual.findViewById(R.id.ls_query_dog);
        waitFor(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        // This keeper is expected to own exactly one dog, and clicking its row must pass keeper_id
        // 1 on to the detail screen.
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals("旺财", ((TextView) row.findViewById(R.id.query_dog_name)).getText().toString());
        assertEquals("张三", ((TextView) row.findViewById(R.id.query_keeper_name)).getText().toString());
        list.performItemClick(row, 0, adapter.getItemId(0));
        assertEquals(1, opened(manual, DetailActivity.class).getIntent().getIntExtra("keeper_id", 0));
    }

    @Test
    public void manualQueryNeedsAllFieldsAndToastsWhenNoDogMatches() {
        // Each call leaves one field blank, so its toast names that field. The last call changes
        // only the phone's final digit, so every field is present but nothing matches and the list
        // never gets an adapter.
        query("", "110101199003071234", "13800000002");
        waitForToast("请输入犬主姓名");
        query("张三", "", "13800000002");
        waitForToast("请输入身份证号");
        query("张三", "110101199003071234", "");
        waitForToast("请输入手机号");
        ManualActivity manual = query("张三", "110101199003071234", "13800000003");
        waitForToast("未查询到犬只信息!");
        assertNull(((ListView) manual.findViewById(R.id.ls_query_dog)).getAdapter());
    }

    @Test
    public void detailShowsTheDogAndOpensLawEnforcement() {
        DetailActivity detail = detail(1);
        // The wait covers colour and document type, which can still be empty while the name is
        // already shown.
        waitFor(() -> !text(detail, R.id.dog_color_d).isEmpty() && !text(detail, R.id.doc_type_d).isEmpty());
        assertEquals("旺财", text(detail, R.id.dog_name_d));
        assertEquals("0000012345", text(detail, R.id.serial_num_d));
        assertEquals("张三", text(detail, R.id.owner_name_d));
        assertEquals("13800000002", text(detail, R.id.ower_phone_d));
        assertEquals("110101199003071234", text(detail, R.id.doc_num_d));
        assertEquals("公", text(detail, R.id.dog_sex_d));
        assertEquals("黄色", text(detail, R.id.dog_color_d));
        assertEquals("身份证", text(detail, R.id.doc_type_d));
        click(detail, R.id.law_en_d);
        Intent law = shadowOf(detail).getNextStartedActivity();
        assertEquals(LawActivity.class.getName(), law.getComponent().getClassName());
        assertEquals(1, law.getIntExtra("keeper_id", 0));
    }

    @Test
    public void detailOfAFemaleShowsVarietyOnceCachedAndUnknownIdToasts() {
        DetailActivity first = detail(2);
        // The first screen waits until VarUtils.ls is no longer empty. A second screen for the
        // same keeper is then expected to show the variety name, so the variety is asserted only
        // there.
        waitFor(() -> "小白".equals(text(first, R.id.dog_name_d)) && !VarUtils.ls.isEmpty());
        assertEquals("母", text(first, R.id.dog_sex_d));
        DetailActivity again = detail(2);
        waitFor(() -> "小白".equals(text(again, R.id.dog_name_d)));
        assertEquals("泰迪", text(again, R.id.dog_var_d));
        // Resetting first means the wait for id 999 can only be met by a toast from that lookup;
        // its name field must stay empty.
        ShadowToast.reset();
        DetailActivity unknown = detail(999);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("", text(unknown, R.id.dog_name_d));
    }

    private static ManualActivity query(String name, String idCard, String phone) {
        ManualActivity manual = Robolectric.buildActivity(ManualActivity.class).setup().get();
        type(manual, R.id.et_keeperName, name);
        type(manual, R.id.et_idCard, idCard);
        type(manual, R.id.et_phone, phone);
        click(manual, R.id.btn_manual_query);
        return manual;
    }

    private static DetailActivity detail(int id) {
        return Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("keeper_id", id)).setup().get();
    }
}
