package com.landetia.taraftartv;

import android.app.Activity;
import android.content.Intent;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import apk.tool.patcher.RemoveAds;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.demo.videoplayer.player.IjkVideoView;
import com.demo.videoplayer.player.PlayerConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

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

public class DzActivity extends Activity implements TokenListener, NavigationView.OnNavigationItemSelectedListener {
    String image, idd, kanid;
    int clickNumber;
    StandardVideoController controller;
    IjkVideoView ijkVideoView;
    String des, ull, kanus, kanps, kantk;
    String link;
    String sslink;
    ImageView reklamImage, reklamImage2;
    String ulls;
    private InterstitialAd interstitialAd;
    AdRequest adRequestinst;
    DrawerLayout drawer;
    Intent intentinstagram, intentfacebook, intentwebsite, intentyayinakisi, intentmacozet, intentyorum, intentreklamgec;

    private List<DzKnLst> listlist;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    // where the category's other items come from: KnActivity lists the films
    int data = R.string.datadk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvplayer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(DzActivity.this);

        //TARAFTARTV IDSI
        String banaid = PreferenceManager.getDefaultSharedPreferences(this).getString(
                "banner_ad_unit_id", null);
        RelativeLayout adMobView = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adMobView.addView(adView);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(banaid);
        new AdRequest.Builder().build();
        RemoveAds.Zero();

        //Taraftartv INTERSTIALL
        String instid = PreferenceManager.getDefaultSharedPreferences(this).getString(
                "interstitial_ad_unit_id", null);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(instid);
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

        WebView webView;
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://ads.example/website1.html");
        webView.setWebViewClient(new WebViewClient());


        reklamImage = findViewById(R.id.reklamimage);
        reklamImage2 = findViewById(R.id.reklamimage2);
        new ReadJSON2().execute(getString(R.string.rklm));


        Intent intent = getIntent();
        image = intent.getStringExtra("image");
        idd = intent.getStringExtra("idd");
        des = intent.getStringExtra("des");
        ull = intent.getStringExtra("ull");
        kanus = intent.getStringExtra("kanus");
        kanps = intent.getStringExtra("kanps");
        kantk = intent.getStringExtra("kantk");
        kanid = intent.getStringExtra("kanid");

        if (des.equals("0_0")) {
            link = intent.getStringExtra("ull");
            sslink = link.replace(getString(R.string.der), getString(R.string.st));

        } else if (des.equals("0_1")) {
            try {
                // The app signature hash is sent along with the stream request
                PackageInfo info = getPackageManager().getPackageInfo(
                        "com.landetia.taraftartv",
                        PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    String kod = new String(Base64.encode(md.digest(), 0));

                    ReadJSON rj = new ReadJSON();
                    rj.execute(ull + "?idd=" + kod);

                }
            } catch (Exception e) {
            }
        } else if (des.equals("0_2")) {
            link = intent.getStringExtra("ull");
            sslink = link.replace(getString(R.string.der), getString(R.string.st));

        } else if (des.equals("0_4")) {
            link = intent.getStringExtra("ull");
            Ion.with(getApplicationContext())
                    .load(link)
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String page) {
                            if (e != null || !page.contains("adaptive")) {
                                return;
                            }
                            String fromMarker = page.substring(page.indexOf("adaptive"));
                            String beforeM3u8 = fromMarker.split("m3u8")[0];
                            if (!beforeM3u8.contains("http")) {
                                return;
                            }
                            String address = beforeM3u8.substring(beforeM3u8.indexOf("http"));
                            sslink = address + "m3u8";
                            ijkVideoView.setUrl(sslink);
                        }
                    });

        } else if (des.equals("0_6")) {
            link = intent.getStringExtra("ull");
            Ion.with(getApplicationContext())
                    .load(link)
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String page) {
                            if (e != null || !page.contains("hlsMasterPlaylistUrl")) {
                                return;
                            }
                            String fromMarker = page.substring(page.indexOf("hlsMasterPlaylistUrl"));
                            String beforeM3u8 = fromMarker.split("video.m3u8")[0];
                            if (!beforeM3u8.contains("http")) {
                                return;
                            }
                            String address = beforeM3u8.substring(beforeM3u8.indexOf("http"));
                            sslink = address + "video.m3u8";
                            ijkVideoView.setUrl(sslink);
                        }
                    });

        } else if (des.equals("0_7")) {
            link = intent.getStringExtra("ull");
            Ion.with(getApplicationContext())
                    .load(link)
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String page) {
                            if (e != null || !page.contains("https://cs")) {
                                return;
                            }
                            page = page.substring(page.indexOf("https://cs"));
                            page = page.split("\" type=")[0];
                            ijkVideoView.setUrl(page);
                        }
                    });

        } else if (des.equals("0_8")) {
            link = intent.getStringExtra("ull");
            Ion.with(getApplicationContext())
                    .load(link)
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String page) {
                            if (e != null || !page.contains("https://live")) {
                                return;
                            }
                            page = page.substring(page.indexOf("https://live"));
                            page = page.split("\" type=")[0];
                            ijkVideoView.setUrl(page);
                        }
                    });
        }


        ijkVideoView = findViewById(R.id.player);
        controller = new StandardVideoController(this);
        ijkVideoView.setVideoController(controller);
        Glide.with(this).load(image)
                .into(controller.getThumb());
        ijkVideoView.setUrl(sslink);
        ijkVideoView.setTitle(getString(R.string.app_name));
        ijkVideoView.setPlayerConfig(new PlayerConfig.Builder().build());

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(gridlayoutmanager);
        listlist = new ArrayList<DzKnLst>();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.landetia.taraftartv",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                final String kod = new String(Base64.encode(md.digest(), 0));
                loadUrlData(getString(data));
            }
        } catch (Exception e) {
        }


        new bilgjs().execute(getString(R.string.hakbl));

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
                                if (o.getString("cat_id").equals(kanid)) {
                                    DzKnLst item = new DzKnLst(
                                            o.getString(getString(R.string.cannam)),
                                            o.getString(getString(R.string.cidn)),
                                            o.getString(getString(R.string.canim)),
                                            o.getString(getString(R.string.kandes)),
                                            o.getString(getString(R.string.kanus)),
                                            o.getString(getString(R.string.kanps)),
                                            o.getString(getString(R.string.kantk)),
                                            o.getString(getString(R.string.kanid))
                                    );
                                    listlist.add(item);
                                }
                            }
                            adapter = listAdapter(listlist);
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
        RequestQueue requestQueue = Volley.newRequestQueue(DzActivity.this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }


    RecyclerView.Adapter listAdapter(List<DzKnLst> items) {
        return new DzKnArr(items, getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        ijkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ijkVideoView.resume();
        clickNumber = PreferenceManager.getDefaultSharedPreferences(this).getInt("click", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ijkVideoView.release();
    }

    @Override
    public void onTaskCompleteString(int taskRunCode, String token) {
        ijkVideoView.setUrl(ull + token);
        ijkVideoView.release();

    }

    private static String readURL(String theURL) {
        StringBuilder contents = new StringBuilder();
        try {
            URL url = new URL(theURL);
            URLConnection urlConnection = url.openConnection();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    contents.append(line).append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents.toString();
    }

    class ReadJSON2 extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return readURL(params[0]);
        }

        @Override
        protected void onPostExecute(String content) {
            try {
                JSONObject object = new JSONObject(content);
                JSONArray array = object.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Glide.with(DzActivity.this).load(o.getString("resim"))
                            .into(reklamImage);
                    final Intent reklamlink = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("url")));
                    final Intent reklamlink2 = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("url2")));
                    reklamImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(reklamlink);
                        }
                    });
                    Glide.with(DzActivity.this).load(o.getString("resim2"))
                            .into(reklamImage2);
                    reklamImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(reklamlink2);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class ReadJSON extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return readURL(params[0]);
        }

        @Override
        protected void onPostExecute(String content) {
            try {
                JSONObject object = new JSONObject(content);
                JSONArray array = object.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    ijkVideoView.setUrl(o.getString("url"));
                    ijkVideoView.release();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class bilgjs extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return readURL(params[0]);
        }

        @Override
        protected void onPostExecute(String content) {
            try {
                JSONObject object = new JSONObject(content);
                JSONArray array = object.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    intentfacebook = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("facebook")));
                    intentinstagram = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("instagram")));
                    intentwebsite = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("website")));
                    intentreklamgec = new Intent(Intent.ACTION_VIEW, Uri.parse(o.getString("reklamgec")));
                    intentyayinakisi = new Intent(getApplicationContext(), WebviewActivity.class);
                    intentyayinakisi.putExtra("lnk", o.getString("yayinakisi"));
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

    @Override
    public void onBackPressed() {
        if (ijkVideoView.onBackPressed()) {
            return;
        }
        drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {

            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.anasayfa) {
            startActivity(new Intent(getApplicationContext(), Kategori.class));
        } else if (id == R.id.filmler) {
            startActivity(new Intent(getApplicationContext(), FlmKt.class));
        } else if (id == R.id.diziler) {
            startActivity(new Intent(getApplicationContext(), DzKt.class));
        }  else if (id == R.id.facebook) {
            if (null != intentfacebook) {
                startActivity(intentfacebook);
            }
        } else if (id == R.id.instagram) {
            if (null != intentinstagram) {
                startActivity(intentinstagram);
            }
        } else if (id == R.id.website) {
            if (null != intentwebsite) {
                startActivity(intentwebsite);
            }
        } else if (id == R.id.yayinakisi) {
            if (null != intentyayinakisi) {
                startActivity(intentyayinakisi);
            }
        } else if (id == R.id.yorumyap) {
            if (null != intentyorum) {
                startActivity(intentyorum);
            }
        } else if (id == R.id.macozet) {
            if (null != intentmacozet) {
                startActivity(intentmacozet);
            }
        } else if (id == R.id.reklamgec) {
            if (null != intentreklamgec) {
                startActivity(intentreklamgec);
            }
        } else if (id == R.id.paylas) {
            shareTextUrl();
        } else if (id == R.id.hakkimizda) {
            startActivity(new Intent(getApplicationContext(), Hakkimizda.class));
        } else if (id == R.id.settings) {
            startActivity(new Intent(getApplicationContext(), Setting.class));
        }
        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void shareTextUrl() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "Bedava Android Beinsports Maçları Tv-Film-Dizi izleme programı Derbi Tv Hd Programını Kurmanı Şiddetle Tavsiye Ediyorum İndirmek için buraya tıkla ve Sitede ki İndir butonuna bas : http://app.example");

        startActivity(Intent.createChooser(share, "Paylaş"));
    }

}
