/*
 * Tests live TV on the sample data. A home category opens Canli with its katid, and Canli lays out
 * its rows, searches, and opens PIPActivity with the channel's extras. A search before loading is
 * ignored, and channel taps are counted in preferences.
 */
package com.landetia.taraftartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LiveTest extends AppTest {
    @Test
    public void aCategoryOpensCanliWithJustItsChannels() {
        Kategori home = open(Kategori.class, new Intent());
        assertRows(home, "Spor", "Haber", "Belgesel");
        row(home, 1).performClick();
        Intent intent = next();
        assertEquals(Canli.class.getName(), intent.getComponent().getClassName());
        // Row 1 is Haber, whose category id is "2".
        assertEquals("2", intent.getStringExtra("katid"));

        Canli channels = open(Canli.class, intent);
        assertRows(channels, "Haber 1", "Haber 2");

        // at a phone's size the ad slot leaves the list its room, and the list lays out its rows
        float density = channels.getResources().getDisplayMetrics().density;
        View screen = channels.getWindow().getDecorView();
        // Sizes are in dp scaled by density, so at density 2 the screen is measured as 822 by 1462
        // pixels.
        screen.measure(View.MeasureSpec.makeMeasureSpec((int) (411 * density), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (731 * density), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
        assertTrue(list(channels).getHeight() > 0);
        // Two laid-out children means both Haber rows got room.
        assertEquals(2, list(channels).getChildCount());
    }

    @Test
    public void canliSearchesByNameOrIdAndOpensThePlayer() {
        Canli channels = open(Canli.class, new Intent().putExtra("katid", "1"));
        assertRows(channels, "Spor 1", "Spor 2", "Spor 3");
        // Channels use three columns, where films and episodes use two.
        assertEquals(3, ((GridLayoutManager) list(channels).getLayoutManager()).getSpanCount());
        ImageView logo = row(channels, 0).findViewById(R.id.imageView);
        waitFor("the logo", () -> logo.getDrawable() != null);
        // Upper-case "SPOR 2" finds Spor 2, and "spor3.json" finds Spor 3 by a field other than
        // its title.
        search(channels, "SPOR 2");
        assertRows(channels, "Spor 2");
        search(channels, "spor3.json");
        assertRows(channels, "Spor 3");
        search(channels, "");
        assertRows(channels, "Spor 1", "Spor 2", "Spor 3");

        row(channels, 1).performClick();
        Intent player = next();
        assertEquals(PIPActivity.class.getName(), player.getComponent().getClassName());
        // The address keeps an empty token value; PIPActivity fills it from the kantk address, as
        // PlayerTest checks.
        assertEquals("http://localhost:8765/canli/spor2.m3u8?token=", player.getStringExtra("ull"));
        assertEquals("1_1", player.getStringExtra("des"));
        assertEquals("http://localhost:8765/token", player.getStringExtra("kantk"));
        assertEquals("1", player.getStringExtra("kanid"));
    }

    @Test
    public void aSearchBeforeTheChannelsLoadIsIgnored() {
        // Without canli_kanal.json the channels never load, so the search must leave the list
        // without an adapter.
        withoutFile("canli_kanal.json", () -> {
            Canli channels = open(Canli.class, new Intent().putExtra("katid", "1"));
            search(channels, "spor");
            assertNull(channels.<RecyclerView>findViewById(R.id.recyclerView).getAdapter());
        });
    }

    @Test
    public void everyTenthTapIsTheInterstitialMoment() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The same bound row is tapped each time; the counter in "click" climbs from 1 to 9, and
        // the tenth tap resets it to 0.
        View channel = row(open(Canli.class, new Intent().putExtra("katid", "1")), 0);
        for (int tap = 1; tap <= 9; tap++) {
            channel.performClick();
            assertEquals(tap, prefs.getInt("click", -1));
        }
        channel.performClick();
        assertEquals(0, prefs.getInt("click", -1));
    }
}
