/*
 * Drives the navigation drawer against the sample content server. External links open as
 * ACTION_VIEW, page links open WebviewActivity with the address in "lnk", share opens a chooser,
 * and screen items start their activities. Taps on links do nothing until the screen has loaded
 * its links, which the tests either wait for or rely on.
 */
package com.landetia.taraftartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DrawerTest extends AppTest {
    /**
     * Each sample link is this page with the menu item's resource entry name as its query, so
     * facebook expects ".../sayfa.html?facebook".
     */
    static final String PAGE = "http://localhost:8765/sayfa.html?";

    /**
     * Runs the item's action directly, as a tap in the drawer would, without opening the drawer.
     */
    static void tap(Activity screen, int item) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void beforeTheLinksLoadALinkOpensNothing() {
        File links = new File(data, "baglanti.json");
        File away = new File(data, "baglanti.json.away");
        // Renaming hides baglanti.json from the content server, which serves from this directory;
        // the finally block puts it back for later tests.
        assertTrue(links.renameTo(away));
        try {
            Kategori home = open(Kategori.class, new Intent());
            // Waiting for the rows gives the screen time to load, so no started screen below means
            // the taps were ignored.
            assertRows(home, "Spor", "Haber", "Belgesel");
            tap(home, R.id.facebook);
            tap(home, R.id.yayinakisi);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            assertTrue(away.renameTo(links));
        }
    }

    @Test
    public void theDrawerOpensItsLinksAndScreens() {
        Kategori home = open(Kategori.class, new Intent());
        // intentfacebook being set shows the links have arrived; earlier taps would open nothing.
        waitFor("the links", () -> home.intentfacebook != null);
        for (int item : new int[] {R.id.facebook, R.id.instagram, R.id.website, R.id.reklamgec}) {
            tap(home, item);
            Intent link = next();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(PAGE + home.getResources().getResourceEntryName(item), link.getDataString());
        }
        for (int item : new int[] {R.id.yayinakisi, R.id.yorumyap, R.id.macozet}) {
            tap(home, item);
            Intent page = next();
            assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(PAGE + home.getResources().getResourceEntryName(item), page.getStringExtra("lnk"));
        }

        tap(home, R.id.paylas);
        // The share intent is wrapped in a chooser and sits in its EXTRA_INTENT.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Bedava Android"));

        int[] items = {R.id.anasayfa, R.id.filmler, R.id.diziler, R.id.hakkimizda, R.id.settings};
        Class<?>[] screens = {Kategori.class, FlmKt.class, DzKt.class, Hakkimizda.class, Setting.class};
        for (int i = 0; i < items.length; i++) {
            tap(home, items[i]);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void everyScreensYayinAkisiOpensThePageInTheWebView() {
        Intent item = PlayerTest.item("0_0", "http://localhost:8765/kaynak/spor1.m3u8").putExtra("katid", "1");
        for (Class<? extends Activity> screen : Arrays.asList(Canli.class, DzKt.class, DzKn.class, FlmKt.class,
                FlmKn.class, PIPActivity.class, DzActivity.class)) {
            Activity opened = open(screen, item);
            // The tap repeats inside the wait because taps before the links load are ignored; the
            // first tap that starts a screen ends the wait.
            waitFor(screen.getSimpleName() + "'s links", () -> {
                tap(opened, R.id.yayinakisi);
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            });
            Intent page = next();
            assertEquals(PAGE + "yayinakisi", page.getStringExtra("lnk"));
            // Opening the page intent checks that WebviewActivity really loads the extra.
            WebView webView = open(WebviewActivity.class, page).findViewById(R.id.webView);
            assertEquals(PAGE + "yayinakisi", shadowOf(webView).getLastLoadedUrl());
        }
    }
}
