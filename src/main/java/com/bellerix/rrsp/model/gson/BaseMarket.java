/*
 * Holds a market entry's ID and amount for Gson mapping; equality and hashing use only the ID, so
 * two entries with the same ID match whatever their amounts.
 */
package com.bellerix.rrsp.model.gson;

import com.google.gson.annotations.SerializedName;

public class BaseMarket {
    private String MarketID;
    /**
     * Gson writes this under Amount but also reads it from a CurNumber key, so one type fits both
     * payload shapes.
     */
    @SerializedName(value = "Amount", alternate = {"CurNumber"})
    private int Amount;

    public int getAmount() {
        return Amount;
    }

    public String getMarketID() {
        return MarketID;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public void setMarketID(String marketID) {
        MarketID = marketID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof BaseMarket)) return false;
        BaseMarket that = (BaseMarket) o;
        return MarketID.equals(that.MarketID);
    }

    @Override
    public int hashCode() {
        return MarketID.hashCode();
    }
}
