/*
 * Holds one quote scheme record as a plain mutable bean. Every field is private and is read and
 * written only through its matching getter and setter, with no checks, conversion or derived
 * values in between. The int, long and boolean fields start at 0 or false. The many Object-typed
 * fields start at null and accept a value of any type, so a caller reading them must check the
 * runtime type before casting. The class implements Serializable with no declared
 * serialVersionUID, so its serialized form depends on the field list; adding, removing or retyping
 * a field changes it.
 */
package com.zenledor.halfMin.bean;

import java.io.Serializable;

public class OneClickQuoteBean implements Serializable {

    /**
     * Primitive int, so an unset id reads as 0 rather than null, and code cannot tell an id of 0
     * from one that was never set.
     */
    private int id;
    private String schemeName;
    private String schemeCode;
    /**
     * Declared as Object, unlike searchImage, which is a String. The setter stores whatever is
     * passed, so the getter may return a String, a number or null depending on what filled the
     * bean.
     */
    private Object unpaidImage;
    private String searchImage;
    private int subjectId;
    private int typeId;
    private int styleId;
    private Object backgroundImage;
    private Object frameImage;
    /**
     * The price fields are Object and no arithmetic is done on them here. A value such as 12.5 may
     * be held as a Double or as the String "12.5", so a caller comparing prices must handle both
     * forms.
     */
    private Object standardPrice;
    private Object productPrice;
    private Object matchPrice;
    private int orderNum;
    private int clickNum;
    private int collectNum;
    private int userId;
    private Object mealId;
    /**
     * Both timestamps are long values with no unit fixed by this class. They are copied in and out
     * unchanged and default to 0.
     */
    private long createdTime;
    private long updatedTime;
    private int typeValue;
    private Object subjectName;
    private Object typeName;
    private Object styleName;
    private Object userName;
    /**
     * The five fields ending in X are separate from the image fields above, and setting one never
     * updates the other.
     */
    private Object waiterImageX;
    private Object materielImageX;
    private Object fieldImageX;
    private Object backgroundImageX;
    private Object frameImageX;
    /**
     * totalPrice is stored on its own and is not computed from standardPrice, productPrice or
     * matchPrice. Keeping it consistent with them is up to whoever calls the setters.
     */
    private Object totalPrice;
    private Object singleProductList;
    private Object orderNo;
    private Object productTags;
    private Object productNames;
    private Object userCanPrice;
    private Object oneClickType;
    /**
     * These booleans default to false, so a new bean reports onself, deleted, defaultImage and buy
     * as false until they are set. collect below is an Object, not a boolean, and starts as null.
     */
    private boolean onself;
    private boolean deleted;
    private boolean defaultImage;
    private boolean buy;
    private Object collect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    /**
     * Returns the stored reference itself, so a mutable object placed here can be changed through
     * either the bean or the caller's own reference.
     */
    public Object getUnpaidImage() {
        return unpaidImage;
    }

    public void setUnpaidImage(Object unpaidImage) {
        this.unpaidImage = unpaidImage;
    }

    public String getSearchImage() {
        return searchImage;
    }

    public void setSearchImage(String searchImage) {
        this.searchImage = searchImage;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public Object getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(Object backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public Object getFrameImage() {
        return frameImage;
    }

    public void setFrameImage(Object frameImage) {
        this.frameImage = frameImage;
    }

    public Object getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(Object standardPrice) {
        this.standardPrice = standardPrice;
    }

    public Object getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Object productPrice) {
        this.productPrice = productPrice;
    }

    public Object getMatchPrice() {
        return matchPrice;
    }

    public void setMatchPrice(Object matchPrice) {
        this.matchPrice = matchPrice;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Object getMealId() {
        return mealId;
    }

    public void setMealId(Object mealId) {
        this.mealId = mealId;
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

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public Object getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(Object subjectName) {
        this.subjectName = subjectName;
    }

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    public Object getStyleName() {
        return styleName;
    }

    public void setStyleName(Object styleName) {
        this.styleName = styleName;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getWaiterImageX() {
        return waiterImageX;
    }

    public void setWaiterImageX(Object waiterImageX) {
        this.waiterImageX = waiterImageX;
    }

    public Object getMaterielImageX() {
        return materielImageX;
    }

    public void setMaterielImageX(Object materielImageX) {
        this.materielImageX = materielImageX;
    }

    public Object getFieldImageX() {
        return fieldImageX;
    }

    public void setFieldImageX(Object fieldImageX) {
        this.fieldImageX = fieldImageX;
    }

    public Object getBackgroundImageX() {
        return backgroundImageX;
    }

    public void setBackgroundImageX(Object backgroundImageX) {
        this.backgroundImageX = backgroundImageX;
    }

    public Object getFrameImageX() {
        return frameImageX;
    }

    public void setFrameImageX(Object frameImageX) {
        this.frameImageX = frameImageX;
    }

    public Object getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Object totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Typed Object, so a list placed here comes back without its element type and must be cast by
     * the caller.
     */
    public Object getSingleProductList() {
        return singleProductList;
    }

    public void setSingleProductList(Object singleProductList) {
        this.singleProductList = singleProductList;
    }

    public Object getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Object orderNo) {
        this.orderNo = orderNo;
    }

    public Object getProductTags() {
        return productTags;
    }

    public void setProductTags(Object productTags) {
        this.productTags = productTags;
    }

    public Object getProductNames() {
        return productNames;
    }

    public void setProductNames(Object productNames) {
        this.productNames = productNames;
    }

    public Object getUserCanPrice() {
        return userCanPrice;
    }

    public void setUserCanPrice(Object userCanPrice) {
        this.userCanPrice = userCanPrice;
    }

    public Object getOneClickType() {
        return oneClickType;
    }

    public void setOneClickType(Object oneClickType) {
        this.oneClickType = oneClickType;
    }

    /**
     * The boolean getters use the is prefix, so tools that follow JavaBeans naming see the
     * properties onself, deleted, defaultImage and buy.
     */
    public boolean isOnself() {
        return onself;
    }

    public void setOnself(boolean onself) {
        this.onself = onself;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(boolean defaultImage) {
        this.defaultImage = defaultImage;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public Object getCollect() {
        return collect;
    }

    public void setCollect(Object collect) {
        this.collect = collect;
    }
}
