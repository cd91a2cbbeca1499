package com.landetia.taraftartv;

public class FlmKtLst {

    private String category_name, cid,category_image;

    public String getcategory_name() {
        return category_name;
    }
    public String getcategory_image() {
        return category_image;
    }


    public String getcid() {
        return cid;
    }





    public FlmKtLst(String category_name, String cid, String category_image) {
        this.category_name = category_name;
        this.category_image = category_image;
        this.cid = cid;
    }
}
