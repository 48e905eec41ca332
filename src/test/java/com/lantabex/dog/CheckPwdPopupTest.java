/*
 * Checks the password popup on a bare host activity. Committing with an empty field toasts and
 * delivers nothing, and whitespace-only input keeps commit disabled. Real text enables commit and
 * is passed once to the input listener.
 */
package com.lantabex.dog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lantabex.dog.widget.CheckPwdPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckPwdPopupTest {

    @Test
    public void commitNeedsTextAndHandsItToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> got = new ArrayList<>();
        // The listener only records each delivered string, so the list shows both how many
        // deliveries happened and what they contained.
        CheckPwdPopup popup = new CheckPwdPopup(activity).setTitle("二级密码").setOnInputListener(got::add).show();
        View root = popup.getRootView();
        EditText input = root.findViewById(R.id.input);
        View commit = root.findViewById(R.id.pop_commit);
        assertTrue(popup.isShowing());
        assertEquals("二级密码", ((TextView) root.findViewById(R.id.title)).getText().toString());
        // Clicked before anything is typed. The toast and the still-empty list show the listener
        // was not reached.
        commit.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(got.isEmpty());
        input.setText("  ");
        // Two spaces count as no input for enabling commit.
        assertFalse(commit.isEnabled());
        input.setText("123456");
        assertTrue(commit.isEnabled());
        commit.performClick();
        // Exactly one delivery carrying the typed text.
        assertEquals(List.of("123456"), got);
    }
}
