/*
 * Data holder for one coupon with a nested brand record, exposing a getter and setter per field
 * and doing no computation. Several values appear twice, once as a number or raw string and once
 * as a ready string: money and moneyStr, discount and discountStr, minUsePrice and minUsePriceStr,
 * start and startStr, end and endStr. The class never derives one from the other, so code changing
 * one must also set its partner. Styling values such as fonts and colors are held as strings and
 * passed through unchecked.
 */
package com.zenledor.halfMin.bean;

public class CouponBean {

    private int id;
    private String goodsName;
    private String shopName;
    private String shopUrl;
    private String info;
    /**
     * Two mini program ids are kept side by side; each has its own setter and neither is filled
     * from the other.
     */
    private String miniProgramId;
    private String originalMiniProgramId;
    private String bgUrl;
    private String moneyFont;
    /**
     * Colors and font texts are free strings with no format check, so whatever the setter receives
     * is returned as is.
     */
    private String moneyFontBgColor;
    private String moneyFontColor;
    private String font;
    private String fontBgColor;
    private String fontColor;
    /**
     * start and end are kept as strings, not dates, so no comparison or expiry check happens in
     * this class.
     */
    private String start;
    private String end;
    private String startStr;
    private String endStr;
    /**
     * expiredInfo is set independently of start and end; nothing here recomputes it when the dates
     * change.
     */
    private String expiredInfo;
    private int type;
    private String feature;
    private int advertId;
    private String moneyStr;
    private String discountStr;
    /**
     * money is a double and discount an int; they are separate fields, and the class applies
     * neither to any price.
     */
    private double money;
    private int discount;
    /**
     * minUsePrice is only stored; no check against money or discount is made in this class.
     */
    private double minUsePrice;
    private String minUsePriceStr;
    private String discountCode;
    /**
     * remain starts at 0 and is never decremented here; only setRemain changes it.
     */
    private int remain;
    /**
     * The field is named isUsed, so its accessors become isIsUsed and setIsUsed rather than isUsed
     * and setUsed.
     */
    private boolean isUsed;
    /**
     * Two separate status ints are kept; setting one leaves the other unchanged, and both read 0
     * until set.
     */
    private int advertCouponStatus;
    private int status;
    /**
     * brand is null until setBrand is called, so readers of getBrand must handle null.
     */
    private BrandHaq brand;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * Returns the raw start string; the display form is read separately through getStartStr.
     */
    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public String getMoneyFont() {
        return moneyFont;
    }

    public void setMoneyFont(String moneyFont) {
        this.moneyFont = moneyFont;
    }

    public double getMinUsePrice() {
        return minUsePrice;
    }

    public void setMinUsePrice(double minUsePrice) {
        this.minUsePrice = minUsePrice;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public boolean isIsUsed() {
        return isUsed;
    }

    public void setIsUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }

    /**
     * Returns the stored BrandHaq instance itself, not a copy, so changes made through it are seen
     * by every holder of this coupon.
     */
    public BrandHaq getBrand() {
        return brand;
    }

    public void setBrand(BrandHaq brand) {
        this.brand = brand;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getFontBgColor() {
        return fontBgColor;
    }

    public void setFontBgColor(String fontBgColor) {
        this.fontBgColor = fontBgColor;
    }

    public String getDiscountStr() {
        return discountStr;
    }

    public void setDiscountStr(String discountStr) {
        this.discountStr = discountStr;
    }

    public String getExpiredInfo() {
        return expiredInfo;
    }

    public void setExpiredInfo(String expiredInfo) {
        this.expiredInfo = expiredInfo;
    }

    public String getOriginalMiniProgramId() {
        return originalMiniProgramId;
    }

    public void setOriginalMiniProgramId(String originalMiniProgramId) {
        this.originalMiniProgramId = originalMiniProgramId;
    }

    public String getStartStr() {
        return startStr;
    }

    public void setStartStr(String startStr) {
        this.startStr = startStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAdvertCouponStatus() {
        return advertCouponStatus;
    }

    public void setAdvertCouponStatus(int advertCouponStatus) {
        this.advertCouponStatus = advertCouponStatus;
    }

    public String getMoneyFontColor() {
        return moneyFontColor;
    }

    public void setMoneyFontColor(String moneyFontColor) {
        this.moneyFontColor = moneyFontColor;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getEndStr() {
        return endStr;
    }

    public void setEndStr(String endStr) {
        this.endStr = endStr;
    }

    public int getAdvertId() {
        return advertId;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public String getMoneyStr() {
        return moneyStr;
    }

    public void setMoneyStr(String moneyStr) {
        this.moneyStr = moneyStr;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getMoneyFontBgColor() {
        return moneyFontBgColor;
    }

    public void setMoneyFontBgColor(String moneyFontBgColor) {
        this.moneyFontBgColor = moneyFontBgColor;
    }

    public String getMinUsePriceStr() {
        return minUsePriceStr;
    }

    public void setMinUsePriceStr(String minUsePriceStr) {
        this.minUsePriceStr = minUsePriceStr;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    /**
     * Static nested class, so a BrandHaq can be built and used without any CouponBean instance and
     * holds no reference to one.
     */
    public static class BrandHaq {

        private int id;
        private String logoUrl;
        private String initial;
        private String chineseName;
        private String englishName;
        private String intro;
        /**
         * collectionNum, storyStatus and showFirst are plain ints defaulting to 0; the class gives
         * no meaning to particular values.
         */
        private int collectionNum;
        private int storyStatus;
        private int showFirst;

        public int getShowFirst() {
            return showFirst;
        }

        public void setShowFirst(int showFirst) {
            this.showFirst = showFirst;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getStoryStatus() {
            return storyStatus;
        }

        public void setStoryStatus(int storyStatus) {
            this.storyStatus = storyStatus;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }
    }
}
