/*
 * Drives the dog registration screen, opened through DogRegActivity.comeIn with inType 1 for
 * registration or 2 for the yearly audit, plus an apply state and optional details. Registration
 * is tested as a blank form whose spinners fill from the server, and as a locked view of an
 * already applied dog that shows progress or a result. The audit first looks a dog up by tag
 * number and ID card. Form views are found inside c_apply_view, photos are supplied by answering
 * the chooser with a picked JPEG, and after submit the server's stored dog or audit record is
 * checked.
 */
package com.lantabex.dog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import backend.DogServer;

import com.lantabex.dog.entity.DogDetailsEntity;
import com.lantabex.dog.utils.MuitBodyUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DogRegTest extends AppTest {

    @Test
    public void blankFormLoadsItsListsAndSubmitsTheDogWithSixPhotos() {
        // The logged-in name is what the server later stores as create_name.
        loginAs("登记人5", "13811110005", "2");
        // MuitBodyUtils keeps photo parts in static fields, so they are reset to null first. That
        // way parts left by another test cannot count as the six photos chosen here.
        MuitBodyUtils.setBody(null);
        MuitBodyUtils.setnBody(null);
        MuitBodyUtils.setNum(null);
        MuitBodyUtils.setSfzFront(null);
        MuitBodyUtils.setSfzBack(null);
        MuitBodyUtils.setAddress(null);
        // inType 1 with state 0 and no details opens an empty registration form.
        DogRegActivity a = open(1, 0, null);
        waitForLists(a);
        // The age and sex spinners hold 21 and 2 items.
        assertEquals(21, count(a, R.id.dage));
        assertEquals(2, count(a, R.id.dsex));
        // Before any district is chosen, the street spinner shows the streets that match district
        // position 0.
        assertEquals("东华街道", spin(a, R.id.JieDao).getSelectedItem().toString());
        // Choosing the second district reloads the street list, which the next wait sees grow from
        // two entries to three.
        spin(a, R.id.QuXian).setSelection(1, false);
        waitFor(() -> count(a, R.id.JieDao) == 3);
        put(a, R.id.dname, "豆豆5");
        spin(a, R.id.dsex).setSelection(1);
        spin(a, R.id.dogcolor).setSelection(3);
        spin(a, R.id.dvar).setSelection(4);
        spin(a, R.id.dage).setSelection(2);
        spin(a, R.id.dheal).setSelection(1);
        // Position 2 of the reloaded street list is stored as street code 203, as checked below.
        spin(a, R.id.JieDao).setSelection(2);
        spin(a, R.id.ym_var).setSelection(2);
        put(a, R.id.ym_num, "YM5");
        put(a, R.id.dnum, "MY5");
        put(a, R.id.pname, "犬主5");
        put(a, R.id.ptel, "13811110005");
        spin(a, R.id.varType).setSelection(1);
        put(a, R.id.pnum, "5-110101");
        put(a, R.id.paddrs, "西城区西湖街道5号");
        // Each of the six add buttons takes one photo. Each missing photo stops submit with its
        // own toast, as formChecksToastInOrder shows.
        for (int add : new int[]{R.id.add_front, R.id.add_back, R.id.add_img_dnum, R.id.add_sfz_front,
                R.id.add_sfz_back, R.id.add_img_address}) {
            photo(a, add);
        }
        click(f(a, R.id.submits));
        waitForToast("提交成功!");
        assertTrue(a.isFinishing());
        // Finds the stored record by the name typed above, because the server list also holds
        // other dogs.
        DogServer.Dog d = server.dogs.stream().filter(x -> "豆豆5".equals(x.dog_name)).findFirst().get();
        // Spinner positions become stored codes. Sex position 1 is stored as 2, color 3 as 3,
        // variety 4 as 4, age 2 as 2 and health 1 as 2. The second district is stored as 2 with
        // its street as 203, and vaccine position 2 as 3.
        assertEquals("2 3 4 2 2 2 203 3", d.dog_sex + " " + d.dog_color + " " + d.dog_variety + " " + d.dog_age
                + " " + d.dog_hp_state + " " + d.address_quxian + " " + d.address_streed + " " + d.vaccine_type);
        assertEquals("YM5 MY5 犬主5 13811110005 2 5-110101 西城区西湖街道5号 登记人5", d.vaccine_num + " "
                + d.immune_num + " " + d.keeper_name + " " + d.keeper_phone + " " + d.id_type + " " + d.keeper_ID
                + " " + d.keeper_address + " " + d.create_name);
        // Every photo URL must start with the server's upload path for this dog's id, which shows
        // each picture was uploaded and linked to the new record.
        for (String url : new String[]{d.dog_frontImage, d.dog_sideImage, d.imgUrl_immuneCard, d.imgUrl_idCardOne,
                d.imgUrl_idCardTwo, d.imgUrl_house}) {
            assertTrue(url, url != null && url.startsWith(server.url() + "upload/dog" + d.id));
        }
    }

    @Test
    public void formChecksToastInOrder() {
        DogRegActivity a = open(1, 0, null);
        waitForLists(a);
        // Each toast names the first missing or wrong input, so the order of this array is the
        // order in which the form validates.
        String[] toasts = {"犬只名称不能空!", "请选择犬只毛色!", "请选择犬只品种!", "请拍摄犬只正面照片!", "请拍摄犬只侧面照片!",
                "请输入疫苗编号!", "请输入免疫证编号!", "请拍摄免疫证照片!", "请填入犬主姓名!", "请填入正确的手机号!", "请填入证件号码!",
                "请拍摄身份证正面照片!", "请拍摄身份证背面照片!", "请填入饲养地址!", "请拍摄房产证或租房合同照片!"};
        // Each fix supplies only the input its toast asked for, so the next submit stops at the
        // following check. The ninth fix adds a name together with a phone number that fails the
        // phone check, so the tenth toast asks for a correct number instead of a missing one.
        Runnable[] fixes = {() -> put(a, R.id.dname, "查验犬"), () -> spin(a, R.id.dogcolor).setSelection(1),
                () -> spin(a, R.id.dvar).setSelection(1), () -> photo(a, R.id.add_front), () -> photo(a, R.id.add_back),
                () -> put(a, R.id.ym_num, "YM"), () -> put(a, R.id.dnum, "MY"), () -> photo(a, R.id.add_img_dnum),
                () -> { put(a, R.id.pname, "某人"); put(a, R.id.ptel, "2381111000"); },
                () -> put(a, R.id.ptel, "13811110099"), () -> put(a, R.id.pnum, "110"),
                () -> photo(a, R.id.add_sfz_front), () -> photo(a, R.id.add_sfz_back), () -> put(a, R.id.paddrs, "某地")};
        for (int i = 0; i < toasts.length; i++) {
            click(f(a, R.id.submits));
            waitForToast(toasts[i]);
            // fixes has one entry fewer than toasts, so the last toast, about the housing photo,
            // is only checked and never fixed.
            if (i < fixes.length) fixes[i].run();
        }
    }

    @Test
    public void appliedDogShowsItsProgressOrResult() {
        DogDetailsEntity e = new DogDetailsEntity();
        e.dog_name = "已申请犬";
        e.dog_sex = 2;
        // State 1 with details shows the stored dog read-only, with no submit button and no result
        // panel.
        DogRegActivity a = open(1, 1, e);
        assertEquals(View.VISIBLE, a.findViewById(R.id.c_apply_view).getVisibility());
        assertEquals(View.GONE, f(a, R.id.submits).getVisibility());
        assertFalse(f(a, R.id.dname).isEnabled());
        assertEquals("已申请犬", ((TextView) f(a, R.id.dname)).getText().toString());
        assertEquals("雌性", spin(a, R.id.dsex).getSelectedItem().toString());
        assertEquals(View.GONE, a.findViewById(R.id.apply_complete_view).getVisibility());
        // State 3 shows the result panel with the success text, and state 2 with the failure text.
        assertEquals("审核成功", result(open(1, 3, e)));
        DogRegActivity failed = open(1, 2, e);
        assertEquals("审核失败", result(failed));
        // Re-applying after a failure hides the result and brings back submit. It also unlocks the
        // form and clears it, so the name field ends empty.
        click(failed, R.id.btn_re_apply);
        assertEquals(View.GONE, failed.findViewById(R.id.apply_complete_view).getVisibility());
        assertEquals(View.VISIBLE, f(failed, R.id.submits).getVisibility());
        assertTrue(f(failed, R.id.dname).isEnabled());
        assertEquals("", ((TextView) f(failed, R.id.dname)).getText().toString());
    }

    @Test
    public void yearAuditShowsOnlyVaccineFieldsAndSubmits() {
        loginAs("年审人6", "13811110006", "2");
        DogServer.Dog dog = new DogServer.Dog();
        // Uses an id one above the largest in the server list, so the new dog cannot collide with
        // existing records.
        dog.id = server.dogs.stream().mapToInt(x -> x.id).max().getAsInt() + 1;
        dog.serial_num = "6-0009006";
        dog.keeper_ID = "6-110199";
        dog.dog_name = "年审犬6";
        dog.vaccine_type = 2;
        dog.vaccine_num = "YMOLD";
        // Added straight to the server so the audit query below finds it by serial_num and
        // keeper_ID.
        server.dogs.add(dog);
        DogRegActivity a = query(dog.serial_num, dog.keeper_ID);
        // Waits for the vaccine spinner, which fills asynchronously and whose selection is checked
        // next.
        waitFor(() -> count(a, R.id.ym_var) == 3);
        assertEquals("年审犬6", ((TextView) f(a, R.id.dname)).getText().toString());
        // The stored vaccine_type 2 selects this entry.
        assertEquals("犬瘟热疫苗", spin(a, R.id.ym_var).getSelectedItem().toString());
        // In the audit only vaccine type, vaccine number and immune number stay editable. Dog and
        // keeper fields are locked, and the photo buttons are hidden.
        for (int id : new int[]{R.id.ym_var, R.id.ym_num, R.id.dnum}) assertTrue(f(a, id).isEnabled());
        for (int id : new int[]{R.id.dname, R.id.dogcolor, R.id.pname, R.id.ptel, R.id.pnum, R.id.paddrs}) {
            assertFalse(f(a, id).isEnabled());
        }
        assertEquals(View.GONE, f(a, R.id.add_front).getVisibility());
        // Clearing the prefilled old vaccine number shows the audit still validates that field.
        put(a, R.id.ym_num, "");
        click(f(a, R.id.submits));
        waitForToast("请输入疫苗编号!");
        put(a, R.id.ym_num, "YM6");
        put(a, R.id.dnum, "MY6");
        click(f(a, R.id.submits));
        waitForToast("提交成功!");
        assertTrue(a.isFinishing());
        // The audit is stored apart from the dog record, keyed by dog id, with the logged-in name
        // as create_name.
        Map<String, String> audit = server.lastAudit(dog.id);
        assertNotNull(audit);
        assertEquals("YM6 MY6 2 年审人6", audit.get("vaccine_num") + " " + audit.get("immune_num") + " "
                + audit.get("vaccine_type") + " " + audit.get("create_name"));
    }

    @Test
    public void auditAnsweredBeforeTheDistrictListStillGetsItsStreet() {
        // Builds the activity by hand so the apply view's data can be set between create and
        // start, before any list has loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DogRegActivity.class).putExtra("inType", 2);
        ActivityController<DogRegActivity> screen = Robolectric.buildActivity(DogRegActivity.class, intent).create();
        DogDetailsEntity e = new DogDetailsEntity();
        e.address_quxian = 2;
        e.address_streed = 203;
        // District code 2 and street code 203 are set while the spinners are still empty. The wait
        // below requires the street to be selected once both lists arrive, so the screen must
        // handle data that comes before its lists.
        screen.get().mApplyView.setData(e, 1);
        DogRegActivity a = screen.start().postCreate(null).resume().visible().get();
        waitFor(() -> count(a, R.id.JieDao) == 3 && "西湖街道".equals(spin(a, R.id.JieDao).getSelectedItem().toString()));
        assertEquals("西城区", spin(a, R.id.QuXian).getSelectedItem().toString());
    }

    @Test
    public void yearAuditQueryChecksAndAnswers() {
        // inType 2 starts on the query panel with the form hidden.
        DogRegActivity a = open(2, 0, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.manual_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.apply_layout).getVisibility());
        // Checks go in order: tag number, then ID card, then a server lookup. An unknown pair
        // toasts and keeps the query panel visible.
        click(a, R.id.btn_manual_query);
        waitForToast("请输入犬牌号");
        type(a, R.id.dog_id, "0000000000");
        click(a, R.id.btn_manual_query);
        waitForToast("请输入身份证号");
        type(a, R.id.pnum, "000000000000000000");
        click(a, R.id.btn_manual_query);
        waitForToast("未查询到犬只信息!");
        assertEquals(View.VISIBLE, a.findViewById(R.id.manual_view).getVisibility());
        // Each known pair opens the view for its dog's state. In review shows the locked form
        // without submit, and the other two show the result panel.
        DogRegActivity inReview = query("0000054321", "110102198505152345");
        assertEquals(View.VISIBLE, inReview.findViewById(R.id.c_apply_view).getVisibility());
        assertEquals(View.GONE, f(inReview, R.id.submits).getVisibility());
        assertEquals(View.GONE, inReview.findViewById(R.id.apply_complete_view).getVisibility());
        assertEquals("审核成功", result(query("0000067890", "110103197812203456")));
        assertEquals("审核失败", result(query("0000098765", "110104199201013567")));
    }

    private DogRegActivity open(int inType, int state, DogDetailsEntity details) {
        // Granted before launch so the screen already holds storage and camera access when a photo
        // is taken.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity host = Robolectric.setupActivity(Activity.class);
        // comeIn only starts the activity from host, and opened then builds the requested screen
        // from the recorded intent.
        DogRegActivity.comeIn(host, inType, state, details);
        return opened(host, DogRegActivity.class);
    }

    private DogRegActivity query(String serial, String idCard) {
        DogRegActivity a = open(2, 0, null);
        type(a, R.id.dog_id, serial);
        type(a, R.id.pnum, idCard);
        click(a, R.id.btn_manual_query);
        // The query panel hiding marks that the lookup succeeded and a view is shown. A failed
        // lookup would time out here.
        waitFor(() -> a.findViewById(R.id.manual_view).getVisibility() == View.GONE);
        return a;
    }

    private static String result(Activity a) {
        // A finished application shows only the result panel, never the form.
        assertEquals(View.VISIBLE, a.findViewById(R.id.apply_complete_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.c_apply_view).getVisibility());
        return text(a, R.id.tv_apply_state);
    }

    /** Every server list of the blank form, which submit needs, is loaded. */
    private static void waitForLists(Activity a) {
        // Each spinner must reach its exact item count. An adapter-less spinner counts as 0, so
        // this also covers lists that have not arrived yet.
        waitFor(() -> count(a, R.id.dogcolor) == 6 && count(a, R.id.dvar) == 7 && count(a, R.id.QuXian) == 3
                && count(a, R.id.JieDao) == 2 && count(a, R.id.dheal) == 3 && count(a, R.id.ym_var) == 3
                && count(a, R.id.varType) == 3);
    }

    private static View f(Activity a, int id) {
        // Fields are searched inside c_apply_view, so ids that also occur in the query panel, such
        // as pnum, resolve to the form's copy.
        return a.findViewById(R.id.c_apply_view).findViewById(id);
    }

    private static Spinner spin(Activity a, int id) {
        return (Spinner) f(a, id);
    }

    private static int count(Activity a, int id) {
        // A spinner with no adapter yet counts as empty instead of failing, so waits can poll
        // before a list arrives.
        return spin(a, id).getAdapter() == null ? 0 : spin(a, id).getAdapter().getCount();
    }

    private static void put(Activity a, int id, String s) {
        ((TextView) f(a, id)).setText(s);
    }

    private static void photo(Activity a, int addId) {
        // The add button opens a chooser. Item 1 followed by the positive button must lead to an
        // ACTION_PICK request for an existing image.
        click(f(a, addId));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // A real 32 by 32 JPEG in the cache dir, named per button, gives the screen a file it can
        // decode and upload.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dog_" + addId + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Delivers the file's URI as the result of that same request, as a picker would.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
