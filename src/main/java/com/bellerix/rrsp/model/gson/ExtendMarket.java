/*
 * Adds brief and info text to Market, so one object carries the list fields plus detail text;
 * equality stays by MarketID alone.
 */
package com.bellerix.rrsp.model.gson;

public class ExtendMarket extends Market {
    private String Brief;
    private String Info;

    public String getBrief() {
        return Brief;
    }

    public String getInfo() {
        return Info;
    }

    public void setBrief(String brief) {
        Brief = brief;
    }

    public void setInfo(String info) {
        Info = info;
    }
}
