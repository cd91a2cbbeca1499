package com.landetia.taraftartv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not a test: opens the launcher activity from the manifest under Robolectric,
 * against the content server already running, and prints each screen that it reaches until the home
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (true) {
            Activity screen = AppTest.open(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            System.out.println("screen: " + screen.getClass().getSimpleName() + " - " + screen.getTitle());
            if (screen instanceof Kategori) {
                for (String row : AppTest.titles(screen)) {
                    System.out.println("  " + row);
                }
                return;
            }
            intent = AppTest.next();
        }
    }
}
