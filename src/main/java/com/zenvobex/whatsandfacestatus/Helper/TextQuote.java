/*
 * Holds one quote row. Only Fav can change after construction, so a caller can flip it in place
 * after updating the database, and the list shows the change on the next bind.
 */
package com.zenvobex.whatsandfacestatus.Helper;

/**
 * A row of the quotes table. Fav is the favourite flag as the string "0" or "1".
 */
public class TextQuote {
    private String ID;
    private String Quote;
    private String Fav;

    public TextQuote(String ID, String quote, String fav) {
        this.ID = ID;
        this.Quote = quote;
        this.Fav = fav;
    }

    public String getID() {
        return ID;
    }

    public String getQuote() {
        return Quote;
    }

    public String getFav() {
        return Fav;
    }

    public void setFav(String fav) {
        this.Fav = fav;
    }
}
