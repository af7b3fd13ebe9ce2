/*
 * Generic page of results: Data holds items of type T, and the int fields describe paging, all set
 * from JSON with no computed or checked relation between them.
 */
package com.bellerix.rrsp.model.gson.result;

import java.util.List;

/**
 * Gson needs the full parameterized type, such as a type token for ListResult of News, to build
 * Data elements as T; with only the raw class they come back as generic maps.
 */
public class ListResult<T> {

    private int Page;
    private List<T> Data;
    private int PageCount;
    private int PageSize;
    private int Selected;
    private int TotalCount;

    public List<T> getData() {
        return Data;
    }

    public int getPage() {
        return Page;
    }

    public int getPageCount() {
        return PageCount;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getSelected() {
        return Selected;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setData(List<T> data) {
        Data = data;
    }

    public void setPage(int page) {
        Page = page;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setSelected(int selected) {
        Selected = selected;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
