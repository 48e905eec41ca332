/*
 * Exercises the law enforcement report screen. It loads punishment types, districts, breeds and
 * colors from the server, and can be prefilled from a keeper record chosen by keeper_id. It
 * validates its eight text fields in a fixed order and uploads only after a second password
 * dialog. Uploaded records are found in server.enforcements by their explanation text, which each
 * test keeps unique.
 */
package com.lantabex.dog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.Spinner;

import backend.DogServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LawTest extends AppTest {

    /**
     * The eight text fields in the order upload checks them. The toast array in the reset test
     * follows the same order.
     */
    private static final int[] FIELDS = {R.id.dname_l, R.id.dimm_l, R.id.carnum, R.id.oname_l,
            R.id.ophone_l, R.id.oaddr_l, R.id.osm_l, R.id.oret_l};

    /**
     * keeper_id 1 prefills a known dog, and 0 leaves the form blank, as the tests show.
     */
    private static LawActivity open(int keeperId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LawActivity.class)
                .putExtra("keeper_id", keeperId);
        LawActivity law = Robolectric.buildActivity(LawActivity.class, intent).setup().get();
        // Upload depends on all four server lists, so every open waits until each has items.
        waitFor(() -> count(law, R.id.spLawPush) > 0 && count(law, R.id.spQuXian) > 0
                && count(law, R.id.dvar_l) > 0 && count(law, R.id.dage_color) > 0);
        return law;
    }

    private static int count(LawActivity a, int id) {
        Spinner s = a.findViewById(id);
        return s.getAdapter() == null ? 0 : s.getAdapter().getCount();
    }

    private static String item(LawActivity a, int id, int pos) {
        return ((Spinner) a.findViewById(id)).getAdapter().getItem(pos).toString();
    }

    private static String selected(LawActivity a, int id) {
        return ((Spinner) a.findViewById(id)).getSelectedItem().toString();
    }

    /**
     * The dialog's view must be one masked EditText. The password is typed in before the positive
     * button is pressed.
     */
    private static void answerPassword(String pwd) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("密码校验", shadowOf(dialog).getTitle().toString());
        EditText field = (EditText) shadowOf(dialog).getView();
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        field.setText(pwd);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static Map<String, String> enforcement(String explain) {
        // Returns null when no record has this explanation, which is how the tests detect a
        // refused upload.
        return server.enforcements.stream().filter(e -> explain.equals(e.get("enforce_explain")))
                .findFirst().orElse(null);
    }

    @Test
    public void dogRecordIsPrefilledAndUploadedAfterSecondPassword() {
        loginAs("王警官", "13800000001", "1");
        LawActivity law = open(1);
        // Spinner selections from the keeper record are applied after the lists load, so they are
        // awaited separately from open.
        waitFor(() -> "黄色".equals(selected(law, R.id.dage_color)) && "中华田园犬".equals(selected(law, R.id.dvar_l)));
        assertEquals("旺财", text(law, R.id.dname_l));
        assertEquals("0000012345", text(law, R.id.carnum));
        assertEquals("张三", text(law, R.id.oname_l));
        assertEquals("13800000002", text(law, R.id.ophone_l));
        assertEquals("东城区东华街道1号", text(law, R.id.oaddr_l));
        assertEquals("2025-03-15", text(law, R.id.dimm_l));
        assertEquals("公", selected(law, R.id.dsex_l));
        type(law, R.id.osm_l, "LawTest 未牵绳");
        type(law, R.id.oret_l, "警告");
        click(law, R.id.law_up);
        answerPassword("123456");
        waitForToast("上报成功!");
        assertTrue(law.isFinishing());
        Map<String, String> e = enforcement("LawTest 未牵绳");
        assertEquals("旺财", e.get("dog_name"));
        assertEquals("0000012345", e.get("serial_num"));
        // Spinner choices are stored as codes. The first punishment type is stored as 1, the color
        // at position 3 as 3, the breed at position 1 as 1, and male as 1.
        assertEquals("1", e.get("punish_type"));
        assertEquals("1", e.get("quxian"));
        assertEquals("3", e.get("dog_color"));
        assertEquals("1", e.get("dog_variety"));
        assertEquals("1", e.get("dog_sex"));
        assertEquals("王警官", e.get("createname"));
    }

    @Test
    public void blankFormLoadsTheListsAndTheDatePickerFillsTheDate() {
        LawActivity law = open(0);
        assertEquals("", text(law, R.id.dname_l));
        assertEquals("警告", item(law, R.id.spLawPush, 0));
        assertEquals("东城区", item(law, R.id.spQuXian, 0));
        assertEquals("中华田园犬", item(law, R.id.dvar_l, 1));
        assertEquals("黄色", item(law, R.id.dage_color, 3));
        assertEquals("公", item(law, R.id.dsex_l, 0));
        assertEquals("母", item(law, R.id.dsex_l, 1));
        click(law, R.id.dimm_l);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month index 2 shows as 3 in the field, unpadded
        // and slash-separated.
        picker.updateDate(2024, 2, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024/3/5", text(law, R.id.dimm_l));
    }

    @Test
    public void resetClearsTheFormAndUploadNamesEachEmptyFieldInOrder() {
        LawActivity law = open(1);
        waitFor(() -> !text(law, R.id.dname_l).isEmpty());
        // Reset must empty every field, including the prefilled ones, so upload then reports each
        // of them in turn.
        click(law, R.id.law_reset);
        String[] toasts = {"犬只名称不能空!", "免疫日期不能空!", "牌证编码不能空!", "犬主姓名不能空!",
                "犬主手机号不能空!", "犬主地址不能空!", "违法说明不能空!", "处理结果不能空!"};
        // Validation toasts appear synchronously, so each round reads the toast right after the
        // click, then fills the field with x so the next click reaches the next check.
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals("", text(law, FIELDS[i]));
            click(law, R.id.law_up);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(law, FIELDS[i], "x");
        }
        // Every click in the loop stopped at validation, and no click follows the last fill, so no
        // password dialog may exist.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void uploadWaitsForThePunishmentTypes() {
        // Empties the shared list so the screen receives no punishment types. The finally block
        // restores the copy so other tests still see them.
        List<DogServer.Entry> types = new ArrayList<>(server.punishTypes);
        server.punishTypes.clear();
        try {
            LawActivity law = Robolectric.buildActivity(LawActivity.class).setup().get();
            // Waits for the punishment spinner to get an adapter rather than items, because that
            // list is expected to stay empty.
            waitFor(() -> law.spLawPush.getAdapter() != null && count(law, R.id.dage_color) > 0
                    && count(law, R.id.dvar_l) > 0);
            for (int id : FIELDS) {
                type(law, id, "LawTest 无处罚类型");
            }
            click(law, R.id.law_up);
            // Every text field is filled, so the missing punishment type is the only reason upload
            // stops before the password dialog.
            assertEquals("处罚类型不能空!", ShadowToast.getTextOfLatestToast());
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.punishTypes.addAll(types);
        }
    }

    @Test
    public void wrongSecondPasswordStoresNothing() {
        loginAs("王警官", "13800000001", "1");
        LawActivity law = open(0);
        for (int id : FIELDS) {
            type(law, id, "LawTest 错密码");
        }
        click(law, R.id.law_up);
        // A wrong second password toasts, keeps the screen open and leaves no record with this
        // explanation.
        answerPassword("000000");
        waitForToast("密码错误");
        assertFalse(law.isFinishing());
        assertEquals(null, enforcement("LawTest 错密码"));
    }
}
