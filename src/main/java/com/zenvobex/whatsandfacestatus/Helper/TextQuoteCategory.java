/*
 * Immutable pair of the category's numeric ID and its name; getQuotesByCategory matches on the
 * name, not the ID.
 */
package com.zenvobex.whatsandfacestatus.Helper;

/**
 * A row of the categories table: the text quote categories that TextQuotesFragment lists.
 */
public class TextQuoteCategory {
    private int ID;
    private String Name;

    public TextQuoteCategory(int ID, String name) {
        this.ID = ID;
        this.Name = name;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
