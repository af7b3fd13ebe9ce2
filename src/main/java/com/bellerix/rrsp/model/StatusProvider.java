/*
 * Keeps the cart items in memory through a lazily created single instance. The list sits in a
 * static field, so every caller shares the same list.
 */
package com.bellerix.rrsp.model;

import com.bellerix.rrsp.model.gson.BaseMarket;

import java.util.ArrayList;
import java.util.List;

public class StatusProvider {

    private static StatusProvider mInstance;

    private static List<BaseMarket> mCartItems;

    private StatusProvider() {

    }

    public static StatusProvider getInstance() {
        if (mInstance == null) {
            mInstance = new StatusProvider();
        }

        return mInstance;
    }

    public List<BaseMarket> getCartItems() {
        if (mCartItems == null) {
            mCartItems = new ArrayList<>();
        }

        return mCartItems;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up here. A null
     * list is replaced by a new empty one on the next getCartItems call.
     */
    public void setCartItems(List<BaseMarket> list) {
        mCartItems = list;
    }
}
