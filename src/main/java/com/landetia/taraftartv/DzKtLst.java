package com.landetia.taraftartv;

public class DzKtLst {
    private String category_name;
    private String category_image;
    private String cid;

    public String getcategory_name() {
        return category_name;
    }

    public String getcategory_image() {
        return category_image;
    }
    public String getcid() {
        return cid;
    }

    public DzKtLst(String category_name,String cid, String category_image) {
        this.category_name = category_name;
        this.category_image = category_image;
        this.cid = cid;
    }
}
