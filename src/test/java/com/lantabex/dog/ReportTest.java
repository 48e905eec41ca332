/*
 * Tests the public report form, where a photo is chosen through a dialog and then an album pick
 * (item 1) or a camera capture (item 0). pickPhoto opens that dialog and returns the intent the
 * screen started for a result, which the tests answer with receiveResult. stored finds the
 * server's report by phone, and photoWidth decodes the uploaded image so its width can be compared
 * with the source. Other tests check the order of empty-field toasts, a photo left on an earlier
 * screen or removed, and a refused permission.
 */
package com.lantabex.dog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportTest extends AppTest {

    @Test
    public void reportWithAlbumPhotoIsStoredAndSwapsToThanks() throws Exception {
        ReportActivity report = open();
        // A 160-wide JPEG goes through the album path, and the stored image is expected to be 10
        // wide, so the upload is scaled down rather than sent as picked.
        File photo = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "tip.jpg"), 160);
        Intent pick = pickPhoto(report, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        fill(report, "2024-05-01 10:00", "东华街道", "热心市民", "13912340701", "犬只伤人");
        click(report, R.id.report);
        waitFor(() -> report.findViewById(R.id.report2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.findViewById(R.id.report1).getVisibility());
        Map<String, String> r = stored("13912340701");
        assertEquals("2024-05-01 10:00", r.get("create_time"));
        assertEquals("东华街道", r.get("position"));
        assertEquals("热心市民", r.get("name"));
        assertEquals("犬只伤人", r.get("thing"));
        assertEquals(10, photoWidth(r));
        click(report, R.id.finish);
        assertTrue(report.isFinishing());
    }

    @Test
    public void emptyFieldsToastInOrderThenCameraPhotoIsSent() throws Exception {
        grant();
        ActivityController<ReportActivity> screen = Robolectric.buildActivity(ReportActivity.class).setup();
        Intent capture = pickPhoto(screen.get(), 0);
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // This writes a 320-wide JPEG at the file name the capture intent asks for, under the dog
        // folder of external storage, so the camera result has a file to read. The upload is later
        // expected to be 20 wide.
        jpeg(new File(Environment.getExternalStorageDirectory(), "dog/" + out.getLastPathSegment()), 320);
        // The screen is recreated before the result arrives, so the test checks that the pending
        // capture survives recreation.
        ReportActivity report = screen.recreate().get();
        shadowOf(report).receiveResult(capture, Activity.RESULT_OK, null);
        String[] values = {"2024-05-02 11:00", "西关街道", "路人", "13912340702", "犬只未拴绳"};
        String[] toasts = {"请填写时间", "请填写地点", "请填写举报人", "请填写联系方式", "请填写描述"};
        for (int i = 0; i < toasts.length; i++) {
            String[] partial = values.clone();
            // Pass i blanks field i and every field after it, so field i is the earliest blank.
            // Pass 0 blanks all five and expects the time toast; pass 4 blanks only the
            // description.
            for (int j = i; j < partial.length; j++) partial[j] = "";
            fill(report, partial);
            click(report, R.id.report);
            waitForToast(toasts[i]);
        }
        // None of the five incomplete submits may reach the server.
        assertTrue(server.reports.stream().noneMatch(r -> "13912340702".equals(r.get("phone"))));
        fill(report, values);
        click(report, R.id.report);
        waitFor(() -> report.findViewById(R.id.report2).getVisibility() == View.VISIBLE);
        assertEquals(20, photoWidth(stored("13912340702")));
    }

    @Test
    public void photoLeftOnAnEarlierFormOrRemovedIsNotSent() throws Exception {
        File photo = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "left.jpg"), 160);
        ReportActivity earlier = open();
        // The photo goes to the earlier screen only, so the next screen starts without one and its
        // submit asks for a photo.
        shadowOf(earlier).receiveResult(pickPhoto(earlier, 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ReportActivity next = open();
        fill(next, "2024-05-03 12:00", "南湖街道", "路人", "13912340703", "犬只吠叫");
        click(next, R.id.report);
        waitForToast("请添加照片");
        shadowOf(next).receiveResult(pickPhoto(next, 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Tapping sub_front after picking is expected to remove the photo again, so the second
        // submit also asks for a photo and nothing is stored.
        click(next, R.id.sub_front);
        ShadowToast.reset();
        click(next, R.id.report);
        waitForToast("请添加照片");
        assertTrue(server.reports.stream().noneMatch(r -> "13912340703".equals(r.get("phone"))));
    }

    @Test
    public void refusedPermissionOpensTheAppSettingsAndCloses() {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(report).getLastRequestedPermission();
        int[] answers = new int[asked.requestedPermissions.length];
        // Only the first requested permission is denied; the rest keep 0, which is
        // PERMISSION_GRANTED, so one refusal is enough to reach the settings path.
        answers[0] = PackageManager.PERMISSION_DENIED;
        report.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        waitForToast("请手动开启权限后重试!");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(report).getNextStartedActivity().getAction());
        assertTrue(report.isFinishing());
    }

    private static ReportActivity open() {
        grant();
        return Robolectric.buildActivity(ReportActivity.class).setup().get();
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    private static File jpeg(File file, int width) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static Intent pickPhoto(ReportActivity report, int item) {
        click(report, R.id.add_front);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return shadowOf(report).getNextStartedActivityForResult().intent;
    }

    private static void fill(ReportActivity report, String... v) {
        int[] ids = {R.id.time, R.id.address, R.id.name, R.id.phone, R.id.miaoshu};
        for (int i = 0; i < ids.length; i++) type(report, ids[i], v[i]);
    }

    private static Map<String, String> stored(String phone) {
        return server.reports.stream().filter(r -> phone.equals(r.get("phone"))).findFirst().orElseThrow();
    }

    private static int photoWidth(Map<String, String> report) {
        String url = report.get("imgUrl");
        assertTrue(url, url.startsWith(server.url() + "upload/"));
        // The server keys photos by the last path segment of the stored URL, after the upload
        // prefix checked above.
        byte[] data = server.photos.get(url.substring(url.lastIndexOf('/') + 1)).data();
        return BitmapFactory.decodeByteArray(data, 0, data.length).getWidth();
    }
}
