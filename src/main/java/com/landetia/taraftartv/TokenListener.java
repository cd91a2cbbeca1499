package com.landetia.taraftartv;

/**
 * Receives a WebServiceToken result: key 1 with the body, key 2 with "".
 */
public interface TokenListener {

    void onTaskCompleteString(int key, String response);

}
