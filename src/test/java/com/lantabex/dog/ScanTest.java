/*
 * Tests the tag scanning screen bound to a real ScanService. start creates the service and
 * registers its binder for the service intent. It then builds ScanActivity and waits until the
 * activity holds the service. Scans are fed through the rfid.tag system property, cleared after
 * each test, or through an NFC intent. A query by number fills the dog fields, and law enforcement
 * needs a finished query and a password dialog.
 */
package com.lantabex.dog;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lantabex.dog.service.ScanService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends AppTest {

    /**
     * Kept so a test can change the service after start, such as clearing its scan callback.
     */
    private ScanService service;

    private ActivityController<ScanActivity> start() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(ScanService.class).create().get();
        // This mapping is what lets the activity's bind to ScanService receive this service's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ScanService.class),
                new ComponentName(app, ScanService.class), service.onBind(null));
        ActivityController<ScanActivity> c = Robolectric.buildActivity(ScanActivity.class).setup();
        waitFor(() -> c.get().scanService != null);
        return c;
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals s exactly, so the error
     * dialog's title can be found without knowing its layout.
     */
    private static boolean shows(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    @After
    public void clearTag() {
        // The property is process-wide, so it is cleared after every test to keep a tag from
        // reaching the next one.
        System.clearProperty("rfid.tag");
    }

    @Test
    public void scannedTagShowsAsTenDigitNumber() {
        ScanActivity scan = start().get();
        // Set after start and before the click so the scan reads this value. Read little-endian,
        // 39300000 is 12345, shown padded to ten digits.
        System.setProperty("rfid.tag", "39300000");
        click(scan, R.id.btn_scan);
        waitFor(() -> "0000012345".equals(text(scan, R.id.dog_tag_num)));
    }

    @Test
    public void noTagShowsTheErrorDialog() {
        ScanActivity scan = start().get();
        click(scan, R.id.btn_scan);
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), "错误");
        });
        assertEquals("", text(scan, R.id.dog_tag_num));
    }

    @Test
    public void nfcTagDuringPendingScanFillsTheNumber() {
        ActivityController<ScanActivity> c = start();
        // Clearing the callback keeps the scan pending, so the NFC tag that follows fills the
        // number; its ID bytes 39 30 00 00 again give 0000012345.
        service.setScanCallBack(null); // the reader has not answered yet
        click(c.get(), R.id.btn_scan);
        Tag tag = Tag.createMockTag(new byte[]{0x39, 0x30, 0, 0}, new int[0], new Bundle[0], 0L);
        c.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        waitFor(() -> "0000012345".equals(text(c.get(), R.id.dog_tag_num)));
    }

    @Test
    public void queryFillsTheDogAndLawNeedsQueryAndSecondPassword() {
        // The first screen, with no query done, must refuse law enforcement with a toast. Only the
        // second screen runs a query.
        loginAs("王警官", "13800000001", "1");
        ScanActivity fresh = start().get();
        click(fresh, R.id.btn_law_en);
        waitForToast("请确认查询信息!");
        ScanActivity scan = start().get();
        type(scan, R.id.dog_tag_num, "0000012345");
        click(scan, R.id.btnScanQuery);
        waitFor(() -> !text(scan, R.id.dog_varietiess).isEmpty() && !text(scan, R.id.dog_colors).isEmpty());
        assertEquals("旺财", text(scan, R.id.dog_namess));
        assertEquals("张三", text(scan, R.id.owner_names));
        assertEquals("中华田园犬", text(scan, R.id.dog_varietiess));
        assertEquals("黄色", text(scan, R.id.dog_colors));
        click(scan, R.id.btn_law_en);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText password = (EditText) shadowOf(dialog).getView();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        password.setText("123456");
        // The password typed is expected to pass; the screen then finishes and opens LawActivity
        // for keeper 1.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(scan::isFinishing);
        Intent law = shadowOf(scan).getNextStartedActivity();
        assertEquals(LawActivity.class.getName(), law.getComponent().getClassName());
        assertEquals(1, law.getIntExtra("keeper_id", 0));
    }

    @Test
    public void unknownNumberToastsNotFound() {
        ScanActivity scan = start().get();
        type(scan, R.id.dog_tag_num, "0000099999");
        click(scan, R.id.btnScanQuery);
        waitForToast("未查询到犬只信息!");
        assertEquals("", text(scan, R.id.dog_namess));
    }
}
