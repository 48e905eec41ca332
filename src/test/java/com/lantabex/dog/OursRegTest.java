/*
 * Drives the owner-details step of dog registration. open stages front and side JPEG parts through
 * MuitBodyUtils and passes the earlier step's fields (name, colour 5, variety 6) as a
 * SerializableHashMap extra under "map". It then waits for the ID type selector to show its
 * default before any typing. One test fills every field and checks the dog stored on the test
 * server. The other walks through the validation toasts and checks that nothing was stored.
 */
package com.lantabex.dog;

import android.content.Intent;
import android.graphics.Bitmap;

import backend.DogServer;

import com.lantabex.dog.entity.SerializableHashMap;
import com.lantabex.dog.utils.FileBodyUtils;
import com.lantabex.dog.utils.MuitBodyUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OursRegTest extends AppTest {

    @Test
    public void ownerDetailsSubmitTheDogWithItsPhotosAndOpenTheMenu() throws Exception {
        OursRegActity a = open("花花16");
        click(a, R.id.varType);
        // Popup position 2 relabels the selector, and the saved dog later records id_type 3, one
        // above the picked position.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(2);
        assertEquals("军官证", text(a, R.id.varType));
        type(a, R.id.pname, "犬主16");
        type(a, R.id.ptel, "13811110016");
        type(a, R.id.pnum, "16-110101");
        type(a, R.id.paddrs, "南湖区南岸街道16号");
        type(a, R.id.pnote, "备注16");
        click(a, R.id.submits);
        waitForToast("提交成功!");
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        DogServer.Dog d = server.dogs.stream().filter(x -> "花花16".equals(x.dog_name)).findFirst().get();
        // Colour 5 and variety 6 come only from the intent map built in open, so this checks that
        // those fields travel with the owner details.
        assertEquals("5 6 犬主16 13811110016 3 16-110101 南湖区南岸街道16号 备注16", d.dog_color + " " + d.dog_variety
                + " " + d.keeper_name + " " + d.keeper_phone + " " + d.id_type + " " + d.keeper_ID + " "
                + d.keeper_address + " " + d.tip);
        assertTrue(d.dog_frontImage.startsWith(server.url() + "upload/"));
        assertTrue(d.dog_sideImage.startsWith(server.url() + "upload/"));
    }

    @Test
    public void ownerChecksToastAndSendNothing() throws Exception {
        OursRegActity a = open("查验16");
        String[] toasts = {"请填入犬主姓名!", "请填入正确的手机号!", "请填入证件号码!", "请填入饲养地址!"};
        Runnable[] fixes = {() -> type(a, R.id.pname, "某人"), () -> type(a, R.id.ptel, "13811110017"),
                () -> type(a, R.id.pnum, "110")};
        // A ten-digit phone is typed first so that, once the name is corrected, the second click
        // trips the phone check; the correction then supplies eleven digits.
        type(a, R.id.ptel, "1381111001");
        // Each pass clicks submit, expects the next toast and corrects only the field that toast
        // names. The fourth toast, for the address, gets no correction, so the form never becomes
        // valid and the screen stays open.
        for (int i = 0; i < toasts.length; i++) {
            click(a, R.id.submits);
            waitForToast(toasts[i]);
            if (i < fixes.length) fixes[i].run();
        }
        assertFalse(a.isFinishing());
        assertTrue(server.dogs.stream().noneMatch(x -> "查验16".equals(x.dog_name)));
    }

    private OursRegActity open(String dogName) throws Exception {
        MuitBodyUtils.setBody(FileBodyUtils.filesToMultipartBodyParts(jpeg("front.jpg"), "imgUrlFront"));
        MuitBodyUtils.setnBody(FileBodyUtils.filesToMultipartBodyParts(jpeg("side.jpg"), "imgUrlSide"));
        Map<String, Object> fields = new HashMap<>();
        fields.put("dog_name", dogName);
        fields.put("dog_color", 5);
        fields.put("dog_variety", 6);
        SerializableHashMap map = new SerializableHashMap();
        map.setMap(fields);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OursRegActity.class).putExtra("map", map);
        OursRegActity a = Robolectric.buildActivity(OursRegActity.class, intent).setup().get();
        waitFor(() -> "身份证".equals(text(a, R.id.varType)));
        return a;
    }

    private static File jpeg(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
