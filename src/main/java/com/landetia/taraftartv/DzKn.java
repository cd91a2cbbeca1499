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

public class DzKn extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Intent intentfacebook;
    Intent intentinstagram;
    Intent intentwebsite;
    Intent intentyayinakisi;
    Intent intentyorum;
    Intent intentmacozet;
    Intent intentreklamgec;
    DrawerLayout drawer;
    private RecyclerView recyclerView;
    private List<DzKnLst> listlist;
    private DzKnAr adapter;
    String categoryId;

    private SearchView searchView;
    //Ads
    AdRequest adRequestinst;
    private InterstitialAd interstitialAd;
    int clickNumber;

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

        //Banner
        String admob_banner_unit_id = PreferenceManager.getDefaultSharedPreferences(this).getString("banner_ad_unit_id", null);
        RelativeLayout mAdMobView = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        mAdMobView.addView(adView);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(admob_banner_unit_id);
        new AdRequest.Builder().build();
        RemoveAds.Zero();

        //Interstetital
        String admob_interstitial_unit_id = PreferenceManager.getDefaultSharedPreferences(this).getString("interstitial_ad_unit_id", null);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(admob_interstitial_unit_id);
        adRequestinst = new AdRequest.Builder().build();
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


        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        listlist = new ArrayList<>();
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("katid");

        //Hashes each signing certificate and loads the channel data once per signature
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.landetia.taraftartv", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                new String(Base64.encode(md.digest(), 0));
                loadUrlData(getString(R.string.datadk));
            }
        } catch (Exception e) {

        }



        new InfoLoadTask().execute(getString(R.string.hakbl));
    }



    private void loadUrlData(String urlWebService) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                urlWebService,
                new com.android.volley.Response.Listener<String>() {



                    @Override
                    public void onResponse(String s) {
                        try {
                            //converting the string to a json object
                            JSONObject jsonObject = new JSONObject(s);

                            //traversing through all the object
                            JSONArray array = jsonObject.getJSONArray(getString(R.string.catt));
                            for (int i = 0; i < array.length(); i++) {

                                //getting the episode from json array
                                JSONObject episodeJson = array.getJSONObject(i);

                                if (episodeJson.getString("cat_id").equals(categoryId))
                                {DzKnLst episode = new DzKnLst(
                                        episodeJson.getString(getString(R.string.cannam)),
                                        episodeJson.getString(getString(R.string.cidn)),
                                        episodeJson.getString(getString(R.string.canim)),
                                        episodeJson.getString(getString(R.string.kandes)),
                                        episodeJson.getString(getString(R.string.kanus)),
                                        episodeJson.getString(getString(R.string.kanps)),
                                        episodeJson.getString(getString(R.string.kantk)),
                                        episodeJson.getString(getString(R.string.kanid))

                                );
                                    //adding the episode to the list
                                    listlist.add(episode);
}
                            }

                            //creating adapter object and setting it to recyclerview
                            adapter = new DzKnAr(listlist, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });


        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);


        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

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
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        //save the number of clicks
        SharedPreferences.Editor clickEdit = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        clickEdit.putInt("click", clickNumber);
        clickEdit.apply();

        drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private static String readURL(String theUrl) {
        StringBuilder content = new StringBuilder();
        try {
            // create a url object
            URL url = new URL(theUrl);
            // create a urlconnection object
            URLConnection urlConnection = url.openConnection();
            // wrap the urlconnection in a bufferedreader
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                String line;
                // read from the urlconnection via the bufferedreader
                while ((line = bufferedReader.readLine()) != null) {
                    content.append(line + "\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.anasayfa) {
            Intent a = new Intent(getApplicationContext(), Kategori.class);
            startActivity(a);
        } else if (id == R.id.filmler) {
            Intent f = new Intent(getApplicationContext(), FlmKt.class);
            startActivity(f);
        }else if (id == R.id.diziler) {
            Intent ff = new Intent(getApplicationContext(), DzKt.class);
            startActivity(ff);
        } else if (id == R.id.facebook) {
            if (intentfacebook != null) {
                startActivity(intentfacebook);}
        } else if (id == R.id.instagram) {
            if (intentinstagram != null) {
                startActivity(intentinstagram);}
        } else if (id == R.id.website) {
            if (intentwebsite != null) {
                startActivity(intentwebsite);}
        } else if (id == R.id.yayinakisi) {
            if (intentyayinakisi != null) {
                startActivity(intentyayinakisi); }
        } else if (id == R.id.yorumyap) {
            if (intentyorum != null) {
                startActivity(intentyorum); }
        } else if (id == R.id.macozet) {
            if (intentmacozet != null) {
                startActivity(intentmacozet); }
        } else if (id == R.id.reklamgec) {
            if (intentreklamgec != null) {
                startActivity(intentreklamgec);}
        } else if (id == R.id.paylas) {
            shareTextUrl();
        } else if (id == R.id.hakkimizda) {
            Intent f = new Intent(getApplicationContext(), Hakkimizda.class);
            startActivity(f);
        }else if (id == R.id.settings) {
            Intent s = new Intent(getApplicationContext(), Setting.class);
            startActivity(s);
        }
        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    private void shareTextUrl() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "Bedava Android Beinsports Maçları Tv-Film-Dizi izleme programı Derbi Tv Hd Programını Kurmanı Şiddetle Tavsiye Ediyorum İndirmek için buraya tıkla ve Sitede ki İndir butonuna bas : http://download-site.example");

        startActivity(Intent.createChooser(share, "Paylaş"));
    }

    @Override
    public void onResume() {
        super.onResume();
        //retrieve the number of clicks
        SharedPreferences clickPref = PreferenceManager.getDefaultSharedPreferences(this);
        clickNumber = clickPref.getInt("click", 0);
    }
    class InfoLoadTask extends AsyncTask<String, Integer, String> {

        //this method contains the code that we want to run in the background thread
        @Override
        protected String doInBackground(String... url) {
            return readURL(url[0]);
        }

        //this method contains the code that we want to run after background task is complete
        @Override
        protected void onPostExecute(String result) {

            try {
                JSONObject jobj = new JSONObject(result);
                JSONArray array = jobj.getJSONArray("result");

                for (int i = 0; i < array.length(); i++) {
                    //Declaring json object
                    JSONObject links = array.getJSONObject(i);

                    //Extracting data in the json object
                    intentfacebook = new Intent(Intent.ACTION_VIEW, Uri.parse(links.getString("facebook")));
                    intentinstagram = new Intent(Intent.ACTION_VIEW, Uri.parse(links.getString("instagram")));
                    intentwebsite = new Intent(Intent.ACTION_VIEW, Uri.parse(links.getString("website")));
                    intentreklamgec = new Intent(Intent.ACTION_VIEW, Uri.parse(links.getString("reklamgec")));
                    intentyayinakisi = new Intent(getApplicationContext(),WebviewActivity.class);
                    intentyayinakisi.putExtra("lnk",(links.getString("yayinakisi")));
                    intentyorum = new Intent(getApplicationContext(),WebviewActivity.class);
                    intentyorum.putExtra("lnk",(links.getString("yorumyap")));
                    intentmacozet = new Intent(getApplicationContext(),WebviewActivity.class);
                    intentmacozet.putExtra("lnk",(links.getString("macozet")));

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
