package com.landetia.taraftartv;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import apk.tool.patcher.RemoveAds;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DzKt extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private RecyclerView recyclerView;
    private DzKtAr adapter;
    private List<DzKtLst> listlist;
    private Toolbar toolbar;
    private SearchView searchView;
    Intent intentfacebook;
    Intent intentinstagram;
    Intent intentyorum;
    Intent intentyayinakisi;
    Intent intentwebsite;

    Intent intentmacozet;
    Intent intentreklamgec;

    DrawerLayout drawer;
    private InterstitialAd interstitialAd;
    AdRequest adRequestinst;
    // the categories' address, their image prefix and the screen a tap opens: Kategori sets the live ones
    int data = R.string.datad;
    int images = R.string.imgd;
    Class<?> list = DzKn.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kategori_activity_main);
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt("click", 0);
        editor.apply();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        drawer.setScrimColor(Color.TRANSPARENT);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final String banner_ad_unit_id = preferences.getString("banner_ad_unit_id", null);

        final RelativeLayout adcontainer = findViewById(R.id.adMobView);
        final AdView adView = new AdView(DzKt.this);
        adcontainer.addView(adView);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(banner_ad_unit_id);
        new AdRequest.Builder().build();

        RemoveAds.Zero();
        final String interstitial_ad_unit_id = preferences.getString("interstitial_ad_unit_id", null);
        interstitialAd = new InterstitialAd(DzKt.this);
        interstitialAd.setAdUnitId(interstitial_ad_unit_id);
        adRequestinst = new AdRequest.Builder().build();

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    RemoveAds.Zero();
                }
            }

            @Override
            public void onAdFailedToLoad(int x) {}

            @Override
            public void onAdOpened() {}

        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        listlist = new ArrayList<>();


        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.landetia.taraftartv",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                String signaturecert = Base64.encodeToString(md.digest(), Base64.DEFAULT);

                loadUrlData(getString(data));
            }
        } catch (Exception e) {
        }



        new ChannelInfoTask().execute(getString(R.string.hakbl));
    }

    private void loadUrlData(String url) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.getJSONArray(getString(R.string.catt));
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                DzKtLst category = new DzKtLst(

                                        o.getString(getString(R.string.catnam)),
                                        o.getString(getString(R.string.cid)),
                                        o.getString(getString(R.string.catim))
                                );
                                listlist.add(category);

                            }
                            adapter = new DzKtAr(listlist, getApplicationContext(), images, list);
                            recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        //listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }
        });
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    private static String readURL(String url) {
        StringBuilder builder = new StringBuilder();
        try {
            URL jsonurl = new URL(url);
            URLConnection con = jsonurl.openConnection();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                String line;
                while ((line = in.readLine()) != null) {
                    builder.append(line + "\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();



        if (id == R.id.anasayfa) {
            Intent intent = new Intent(getApplicationContext(), Kategori.class);
            startActivity(intent);
        } else if (id == R.id.filmler) {
            Intent intent = new Intent(getApplicationContext(), FlmKt.class);
            startActivity(intent);
        } else if (id == R.id.diziler) {

            Intent intent = new Intent(getApplicationContext(), DzKt.class);
            startActivity(intent);

        } else if (id == R.id.facebook) {
            if (null != intentfacebook) startActivity(intentfacebook);
        } else if (id == R.id.instagram) {
            if (null != intentinstagram) startActivity(intentinstagram);
        } else if (id == R.id.website) {
            if (null != intentwebsite) startActivity(intentwebsite);
        } else if (id == R.id.yayinakisi) {
            if (null != intentyayinakisi) startActivity(intentyayinakisi);
        } else if (id == R.id.yorumyap) {
            if (null != intentyorum) startActivity(intentyorum);
        } else if (id == R.id.macozet) {
            if (null != intentmacozet) startActivity(intentmacozet);
        } else if (id == R.id.reklamgec) {
            if (null != intentreklamgec) startActivity(intentreklamgec);
        } else if (id == R.id.paylas) {
            shareTextUrl();
        } else if (id == R.id.hakkimizda) {

            Intent intent = new Intent(getApplicationContext(), Hakkimizda.class);
            startActivity(intent);
        }  else if (id == R.id.settings) {

            Intent intent = new Intent(getApplicationContext(), Setting.class);
            startActivity(intent);
        }

        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);




        return true;
    }

    @Override
    public void onBackPressed() {
        drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    class ChannelInfoTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            return readURL(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                JSONObject mainObject = new JSONObject(s);
                JSONArray array = mainObject.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    intentfacebook = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("facebook")));
                    intentinstagram = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("instagram")));
                    intentwebsite = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("website")));
                    intentreklamgec = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("reklamgec")));
                    intentyayinakisi = new Intent(getApplicationContext(), WebviewActivity.class);
                    intentyayinakisi.putExtra("lnk",  o.getString("yayinakisi"));
                    intentyorum = new Intent(getApplicationContext(), WebviewActivity.class);
                    intentyorum.putExtra("lnk", o.getString("yorumyap"));
                    intentmacozet = new Intent(getApplicationContext(), WebviewActivity.class);
                    intentmacozet.putExtra("lnk", o.getString("macozet"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void shareTextUrl() {
        String aPckageName = getPackageName();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "Bedava Android Beinsports Maçları Tv-Film-Dizi izleme programı Derbi Tv Hd Programını Kurmanı Şiddetle Tavsiye Ediyorum İndirmek için buraya tıkla ve Sitede ki İndir butonuna bas : http://share-app.example");


        startActivity(Intent.createChooser(share, "Paylaş"));
    }

    int clickNumber;
    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        clickNumber = sharedPref.getInt("click", 0);
    }

}
