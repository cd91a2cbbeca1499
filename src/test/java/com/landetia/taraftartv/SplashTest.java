package com.landetia.taraftartv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends AppTest {
    @Test
    public void versionTwoStoresTheAdIdsAndOpensKategori() {
        open(Splash.class, new Intent());
        Intent home = next();
        assertEquals(Kategori.class.getName(), home.getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("banner-1", prefs.getString("banner_ad_unit_id", null));
        assertEquals("gecis-1", prefs.getString("interstitial_ad_unit_id", null));
        assertEquals("odullu-1", prefs.getString("rewarded_ad_unit_id", null));
    }
}
