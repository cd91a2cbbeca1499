package com.landetia.taraftartv;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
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

public class FlmKn extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    int clickNumber;
    private RecyclerView recyclerView;
    private FlmKnAr adapter;
    private List<DzKnLst> listlist;
    String categoryId;
    Intent websiteIntent, facebookIntent, instagramIntent, yayinakisiIntent, yorumIntent, macozetIntent, reklamgecIntent;
    DrawerLayout drawer;
    private SearchView searchView;
    AdRequest adRequest;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kanal_activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String bannerAdUnitId = sharedPreferences.getString("banner_ad_unit_id", null);
        RelativeLayout adContainer = findViewById(R.id.adMobView);
        AdView mAdView = new AdView(this);
        adContainer.addView(mAdView);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bannerAdUnitId);
        new AdRequest.Builder().build();
        RemoveAds.Zero();




        String interstitialAdUnitId = sharedPreferences.getString("interstitial_ad_unit_id", null);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        adRequest = new AdRequest.Builder().build();

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    RemoveAds.Zero();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }
        });







        //RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);

        recyclerView.setLayoutManager(layoutManager);

        listlist = new ArrayList<>();

        Intent intent = getIntent();
        categoryId = intent.getStringExtra(FlmKnAr.KEY_URL);

        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.landetia.taraftartv", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = new String(Base64.encode(md.digest(), 0));
                loadUrlData(getString(R.string.datafk));
            }
        } catch (Exception e) {
        }

        //JSON


        new SocialLinksTask().execute(getString(R.string.hakbl));

    }

    private void loadUrlData(String url) {
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {

                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray array = jsonObject.getJSONArray(getString(R.string.catt));

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);

                        if (categoryId == null || o.getString("cat_id").equals(categoryId)) {
                            DzKnLst movList = new DzKnLst(
                                    o.getString(getString(R.string.cannam)),
                                    o.getString(getString(R.string.cidn)),
                                    o.getString(getString(R.string.canim)),
                                    o.getString(getString(R.string.kandes)),
                                    o.getString(getString(R.string.kanus)),
                                    o.getString(getString(R.string.kanps)),
                                    o.getString(getString(R.string.kantk)),
                                    o.getString(getString(R.string.kanid))
                            );

                            listlist.add(movList);
                        }

                    }
                    adapter = new FlmKnAr(listlist, getApplicationContext());
                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).
                getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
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
                // filter recycler view when text is changed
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
        int id = item.getItemId();

        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("click", clickNumber );
        editor.apply();
        drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private static String readUrl(String urlString) {
        StringBuilder buffer = new StringBuilder();
        try {
            URL url = new URL(urlString);
            URLConnection urlConnection = url.openConnection();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line + "\n");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.anasayfa) {
            Intent i = new Intent(getApplicationContext(), Kategori.class);
            startActivity(i);
        } else if (id == R.id.filmler) {
            Intent i = new Intent(getApplicationContext(), FlmKt.class);
            startActivity(i);

        } else if (id == R.id.diziler) {
            Intent i = new Intent(getApplicationContext(), DzKt.class);
            startActivity(i);
        } else if (id == R.id.facebook) {
            if (facebookIntent != null) {
                startActivity(facebookIntent);
            }

        } else if (id == R.id.instagram) {

            if (instagramIntent != null) {
                startActivity(instagramIntent);
            }

        } else if (id == R.id.website) {

            if (websiteIntent != null) {
                startActivity(websiteIntent);
            }

        } else if (id == R.id.yayinakisi) {

            if (yayinakisiIntent != null) {
                startActivity(yayinakisiIntent);
            }

        } else if (id == R.id.yorumyap) {
            if (yorumIntent != null) {
                startActivity(yorumIntent);
            }

        } else if (id == R.id.macozet) {

            if (macozetIntent != null) {
                startActivity(macozetIntent);
            }

        } else if (id == R.id.reklamgec) {
            if (reklamgecIntent != null) {
                startActivity(reklamgecIntent);
            }

        } else if (id == R.id.paylas) {
            shareTextUrl();
        } else if (id == R.id.hakkimizda) {
            Intent i = new Intent(getApplicationContext(), Hakkimizda.class);
            startActivity(i);
        } else if (id == R.id.settings) {
            Intent i = new Intent(getApplicationContext(), Setting.class);
            startActivity(i);

        }


        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void shareTextUrl() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "Bedava Android Beinsports Maçları Tv-Film-Dizi izleme programı Derbi Tv Hd Programını Kurmanı Şiddetle Tavsiye Ediyorum İndirmek için buraya tıkla ve Sitede ki İndir butonuna bas : http://download-site.example");

        startActivity(Intent.createChooser(share, "Paylaş"));
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        clickNumber =  settings.getInt("click", 0);
    }

    class SocialLinksTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {
            return readUrl(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray array = jsonObject.getJSONArray("result");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("facebook")));
                    instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("instagram")));
                    websiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("website")));
                    reklamgecIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("reklamgec")));
                    yayinakisiIntent = new Intent(getApplicationContext(), WebviewActivity.class);
                    yayinakisiIntent.putExtra("lnk", o.getString("yayinakisi"));
                    yorumIntent = new Intent(getApplicationContext(), WebviewActivity.class);
                    yorumIntent.putExtra("lnk", o.getString("yorumyap"));
                    macozetIntent = new Intent(getApplicationContext(), WebviewActivity.class);
                    macozetIntent.putExtra("lnk", o.getString("macozet"));


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


}
