/*
 * Data holder for a record with a scheme name and code, with a getter and setter per field and no
 * logic between them. Many fields, including prices, names, images, mealId, orderNo and
 * singleProductList, are typed Object, so the class accepts any value for them, and callers must
 * check the runtime type before casting. The typed fields keep Java defaults until set: 0 for
 * counters and ids, 0.0 for matchPrice, 0 for the long timestamps, and false for the five flags.
 */
package com.zenledor.halfMin.bean;

public class LibBean {

    private int id;
    private String schemeName;
    private String schemeCode;
    /**
     * unpaidImage is Object while searchImage below is a String, so only searchImage can be read
     * without a cast.
     */
    private Object unpaidImage;
    private String searchImage;
    private int subjectId;
    private int typeId;
    private int styleId;
    /**
     * backgroundImage and frameImage have separate X-suffixed counterparts further down; each of
     * the four is set on its own, and none is derived from another.
     */
    private Object backgroundImage;
    private Object frameImage;
    /**
     * The price fields standardPrice, productPrice, totalPrice and userCanPrice are Object and may
     * hold any type or null; only matchPrice is a typed double.
     */
    private Object standardPrice;
    private Object productPrice;
    /**
     * matchPrice starts at 0.0, so an unset value can't be told apart from a real zero.
     */
    private double matchPrice;
    /**
     * orderNum, clickNum and collectNum are plain int counters starting at 0; nothing here
     * increments them, so they change only through their setters.
     */
    private int orderNum;
    private int clickNum;
    private int collectNum;
    private int userId;
    /**
     * mealId is Object, unlike the int ids above, so it may be null, and a caller must cast it
     * before using it as a number.
     */
    private Object mealId;
    /**
     * Timestamps are longs stored as given; no unit or time zone is applied in this class.
     */
    private long createdTime;
    private long updatedTime;
    /**
     * typeValue is a separate int from typeId; neither is computed from the other.
     */
    private int typeValue;
    private Object subjectName;
    private Object typeName;
    private Object styleName;
    private Object userName;
    /**
     * The X-suffixed image fields are Object, so they accept any value and carry no type
     * information for readers.
     */
    private Object waiterImageX;
    private Object materielImageX;
    private Object fieldImageX;
    private Object backgroundImageX;
    private Object frameImageX;
    private Object totalPrice;
    /**
     * singleProductList is typed Object rather than a List, so callers must check and cast it
     * before iterating.
     */
    private Object singleProductList;
    /**
     * orderNo is Object here, so a reader must not assume it is a String.
     */
    private Object orderNo;
    private Object productTags;
    private Object productNames;
    private Object userCanPrice;
    private Object oneClickType;
    /**
     * collect and deleted are independent booleans; a deleted record can still report collect as
     * true, since nothing links them.
     */
    private boolean collect;
    private boolean deleted;
    /**
     * The remaining flags default to false, and each has its own is-prefixed getter.
     */
    private boolean onself;
    private boolean defaultImage;
    private boolean buy;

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

    public double getMatchPrice() {
        return matchPrice;
    }

    public void setMatchPrice(double matchPrice) {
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

    public boolean isOnself() {
        return onself;
    }

    public void setOnself(boolean onself) {
        this.onself = onself;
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
}
