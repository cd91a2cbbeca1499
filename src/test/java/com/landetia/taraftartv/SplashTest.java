/*
 * Drives the Splash launcher activity under Robolectric against the test content server and checks
 * both outcomes of its version check. When the data folder's vers.json holds versionCode 2, Splash
 * stores the three ad unit ids in the default shared preferences and starts Kategori. For any
 * other code it shows an update dialog: the negative button only dismisses it, and the positive
 * button opens the update page. The second test rewrites vers.json on disk and restores it in
 * finally.
 */
package com.landetia.taraftartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class SplashTest extends AppTest {
    @Test
    public void theLauncherShowsTheSplashAndOnVersionTwoStoresTheAdIdsAndOpensKategori() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Splash splash = open(Splash.class, launch);
        // The splash content view is a single TextView carrying the app name.
        assertEquals(app.getString(R.string.app_name), ((TextView) shadowOf(splash).getContentView()).getText().toString());

        assertEquals(Kategori.class.getName(), next().getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("banner-1", prefs.getString("banner_ad_unit_id", null));
        assertEquals("gecis-1", prefs.getString("interstitial_ad_unit_id", null));
        assertEquals("odullu-1", prefs.getString("rewarded_ad_unit_id", null));
    }

    @Test
    public void anotherVersionAsksToUpdate() throws IOException {
        File manifest = new File(data, "vers.json");
        String given = new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8);
        // The replace matches only the exact text with one space after the colon. Otherwise the
        // file stays unchanged, no dialog appears, and update() fails while waiting.
        Files.write(manifest.toPath(), given.replace("\"versionCode\": 2", "\"versionCode\": 3").getBytes(StandardCharsets.UTF_8));
        try {
            open(Splash.class, new Intent());
            AlertDialog dialog = update();
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // Declining starts no activity, so the user stays on the splash.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            open(Splash.class, new Intent());
            update().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent link = next();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("http://localhost:8765/sayfa.html?guncelle", link.getDataString());

            // backed out of before the version arrives, the splash asks nothing
            PausedExecutorService versionFetch = new PausedExecutorService();
            // The paused executor holds the AsyncTask's background fetch until runAll, so the back
            // press lands before any version result.
            ShadowPausedAsyncTask.overrideExecutor(versionFetch);
            // The dialog from the previous open is kept so the final assertSame can show that no
            // new dialog was created.
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            Splash splash = open(Splash.class, new Intent());
            splash.onBackPressed();
            assertTrue(splash.isFinishing());
            versionFetch.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // The original bytes are written back even when an assertion fails.
            Files.write(manifest.toPath(), given.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Polls until a dialog is showing, then checks its update prompt text before handing it to the
     * caller.
     */
    private static AlertDialog update() {
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Uygulama güncel değil, güncellemek ister misiniz?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }
}
