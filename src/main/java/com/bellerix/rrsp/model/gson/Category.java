/*
 * Plain Gson data holder for a category with a numeric ID, a name and an icon string; the
 * accessors only read and write fields, with no checks.
 */
package com.bellerix.rrsp.model.gson;

public class Category {
    private int CategoryID;
    private String Icon;
    private String Name;

    public int getCategoryID() {
        return CategoryID;
    }

    public String getIcon() {
        return Icon;
    }

    public String getName() {
        return Name;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public void setName(String name) {
        Name = name;
    }
}
