package com.landetia.taraftartv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;

import java.util.Arrays;

import org.junit.Test;

public class LiveTest extends AppTest {
    @Test
    public void aCategoryOpensCanliWithJustItsChannels() {
        Kategori home = open(Kategori.class, new Intent());
        assertEquals(Arrays.asList("Spor", "Haber", "Belgesel"), titles(home));
        row(home, 1).performClick();
        Intent intent = next();
        assertEquals(Canli.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("katid"));

        Canli channels = open(Canli.class, intent);
        assertEquals(Arrays.asList("Haber 1", "Haber 2"), titles(channels));
        assertEquals(3, ((GridLayoutManager) list(channels).getLayoutManager()).getSpanCount());
    }
}
