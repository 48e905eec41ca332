/*
 * Base class for the app's Robolectric screen tests. The first test to run starts one shared
 * DogServer on port 0 and points the app at it through the api.base.url system property, and every
 * later test in the same JVM reuses that server. The helpers drive views by id and put a logged-in
 * user into preferences. They also idle the main looper until asynchronous results arrive, and
 * turn the next started intent into a fully set-up activity.
 */
package com.lantabex.dog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.DogServer;

import com.lantabex.dog.utils.PrefUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the backend replacement on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so one server lives across all test classes in the JVM. Subclasses read and change
     * its dogs, enforcements and punishment type lists directly.
     */
    protected static DogServer server;

    @Before
    public void startServer() throws Exception {
        // Only the first test starts the server, and the property is set before any activity under
        // test is built, so every later test sees the same base URL.
        if (server == null) {
            server = DogServer.start(0);
            System.setProperty("api.base.url", server.url());
        }
    }

    /** Idles the main looper until cond holds, while the app's requests run on the io thread. */
    protected static void waitFor(BooleanSupplier cond) {
        // Polls up to 1000 times with a 10 ms sleep each, so a condition gets roughly ten seconds
        // plus idling time before the test fails.
        for (int i = 0; i < 1000; i++) {
            // Pending main-thread tasks run before the check, so callbacks posted by finished
            // background requests are already applied when cond is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    protected static void waitForToast(String text) {
        // Only the most recent toast counts. If it already shows this text from an earlier action,
        // the wait returns at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        // Idling after the click runs whatever the click posted to the main thread, such as
        // showing a dialog, before the caller inspects state.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void loginAs(String name, String phone, String type) {
        // Writes the three keys the screens read as the logged-in user. The phone number is stored
        // under user_pwd.
        PrefUtils.putString("user_name", name, RuntimeEnvironment.getApplication());
        PrefUtils.putString("user_pwd", phone, RuntimeEnvironment.getApplication());
        PrefUtils.putString("user_type", type, RuntimeEnvironment.getApplication());
    }

    /** The screen the activity opened, started as Android would start it. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Consumes the next start request recorded by the shadow, so each started screen can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity from the recorded intent so its extras reach it, then runs it
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
