/*
 * Shows the about screen: it inflates the hakkimizda layout and adds nothing else.
 */
package com.landetia.taraftartv;

import android.app.Activity;
import android.os.Bundle;

/** The about screen. */
public class Hakkimizda extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hakkimizda);
    }
}
