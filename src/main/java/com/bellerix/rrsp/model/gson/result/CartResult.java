/*
 * Cart response read by Gson: the Market items, a total count and a summary string.
 */
package com.bellerix.rrsp.model.gson.result;

import com.bellerix.rrsp.model.gson.Market;

import java.util.List;

public class CartResult {
    private List<Market> MarketItems;
    /**
     * Stored as its own field; nothing here derives it from the item list, so it need not equal
     * the size of MarketItems.
     */
    private int TotalCount;
    private String Summary;

    public List<Market> getMarketItems() {
        return MarketItems;
    }

    public String getSummary() {
        return Summary;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setMarketItems(List<Market> marketItems) {
        MarketItems = marketItems;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
