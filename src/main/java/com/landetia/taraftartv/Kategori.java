package com.landetia.taraftartv;

/** The home screen: the live-TV categories on DzKt's screen; a tap opens Canli. */
public class Kategori extends DzKt {
    public Kategori() {
        data = R.string.datac;
        images = R.string.imgc;
        list = Canli.class;
    }
}
