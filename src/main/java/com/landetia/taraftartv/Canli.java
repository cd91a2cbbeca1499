/*
 * Shows a three-column grid of the channels in one category, whose id comes from the intent extra
 * under CanliAdapter.KEY_URL, inside a screen with a navigation drawer. onCreate sets up the
 * toolbar, the drawer, and banner and interstitial ad objects, then starts two independent loads.
 * loadUrlData fetches the channel JSON with Volley and hands the matching entries to a
 * CanliAdapter. bilgjs reads a second JSON document on a background thread and builds the intents
 * that the drawer items open. Search filtering works only once the adapter exists, and drawer
 * links work only once bilgjs has finished. The "click" preference is shared with the adapters: it
 * is read in onResume and written back in onBackPressed.
 */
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

public class Canli extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Mirrors the "click" preference. It is loaded in onResume and saved in onBackPressed, and
     * this class never changes it otherwise.
     */
    int clickNumber;
    DrawerLayout drawer;
    private RecyclerView recyclerView;
    private CanliAdapter adapter;
    /**
     * Null when the starting intent lacks the extra; the cat_id comparison in loadUrlData then
     * never matches, so the grid stays empty.
     */
    String categoryId;
    /**
     * Filled by loadUrlData and handed to the adapter, which keeps this same list object rather
     * than a copy.
     */
    private List<DzKnLst> listlist;
    AdRequest adRequestinst;
        private InterstitialAd interstitialAd;
    private SearchView searchView;
    /**
     * All of these stay null until bilgjs.onPostExecute assigns them; onNavigationItemSelected
     * checks each for null, so tapping a link before the load finishes does nothing.
     */
    Intent intentinstagram, intentfacebook, intentreklamgec, intentwebsite, intentyayinakisi, intentmacozet, intentyorum;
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

        // Null when the preference has never been written; the value is passed unchanged to
        // setAdUnitId.
        String adValue = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("banner_ad_unit_id", null);

        RelativeLayout mAdView = findViewById(R.id.adMobView);

        // The banner view is created in code and placed into the adMobView container from the
        // layout.
        AdView adView = new AdView(Canli.this);
        mAdView.addView(adView);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adValue);
        new AdRequest.Builder().build();
        RemoveAds.Zero();
        String adValuei = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("interstitial_ad_unit_id", null);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adValuei);
        adRequestinst = new AdRequest.Builder().build();
        // Only onAdLoaded reacts; the failure and opened callbacks are empty, so a failed
        // interstitial load passes silently.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    RemoveAds.Zero();
                }
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdOpened() {
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // The span count of 3 fixes the number of tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),3);
        recyclerView.setLayoutManager(layoutManager);
        listlist = new ArrayList<>();
        // CanliAdapter.KEY_URL is "katid", so the calling screen must put the category id under
        // that key.
        categoryId = getIntent().getStringExtra(CanliAdapter.KEY_URL);
        try {
            PackageInfo info;
            // The channel request is made only inside this loop. If the package lookup or the
            // "SHA" digest throws, the empty catch swallows the exception and loadUrlData is never
            // called. It runs once per signature entry.
            info = getPackageManager().getPackageInfo("com.landetia.taraftartv", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = new String(Base64.encode(md.digest(),0));

                String urld = getString(R.string.datak);
                loadUrlData(urld);

            }} catch (Exception e) {
        }
        // This task runs in parallel with the Volley request, and the two may finish in either
        // order.
        new bilgjs().execute(getString(R.string.hakbl));


    }
    /**
     * Issues a single GET, parses the response on the main thread, and builds the adapter only
     * after every array element has been checked. Until then, searches hit the null check in
     * onCreateOptionsMenu and do nothing.
     */
    private void loadUrlData(String urld)
    {

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                urld,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The array's key name comes from a string resource. If the key is
                            // missing, a JSONException is thrown, caught below, and no adapter is
                            // set.
                            JSONArray jsonArray = jsonObject.getJSONArray(getString(R.string.catt));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);

				            // Only entries whose "cat_id" string exactly equals categoryId are
				            // kept. Any missing field makes getString throw and ends the loop:
				            // entries already added remain in listlist, but the adapter line is
				            // skipped.
				            if(jsonObject2.getString("cat_id").equals(categoryId))	{
                                DzKnLst liste = new DzKnLst(

                                        jsonObject2.getString(getString(R.string.cannam)),
                                        jsonObject2.getString(getString(R.string.cidn)),
                                        jsonObject2.getString(getString(R.string.canim)),
                                        jsonObject2.getString(getString(R.string.kandes)),
                                        jsonObject2.getString(getString(R.string.kanus)),
                                        jsonObject2.getString(getString(R.string.kanps)),
                                        jsonObject2.getString(getString(R.string.kantk)),
                                        jsonObject2.getString(getString(R.string.kanid))


                                );
                                listlist.add(liste);
				}
                            }

                            // Each successful response creates a fresh adapter over the same
                            // listlist, so a second response would also show the entries from the
                            // first.
                            adapter = new CanliAdapter(listlist, getApplicationContext());
                            recyclerView.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network errors are ignored and the grid simply stays empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // A new queue is made for each call. The finished listener stops it once this one request
        // completes, whether it succeeded or failed.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Wires the toolbar search view to this activity's searchable configuration. The unlimited
        // max width lets it take the whole toolbar.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting and typing both run the same filter, so results update on every
                // keystroke. Returning false leaves the SearchView's default handling in place.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The search item is consumed here because its action view does the work itself.
        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Writes back the count that onResume read. Each tile tap starts another activity, so
        // coming back runs onResume first and refreshes the value before this can save it.
        SharedPreferences preferencesaddr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferencesaddr.edit();
        editor.putInt("click", clickNumber);
        editor.apply();
        // The drawer is looked up again rather than relying on the field set in onCreate.
        drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
        super.onBackPressed();
		}
    }

    /**
     * Reads the whole response body line by line and appends "\n" after each line. On any
     * exception it returns whatever was read so far. For example, a failed connection returns "",
     * which makes the JSONObject constructor in onPostExecute throw.
     */
    private static String readURL(String url) {
        StringBuilder contents = new StringBuilder();
        try {
            URL taraftar = new URL(url);
            URLConnection yc = taraftar.openConnection();
            // The InputStreamReader has no charset argument, so the platform default decodes the
            // body.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream()))) {
                String inputLine;
                while ((inputLine = in.readLine()) != null)
                    contents.append(inputLine+"\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents.toString();
    }

    /**
     * doInBackground runs readURL off the main thread. onPostExecute then runs on the main thread,
     * which is where onNavigationItemSelected reads the intent fields it sets.
     */
    class bilgjs extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return readURL(params[0]);
        }

        @Override
        protected void onPostExecute(String json) {
            try {

                JSONObject jsonobj = new JSONObject(json);
                JSONArray jsonArray = jsonobj.getJSONArray("result");
                // Each element overwrites the same fields, so the last element of "result" wins.
                // With two entries, every link comes from the second one.
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(j);
                    // The fields are assigned in order, and getString throws on a missing key. For
                    // example, if "website" is absent, the Facebook and Instagram intents are set,
                    // while the website, reklamgec and WebviewActivity intents stay null.
                    intentfacebook = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObj.getString("facebook")));
                    intentinstagram = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObj.getString("instagram")));
                    intentwebsite = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObj.getString("website")));
                    intentreklamgec = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObj.getString("reklamgec")));

                    // These three open WebviewActivity in-app, passing their URL in the "lnk"
                    // extra instead of as intent data.
                    intentyayinakisi = new Intent(getApplicationContext(), WebviewActivity.class);
                    intentyayinakisi.putExtra("lnk", jsonObj.getString("yayinakisi"));
                    intentyorum = new Intent(getApplicationContext(), WebviewActivity.class);
                    intentyorum.putExtra("lnk", jsonObj.getString("yorumyap"));
                    intentmacozet = new Intent(getApplicationContext(), WebviewActivity.class);
                    intentmacozet.putExtra("lnk", jsonObj.getString("macozet"));


                }
            } catch (JSONException e) {

                e.printStackTrace();


            }


        }

    }
     @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
         // Routes each drawer item to a screen, an external link or the share sheet. Ids not
         // listed here fall through and only close the drawer.
         int id = item.getItemId();
		if (id == R.id.anasayfa) {
            Intent mIntent = new Intent(getApplicationContext(), Kategori.class);
            startActivity(mIntent);
        } else if (id == R.id.filmler) {
            Intent mIntent = new Intent(getApplicationContext(), FlmKt.class);
            startActivity(mIntent);
        } else if (id == R.id.diziler) {
            Intent mIntent = new Intent(getApplicationContext(), DzKt.class);
            startActivity(mIntent);
        }  else if (id == R.id.facebook) {
		if(intentfacebook!=null){
            startActivity(intentfacebook);
        }
            }  else if (id == R.id.instagram) {
		if(intentinstagram!=null){
            startActivity(intentinstagram);
        }
            }   else if (id == R.id.website) {
		if(intentwebsite!=null){
            startActivity(intentwebsite);
        }
            }  else if (id == R.id.yayinakisi) {
		if(intentyayinakisi!=null){
            startActivity(intentyayinakisi);
        }
            }  else if (id == R.id.yorumyap) {
		if(intentyorum!=null){
            startActivity(intentyorum);
        }
            }  else if (id == R.id.macozet) {
		if(intentmacozet!=null){
            startActivity(intentmacozet);
        }
            }  else if (id == R.id.reklamgec) {
		if(intentreklamgec!=null){
            startActivity(intentreklamgec);
        }
            } else if (id == R.id.paylas) {
            shareTextUrl();
        } else if (id == R.id.hakkimizda) {
            Intent intent = new Intent(getApplicationContext(), Hakkimizda.class);
            startActivity(intent);
        } else if (id == R.id.settings) {
            Intent intent = new Intent(getApplicationContext(), Setting.class);
            startActivity(intent);
        }
        // The drawer is closed after every selection. Returning true marks the item as handled.
        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
             /**
              * Sends the app name and a fixed text through ACTION_SEND. FLAG_ACTIVITY_NEW_DOCUMENT
              * asks for the target to open as a separate task entry, and createChooser makes the
              * system always show the app picker.
              */
             private void shareTextUrl() {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            // Add data to the intent, the receiving app will decide
            // what to do with it.
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "Bedava Android Beinsports Maçları Tv-Film-Dizi izleme programı Derbi Tv Hd Programını Kurmanı Şiddetle Tavsiye Ediyorum İndirmek için buraya tıkla ve Sitede ki İndir butonuna bas : http://app-download.example");
            startActivity(Intent.createChooser(share, "Paylaş"));
        }
         /**
          * Reloads the shared tap counter whenever the screen returns to the foreground,
          * defaulting to 0 the first time.
          */
         @Override
     public void onResume() {
         super.onResume();
         SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
         clickNumber = preferences.getInt("click", 0);

     }

}
