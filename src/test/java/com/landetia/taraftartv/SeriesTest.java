/*
 * Tests the series screens on the sample data. DzKt's categories are searched from the toolbar and
 * open DzKn with the category id, and DzKn's episodes show in two columns and open DzActivity.
 */
package com.landetia.taraftartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import org.junit.Test;

public class SeriesTest extends AppTest {
    @Test
    public void seriesCategoriesAreSearchedFromTheToolbar() {
        DzKt categories = open(DzKt.class, new Intent());
        assertRows(categories, "Dram", "Komedi");
        ImageView image = row(categories, 0).findViewById(R.id.imageView);
        waitFor("the category image", () -> image.getDrawable() != null);

        search(categories, "KOM");
        // The search item stays visible while a query is set.
        assertTrue(((Toolbar) categories.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).isVisible());
        assertRows(categories, "Komedi");
        // "10" finds Dram by its category id, the one whose episodes DzKn shows for katid "10".
        search(categories, "10");
        assertRows(categories, "Dram");
        search(categories, "");
        assertRows(categories, "Dram", "Komedi");

        row(categories, 1).performClick();
        Intent episodes = next();
        assertEquals(DzKn.class.getName(), episodes.getComponent().getClassName());
        // Row 1 is Komedi, whose id "11" becomes the episodes' katid.
        assertEquals("11", episodes.getStringExtra("katid"));
    }

    @Test
    public void episodesShowInTwoColumnsAndOpenThePlayer() {
        DzKn episodes = open(DzKn.class, new Intent().putExtra("katid", "10"));
        assertRows(episodes, "Dram 1. Bölüm", "Dram 2. Bölüm", "Dram 3. Bölüm");
        assertEquals(2, ((GridLayoutManager) list(episodes).getLayoutManager()).getSpanCount());
        // "dram3" matches though the title reads "Dram 3. Bölüm", so the search is not on the
        // title text alone.
        search(episodes, "dram3");
        assertRows(episodes, "Dram 3. Bölüm");
        search(episodes, "");
        assertRows(episodes, "Dram 1. Bölüm", "Dram 2. Bölüm", "Dram 3. Bölüm");

        row(episodes, 0).performClick();
        Intent player = next();
        assertEquals(DzActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://localhost:8765/kaynak/dram1.mp4", player.getStringExtra("ull"));
        // The player intent carries the episode's mode, with the category id as kanid.
        assertEquals("0_0", player.getStringExtra("des"));
        assertEquals("10", player.getStringExtra("kanid"));
    }
}
