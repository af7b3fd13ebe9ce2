/*
 * Extends BaseNews with body content and an image string for the full view of an item; all fields
 * are plain values with no parsing.
 */
package com.bellerix.rrsp.model.gson;

public class News extends BaseNews {
    private String Content;
    private String Img;

    public String getContent() {
        return Content;
    }

    public String getImg() {
        return Img;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setImg(String img) {
        Img = img;
    }
}
