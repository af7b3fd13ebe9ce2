/*
 * Request body that sends a list of BaseMarket entries, each pairing a MarketID with an amount
 * written under the Amount key.
 */
package com.bellerix.rrsp.model.gson.body;

import com.bellerix.rrsp.model.gson.BaseMarket;

import java.util.List;

public class AddCartBody {
    private List<BaseMarket> MarketItems;

    public List<BaseMarket> getMarketItems() {
        return MarketItems;
    }

    public void setMarketItems(List<BaseMarket> marketItems) {
        MarketItems = marketItems;
    }
}
