/*
 * Tests the film screens on the sample data. It covers FlmKt's categories and their filter,
 * FlmKn's list for one category, FlmKnSrc's search over all films, KnActivity playing a film
 * beside its category's films, and the Setting switch that hides a category.
 */
package com.landetia.taraftartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Filter;
import android.widget.Filterable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FilmTest extends AppTest {
    @Test
    public void filmCategoriesMenuOpensTheSearchOverEveryFilm() {
        FlmKt categories = open(FlmKt.class, new Intent());
        assertRows(categories, "Aksiyon", "Komedi", "Korku");
        Toolbar toolbar = categories.findViewById(R.id.toolbar);
        waitFor("the menu", () -> toolbar.getMenu().findItem(R.id.action_settings) != null);
        // On the categories screen this menu item opens FlmKnSrc, the search over every film.
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        Intent intent = next();
        assertEquals(FlmKnSrc.class.getName(), intent.getComponent().getClassName());

        FlmKnSrc films = open(FlmKnSrc.class, intent);
        // With no katid all four sample films appear, not just one category's two.
        assertRows(films, "Kovalamaca", "Son Görev", "Tatil", "Karanlık Ev");
        search(films, "tatil");
        assertRows(films, "Tatil");
        // The title has a space and a dotless ı, so this query matches on something other than the
        // title text.
        search(films, "karanlikev");
        assertRows(films, "Karanlık Ev");
        search(films, "");
        assertRows(films, "Kovalamaca", "Son Görev", "Tatil", "Karanlık Ev");
        row(films, 2).performClick();
        assertEquals(KnActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aSearchBeforeTheFilmsLoadIsIgnored() {
        // Without film.json the films never load, so a search then must not build an adapter.
        withoutFile("film.json", () -> {
            FlmKn films = open(FlmKn.class, new Intent().putExtra("katid", "20"));
            search(films, "tatil");
            assertNull(films.<RecyclerView>findViewById(R.id.recyclerView).getAdapter());
        });
    }

    @Test
    public void theCategoriesFilterStartsFromEveryCategoryEachTime() {
        FlmKt categories = open(FlmKt.class, new Intent());
        assertRows(categories, "Aksiyon", "Komedi", "Korku");
        // Calls the filter's worker-thread part directly and checks that it leaves the shown rows
        // unchanged.
        assertFilteringLeavesTheRows(list(categories).getAdapter(), "korku");
        Filter filter = ((Filterable) list(categories).getAdapter()).getFilter();
        filter.filter("korku");
        assertRows(categories, "Korku");
        // Going from "korku" back to "" restores all three, so each filter starts from the full
        // set, not the last result.
        filter.filter("");
        assertRows(categories, "Aksiyon", "Komedi", "Korku");
    }

    @Test
    public void aFilmPlaysInKnActivityBesideItsCategorysFilms() {
        FlmKn films = open(FlmKn.class, new Intent().putExtra("katid", "20"));
        assertRows(films, "Kovalamaca", "Son Görev");
        assertEquals(2, ((GridLayoutManager) list(films).getLayoutManager()).getSpanCount());
        row(films, 0).performClick();
        Intent intent = next();
        assertEquals(KnActivity.class.getName(), intent.getComponent().getClassName());

        KnActivity player = open(KnActivity.class, intent);
        // The intent carries a /kaynak/ address, as the other film's does below, while the video
        // view gets the /yayin/ one the server gives.
        assertEquals("http://localhost:8765/yayin/kovalamaca.mp4", PlayerTest.address(player));
        assertRows(player, "Kovalamaca", "Son Görev");
        row(player, 1).performClick();
        Intent other = next();
        assertEquals(KnActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("http://localhost:8765/kaynak/songorev.mp4", other.getStringExtra("ull"));
    }

    @Test
    public void theSettingHidesCategorySixteen() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Activity setting = open(Setting.class, new Intent());
        // The switch stores "16" under bildgonder and Korku leaves the categories; a second click
        // stores "0" and brings it back.
        setting.findViewById(R.id.switchButton).performClick();
        assertEquals("16", prefs.getString("bildgonder", null));
        assertRows(open(FlmKt.class, new Intent()), "Aksiyon", "Komedi");

        open(Setting.class, new Intent()).findViewById(R.id.switchButton).performClick();
        assertEquals("0", prefs.getString("bildgonder", null));
        assertRows(open(FlmKt.class, new Intent()), "Aksiyon", "Komedi", "Korku");
    }
}
