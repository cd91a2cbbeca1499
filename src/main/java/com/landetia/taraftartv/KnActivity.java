package com.landetia.taraftartv;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/** The film player: DzActivity's player, with the category's other films below. */
public class KnActivity extends DzActivity {
    public KnActivity() {
        data = R.string.datafk;
    }

    @Override
    RecyclerView.Adapter listAdapter(List<DzKnLst> items) {
        return new FlmKnArr(items, getApplicationContext());
    }
}
