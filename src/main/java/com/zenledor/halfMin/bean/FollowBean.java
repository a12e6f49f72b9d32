/*
 * One followed-brand row: an id, two names, a logo URL, an int status and a collected flag, with
 * the text fields starting empty.
 */
package com.zenledor.halfMin.bean;

/**
 * A followed brand (GET /v1/user/UserCollectedBrand).
 */
public class FollowBean {

    private int id;
    private String chineseName = "";
    private String englishName = "";
    private String logoUrl = "";
    /**
     * Int status, 0 until set; no values are defined in this class.
     */
    private int status;
    /**
     * Field named isCollected, so its getter reads isIsCollected; renaming either one breaks
     * callers that use the current names.
     */
    private boolean isCollected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIsCollected() {
        return isCollected;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }
}
