package com.landetia.taraftartv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import apk.tool.patcher.RemoveAds;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen that fetches a version manifest from the URL in R.string.vers, stores the ad unit
 * ids, then either opens Kategori or asks the user to update.
 */
public class Splash extends Activity {
    String link;
    int versionCode;
    private InterstitialAd interstitialAd;
    AdRequest adRequestinst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // The fetch starts before versionCode and interstitialAd are set, but onPostExecute runs
        // on the main thread only after onCreate returns, so both are set by then.
        new ReadJSON().execute(getString(R.string.vers));
        versionCode = 2;

        interstitialAd = new InterstitialAd(this);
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
    }

    /**
     * Returns the body with every line ending in "\n". On any failure the error is printed and
     * whatever was read so far is returned, possibly "". The JSONObject constructor then throws,
     * and the splash stays open.
     */
    private static String readURL(String theURL) {
        StringBuilder contents = new StringBuilder();

        try {
            URL url = new URL(theURL);
            URLConnection urlConnection = url.openConnection();


            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    urlConnection.getInputStream()))) {
                String line;

                while ((line = bufferedReader.readLine()) != null)
                    contents.append(line + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contents.toString();
    }


    class ReadJSON extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return readURL(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject json = new JSONObject(result);
                JSONArray jsonarray = json.getJSONArray("result");
                // Each entry in "result" stores its own ids and acts on its own versionCode. With
                // several entries, the last one's values win, and Kategori may start or the dialog
                // may show more than once. An empty array does nothing, leaving the splash open.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);

                    // A missing key throws JSONException and ends the loop. Ids stored by earlier
                    // entries are kept.
                    int ver = obj.getInt("versionCode");
                    link = obj.getString("link");
                    String abannerid = obj.getString("banner_ad_unit_id");
                    String ainterstitialid = obj.getString("interstitial_ad_unit_id");
                    String arewardedid = obj.getString("rewarded_ad_unit_id");

                    // Each editor applies on its own, so the three ids are written asynchronously
                    // as separate commits.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Splash.this).edit();
                    editor.putString("banner_ad_unit_id", abannerid);
                    editor.apply();

                    SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(Splash.this).edit();
                    editor1.putString("interstitial_ad_unit_id", ainterstitialid);
                    editor1.apply();

                    //reklam id
                    interstitialAd.setAdUnitId(ainterstitialid);

                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(Splash.this).edit();
                    editor2.putString("rewarded_ad_unit_id", arewardedid);
                    editor2.apply();

                    // Only an exact match goes on. A server version that is higher or lower both
                    // lead to the update prompt.
                    if (ver == versionCode) {
                        Thread timerThread = new Thread() {
                            public void run() {
                                try {
                                    // Holds the splash for about one second. The finally block
                                    // still moves on to Kategori if the sleep is interrupted.
                                    sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    Intent intent = new Intent(Splash.this, Kategori.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        };
                        timerThread.start();
                        RemoveAds.Zero();
                    } else if (!isFinishing()) {
                        // The dialog cannot be cancelled. "Hayır" only dismisses it and "Evet"
                        // does not finish this activity, so the user stays on the splash either
                        // way.
                        new AlertDialog.Builder(Splash.this)
                                .setMessage("Uygulama güncel değil, güncellemek ister misiniz?")
                                .setCancelable(false)
                                .setPositiveButton("Evet",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(
                                                        Intent.ACTION_VIEW, Uri.parse(link));
                                                startActivity(intent);
                                            }
                                        })
                                .setNegativeButton("Hayır", null)
                                .show();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
