package com.landetia.taraftartv;

/**
 * Receives a WebServiceTokenss result: key 1 with the body, key 2 with "".
 */
public interface TokenListenerss {

    void onTaskCompleteStringss(int key, String response);

}
