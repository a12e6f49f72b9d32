/*
 * Holds five price-related values as Strings, with plain getters and setters and no parsing. A
 * price such as "99.00" stays as text, so any numeric use must parse it first.
 */
package com.zenledor.halfMin.bean;

public class QueryPriceBean {
    private String schemePrice;
    private String memberPrice;
    private String offerPrice;
    /**
     * The capital W in forWardPrice carries into getForWardPrice and setForWardPrice, so renaming
     * the field changes the bean property name.
     */
    private String forWardPrice;
    private String schemeLibrary;

    public String getSchemePrice() {
        return schemePrice;
    }

    public void setSchemePrice(String schemePrice) {
        this.schemePrice = schemePrice;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getForWardPrice() {
        return forWardPrice;
    }

    public void setForWardPrice(String forWardPrice) {
        this.forWardPrice = forWardPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getSchemeLibrary() {
        return schemeLibrary;
    }

    public void setSchemeLibrary(String schemeLibrary) {
        this.schemeLibrary = schemeLibrary;
    }
}
