/*
 * Plain data holder for a record tied to a user id, with a getter and setter per field and no
 * logic linking them. One record carries id, name and image fields for several kinds of item side
 * by side, plus a type value and two timestamps. Nothing in the class checks which group is filled
 * or keeps the groups consistent, so callers decide which fields to read. Fields start at Java
 * defaults: null for the Integer, String and Object fields, 0 for int and long, and false for
 * boolean.
 */
package com.zenledor.halfMin.bean;

public class CollectionBean {

    private int id;
    private int userId;
    /**
     * The four item ids are Integer rather than int, so an unset id reads as null instead of 0,
     * and callers unboxing them must check for null first.
     */
    private Integer vedioId;
    private Integer activityId;
    private Integer schemeId;
    private Integer caseId;
    /**
     * type is also an Integer and is null until set; the class attaches no meaning to its values.
     */
    private Integer type;
    /**
     * Both timestamps are plain longs that stay 0 until set; no unit or clock is applied here.
     */
    private long createdTime;
    private long updatedTime;
    private String schemeName;
    private String searchImg;
    /**
     * saleNum is declared Object, but its setter below accepts only a String, so a value stored
     * through the setter is a String or null and readers must cast it.
     */
    private Object saleNum;
    private boolean schemeBuy;
    private String vedioName;
    private String vedioImg;
    private String activityName;
    private String activityImg;
    private String caseName;
    private String caseImg;
    /**
     * banquetTypeId is a primitive int, so unlike the Integer ids above it reads as 0 when never
     * set rather than null.
     */
    private int banquetTypeId;


    /**
     * 是否收藏
     */
    private boolean collect;

    /**
     * 是否已删除
     */
    private boolean deleted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Integer getVedioId() {
        return vedioId;
    }

    public void setVedioId(Integer vedioId) {
        this.vedioId = vedioId;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public Integer getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(Integer schemeId) {
        this.schemeId = schemeId;
    }

    public Integer getCaseId() {
        return caseId;
    }

    public void setCaseId(Integer caseId) {
        this.caseId = caseId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getSearchImg() {
        return searchImg;
    }

    public void setSearchImg(String searchImg) {
        this.searchImg = searchImg;
    }

    public Object getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    /**
     * This boolean getter uses the get prefix, unlike isCollect and isDeleted below, so anything
     * looking the property up by accessor name must use getSchemeBuy.
     */
    public boolean getSchemeBuy() {
        return schemeBuy;
    }

    public void setSchemeBuy(boolean schemeBuy) {
        this.schemeBuy = schemeBuy;
    }

    public String getVedioName() {
        return vedioName;
    }

    public void setVedioName(String vedioName) {
        this.vedioName = vedioName;
    }

    public String getVedioImg() {
        return vedioImg;
    }

    public void setVedioImg(String vedioImg) {
        this.vedioImg = vedioImg;
    }

    /**
     * Returns the String field typed as Object, so a caller wanting String methods has to cast the
     * result.
     */
    public Object getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getCaseImg() {
        return caseImg;
    }

    public void setCaseImg(String caseImg) {
        this.caseImg = caseImg;
    }

    public int getBanquetTypeId() {
        return banquetTypeId;
    }

    public void setBanquetTypeId(int banquetTypeId) {
        this.banquetTypeId = banquetTypeId;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
