/*
 * Checkout request body: the inherited AddCartBody item list plus a free-text comment.
 */
package com.bellerix.rrsp.model.gson.body;

public class CheckOutBody extends AddCartBody {
    private String Comment;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
