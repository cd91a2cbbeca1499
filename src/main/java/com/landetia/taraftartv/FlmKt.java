package com.landetia.taraftartv;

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
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Gravity;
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

public class FlmKt extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    //a list to store all the categories
    private List<FlmKtLst> listlist;

    Intent intentfacebook,intentinstagram,intentwebsite,intentyayinakisi,intentyorum,intentmacozet,intentreklamgec;

    //the recyclerview
    private RecyclerView recyclerView;

    private SearchView searchView;

    private InterstitialAd interstitialAd;
    int clickNumber;
    String hiddenCid;
    AdRequest adRequestinst;

    private FlmKtAr adapter;
    DrawerLayout drawer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kategori_activity_main);
        SharedPreferences.Editor editors = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editors.putInt("click", 0);
        editors.apply();
        Toolbar toolbar = findViewById(R.id.toolbar);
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


        String banner = PreferenceManager.getDefaultSharedPreferences(this).getString("banner_ad_unit_id", null);
        RelativeLayout viewadmob= findViewById(R.id.adMobView);
        AdView mAdview = new AdView(this);
        viewadmob.addView(mAdview);
        mAdview.setAdSize(AdSize.BANNER);
        mAdview.setAdUnitId(banner);
        new AdRequest.Builder().build();
        RemoveAds.Zero();

        String interstitial = PreferenceManager.getDefaultSharedPreferences(this).getString("interstitial_ad_unit_id", null);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitial);
        adRequestinst = new AdRequest.Builder().build();
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    RemoveAds.Zero();
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

        });



        //getting the recyclerview from xml
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);


        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        //initializing the category list
        listlist = new ArrayList<>();

        try {
            PackageInfo info = getPackageManager()
                    .getPackageInfo(
                            "com.landetia.taraftartv",
                            PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = new String(Base64.encode(md.digest(), 0));

                loadUrlData(getString(R.string.dataf));
            }
        } catch (Exception e) {
        }

        new bilgjs().execute(getString(R.string.hakbl));
    }

    private void loadUrlData(String url) {



        final StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            //converting the string to a json object
                            JSONObject jsonObject = new JSONObject(response);

                            // We start extracting the info
                            JSONArray jsonarray = jsonObject.getJSONArray(getString(R.string.catt));
                            for (int i = 0; i < jsonarray.length(); i++) {

                                JSONObject categoryJson = jsonarray.getJSONObject(i);
                                String cid = categoryJson.getString("cid");

                                if (!hiddenCid.equals(cid)) {
                                    FlmKtLst category = new FlmKtLst(
                                            categoryJson.getString(getString(R.string.catnam)),
                                            categoryJson.getString(getString(R.string.cid)),
                                            categoryJson.getString(getString(R.string.catim))

                                    );


                                    listlist.add(category);
                                }
                            }

                            //creating adapter object and setting it to recyclerview
                            adapter = new FlmKtAr(listlist, getApplicationContext());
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

        //adding our stringrequest to queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_settings) {

            startActivity(new Intent(getApplicationContext(), FlmKnSrc.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    private static String readURL(String theUrl){
        StringBuilder content = new StringBuilder();
        try
        {
            URL url = new URL(theUrl);
            URLConnection urlConnection = url.openConnection();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream())))
            {
                String line;
                while ((line = bufferedReader.readLine()) != null)
                {
                    content.append(line + "\n");
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return content.toString();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.anasayfa) {

            startActivity(new Intent(getApplicationContext(),Kategori.class));

        } else if (id == R.id.filmler) {

            startActivity(new Intent(getApplicationContext(),FlmKt.class));

        } else if (id == R.id.diziler) {

            startActivity(new Intent(getApplicationContext(),DzKt.class));

        }else if (id == R.id.facebook) {
            if (intentfacebook!=null){
                startActivity(intentfacebook);
            }


        }else if (id == R.id.instagram) {
            if (intentinstagram!=null){
                startActivity(intentinstagram);
            }


        }else if (id == R.id.website) {
            if (intentwebsite!=null){
                startActivity(intentwebsite);
            }

        }else if (id == R.id.yayinakisi) {
            if (intentyayinakisi!=null){
                startActivity(intentyayinakisi);
            }

        }else if (id == R.id.yorumyap) {
            if (intentyorum!=null){
                startActivity(intentyorum);
            }

        }else if (id == R.id.macozet) {
            if (intentmacozet!=null){
                startActivity(intentmacozet);
            }

        }else if (id == R.id.reklamgec) {
            if (intentreklamgec!=null){
                startActivity(intentreklamgec);
            }

        }else if (id == R.id.paylas) {

            shareTextUrl();

        } else if (id == R.id.hakkimizda) {
            startActivity(new Intent(getApplicationContext(),Hakkimizda.class));
        } else if (id == R.id.settings) {
            startActivity(new Intent(getApplicationContext(),Setting.class));
        }

        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);

        return true;
    }
    @Override
    public void onBackPressed() {
        drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }
    private void shareTextUrl() {
        final String appPackageName = getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT,  getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT,"Bedava Android Beinsports Maçları Tv-Film-Dizi izleme programı" +
                " Derbi Tv Hd Programını Kurmanı Şiddetle Tavsiye Ediyorum İndirmek için buraya tıkla ve" +
                " Sitede ki İndir butonuna bas : http://download-site.example");


        startActivity(Intent.createChooser(share, "Paylaş"));
    }
    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        clickNumber = prefs.getInt("click", 0);

        hiddenCid = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bildgonder", "0");

    }


    class bilgjs extends AsyncTask<String, Integer,String > {

        @Override
        protected String doInBackground(String... params) {

            return readURL(params[0]);
        }

        @Override
        protected void onPostExecute(String jsonstr) {

            try {

                //converting the string to a json object
                JSONObject jsonObject = new JSONObject(jsonstr);

                // We start extracting the info
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                for (int i = 0; i < jsonArray.length(); i++) {


                    JSONObject links = jsonArray.getJSONObject(i);



                    intentfacebook = new Intent(Intent.ACTION_VIEW, Uri.parse(links.getString("facebook")));
                    intentinstagram= new Intent(Intent.ACTION_VIEW, Uri.parse(links.getString("instagram")));
                    intentwebsite = new Intent(Intent.ACTION_VIEW, Uri.parse(links.getString("website")));
                    intentreklamgec = new Intent(Intent.ACTION_VIEW, Uri.parse(links.getString("reklamgec")));

                    intentyayinakisi = new Intent(getApplicationContext(), WebviewActivity.class);
                    intentyayinakisi.putExtra("lnk", links.getString("yayinakisi"));
                    intentyorum = new Intent(getApplicationContext(), WebviewActivity.class);
                    intentyorum.putExtra("lnk", links.getString("yorumyap"));
                    intentmacozet = new Intent(getApplicationContext(), WebviewActivity.class);
                    intentmacozet.putExtra("lnk", links.getString("macozet"));







                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
