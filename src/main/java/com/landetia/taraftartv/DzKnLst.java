package com.landetia.taraftartv;

public class DzKnLst {
    private String channel_title;
    private String canim;
    private String cidn;
    private String kandes;
    private String kanus;
    private String kanps;
    private String kantk;
    private String kanid;

    public String getchannel_title() {
        return channel_title;
    }

    public String getcanim() {
        return canim;
    }
    public String getcidn() {
        return cidn;
    }
    public String getkandes() {
        return kandes;
    }

    public String getkanus() {
        return kanus;
    }
    public String getkanps() { return kanps; }

    public String getkantk() { return kantk; }
    public String getkanid() { return kanid; }

    public DzKnLst(String channel_title, String cidn, String canim, String kandes, String kanus, String kanps, String kantk, String kanid) {
        this.channel_title = channel_title;
        this.canim = canim;
        this.cidn = cidn;
        this.kandes = kandes;
        this.kanus = kanus;
        this.kanps = kanps;
        this.kantk = kantk;
        this.kanid = kanid;
    }
}
