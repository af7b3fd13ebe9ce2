/*
 * Carries the summary fields of a news item (a numeric ID, a title and a date kept as a string,
 * not parsed) for Gson to fill.
 */
package com.bellerix.rrsp.model.gson;

public class BaseNews {
    private String Datein;
    private int NewsID;
    private String Title;

    public String getDatein() {
        return Datein;
    }

    public int getNewsID() {
        return NewsID;
    }

    public String getTitle() {
        return Title;
    }

    public void setDatein(String datein) {
        Datein = datein;
    }

    public void setNewsID(int newsID) {
        NewsID = newsID;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
