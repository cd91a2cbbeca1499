package com.landetia.taraftartv;

import android.content.Context;
import android.os.AsyncTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * POSTs to strings[0] with credentials strings[1] and strings[2]. Fewer than three params throws
 * inside the try, so it is reported as key 2.
 */
public class WebServiceToken extends AsyncTask<String, Void, String> {
    TokenListener tokenInterface;

    /**
     * The Context must implement TokenListener, or this cast throws ClassCastException at
     * construction.
     */
    public WebServiceToken(Context mainActivity) {
        tokenInterface = (TokenListener) mainActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String loginresponse = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost(strings[0]);

            // supply the credentials for any authentication challenge from the service
            httpClient.getCredentialsProvider().setCredentials(AuthScope.ANY,

                    new UsernamePasswordCredentials(strings[1], strings[2]));

            HttpResponse loginresponses = httpClient.execute(httpPost);

            HttpEntity e = loginresponses.getEntity();
            loginresponse = EntityUtils.toString(e);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return loginresponse;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Null means any exception was caught. A body from an error status still counts as
        // success, key 1.
        if (result != null) {
            tokenInterface.onTaskCompleteString(1, result);

        } else {
            tokenInterface.onTaskCompleteString(2, "");

        }
    }
}
