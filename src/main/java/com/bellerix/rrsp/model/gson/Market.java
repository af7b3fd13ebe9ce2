/*
 * Extends BaseMarket with display fields (cover, title, unit, total number) and a selection flag.
 */
package com.bellerix.rrsp.model.gson;

/**
 * Equality and hashing are inherited, so IsSelected, TotalNumber and Amount never affect equals or
 * hashCode; a Set holds one entry per MarketID.
 */
public class Market extends BaseMarket {
    private String Cover;
    private String Title;
    private String Unit;
    private int TotalNumber;
    private boolean IsSelected;

    public String getCover() {
        return Cover;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalNumber() {
        return TotalNumber;
    }

    public String getUnit() {
        return Unit;
    }

    /**
     * Named after the IsSelected field; it returns whatever Gson read or setIsSelected last
     * stored.
     */
    public boolean isIsSelected() {
        return IsSelected;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalNumber(int totalNumber) {
        TotalNumber = totalNumber;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }
}
