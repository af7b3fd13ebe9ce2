/*
 * Describes an order as read by Gson: number, date, status text, note, shipping-status link and
 * summary strings, the Market items in it, and a list of OrderStatus entries. Dates stay strings,
 * and nothing here parses, sorts or validates them. Both lists are stored and returned by
 * reference, so callers share and may change the same list objects.
 */
package com.bellerix.rrsp.model.gson;

import java.util.List;

public class Order {
    private String OrderNumber;
    private String OrderDate;
    private String Status;
    private String OrderNote;
    private String ShipStatusLink;
    private String Summary;
    private List<Market> MarketItems;
    /**
     * A field may share its name with the nested type, because Java keeps type and variable names
     * apart; the List type argument still resolves to the nested OrderStatus class.
     */
    private List<OrderStatus> OrderStatus;

    public List<Market> getMarketItems() {
        return MarketItems;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public String getOrderNote() {
        return OrderNote;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public List<OrderStatus> getOrderStatus() {
        return OrderStatus;
    }

    public String getShipStatusLink() {
        return ShipStatusLink;
    }

    public String getStatus() {
        return Status;
    }

    public String getSummary() {
        return Summary;
    }

    public void setMarketItems(List<Market> marketItems) {
        MarketItems = marketItems;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public void setOrderNote(String orderNote) {
        OrderNote = orderNote;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public void setOrderStatus(List<OrderStatus> orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setShipStatusLink(String shipStatusLink) {
        ShipStatusLink = shipStatusLink;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    /**
     * Each entry pairs a date string with a status string, one step in the order's status list.
     */
    public static class OrderStatus {
        private String Date;
        private String Status;

        public String getDate() {
            return Date;
        }

        public String getStatus() {
            return Status;
        }

        public void setDate(String date) {
            Date = date;
        }

        public void setStatus(String status) {
            Status = status;
        }
    }
}
