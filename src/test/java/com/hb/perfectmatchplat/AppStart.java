package com.hb.perfectmatchplat;

import android.app.Activity;
import android.content.Intent;

import com.hb.perfectmatchplat.view.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: opens the launcher activity against the backend stand-in, follows
 * the splash to the screen it settles on and prints that screen's class and visible texts.
 */
public class AppStart extends AppCase {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        waitFor("the splash to move on", () -> (next[0] =
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName())
                .asSubclass(Activity.class);
        screen = Robolectric.buildActivity(type, next[0]).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
