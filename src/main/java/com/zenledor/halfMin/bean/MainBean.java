/*
 * One home-feed row: an int type picks which of two nested payloads applies, an advert with its
 * coupon and brand, or a group holding a topic list. Both payloads, and the coupon and brand
 * inside the advert, are created up front, so a renderer can read either branch without null
 * checks whatever the type.
 */
package com.zenledor.halfMin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the home feed (GET /v2/content/Home): type 101 is an ad (advert), others a topic group.
 */
public class MainBean {

    /**
     * Read by callers to pick a branch; setType changes nothing else, so advert and group keep
     * their contents.
     */
    private int type;
    /**
     * Non-null by default; replaced wholesale by setAdvert, which also accepts null.
     */
    private AdvertHaq advert = new AdvertHaq();
    /**
     * Same as advert: an empty group is ready before any data arrives.
     */
    private GroupDTO group = new GroupDTO();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AdvertHaq getAdvert() {
        return advert;
    }

    public void setAdvert(AdvertHaq advert) {
        this.advert = advert;
    }

    public GroupDTO getGroup() {
        return group;
    }

    /**
     * Replaces the whole group; passing null undoes the non-null default.
     */
    public void setGroup(GroupDTO group) {
        this.group = group;
    }

    /**
     * Advert payload mixing display data, counters and per-user state flags, with a coupon and a
     * brand nested inside.
     */
    public static class AdvertHaq {
        private int id;
        private String name = "";
        /**
         * Duration as an int, 0 when absent; this class fixes no unit.
         */
        private int duration;
        /**
         * Cover and video URLs start empty, so a loader given one gets empty text rather than
         * null.
         */
        private String coverPicUrl = "";
        private String contentVideoUrl = "";
        /**
         * Played time is text, unlike duration, so comparing the two needs parsing outside this
         * class.
         */
        private String playedTime = "";
        private int status;
        /**
         * likes and userLikes are stored independently; nothing here keeps them consistent.
         */
        private int likes;
        private int userLikes;
        /**
         * The per-user flags start false, so an answer missing them reads as not got, not
         * collected and not in watch-later.
         */
        private boolean isGotCoupon;
        private boolean isCollected;
        private boolean isWatchLater;
        /**
         * Plain flag with getter isOpen; nothing in this class changes it on its own.
         */
        private boolean open;
        /**
         * Created eagerly like brand, so getCoupon().getShopUrl() yields empty text rather than a
         * null pointer when no coupon was sent.
         */
        private CouponDTO coupon = new CouponDTO();
        private BrandDTO brand = new BrandDTO();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getCoverPicUrl() {
            return coverPicUrl;
        }

        public void setCoverPicUrl(String coverPicUrl) {
            this.coverPicUrl = coverPicUrl;
        }

        public String getContentVideoUrl() {
            return contentVideoUrl;
        }

        public void setContentVideoUrl(String contentVideoUrl) {
            this.contentVideoUrl = contentVideoUrl;
        }

        public String getPlayedTime() {
            return playedTime;
        }

        public void setPlayedTime(String playedTime) {
            this.playedTime = playedTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getUserLikes() {
            return userLikes;
        }

        public void setUserLikes(int userLikes) {
            this.userLikes = userLikes;
        }

        /**
         * The getter name doubles the is-prefix because the field itself starts with is; the same
         * holds for isIsCollected and isIsWatchLater.
         */
        public boolean isIsGotCoupon() {
            return isGotCoupon;
        }

        public void setIsGotCoupon(boolean isGotCoupon) {
            this.isGotCoupon = isGotCoupon;
        }

        public boolean isIsCollected() {
            return isCollected;
        }

        public void setIsCollected(boolean isCollected) {
            this.isCollected = isCollected;
        }

        public boolean isIsWatchLater() {
            return isWatchLater;
        }

        public void setIsWatchLater(boolean isWatchLater) {
            this.isWatchLater = isWatchLater;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public CouponDTO getCoupon() {
            return coupon;
        }

        /**
         * Replaces the nested coupon; null is stored as given and undoes the eager default.
         */
        public void setCoupon(CouponDTO coupon) {
            this.coupon = coupon;
        }

        public BrandDTO getBrand() {
            return brand;
        }

        public void setBrand(BrandDTO brand) {
            this.brand = brand;
        }

        /**
         * Coupon data mixes numbers and text: money and minUsePrice are doubles, while moneyStr,
         * discountStr and discount are strings stored separately.
         */
        public static class CouponDTO {
            private int id;
            /**
             * Coupon kind as an int, 0 when absent.
             */
            private int type;
            private String shopName = "";
            private String shopUrl = "";
            /**
             * Empty text by default, so a coupon without a mini program id reads empty rather than
             * null.
             */
            private String originalMiniProgramId = "";
            private String discountCode = "";
            private String moneyStr = "";
            private String discountStr = "";
            private String discount = "";
            /**
             * Double, so decimal amounts such as 0.1 are held only approximately; moneyStr is not
             * derived from it here.
             */
            private double money;
            private String info = "";
            /**
             * Minimum spend as a double, 0 by default; this class never compares it with money.
             */
            private double minUsePrice;
            /**
             * End is text, not a date type, so ordering coupons by expiry needs parsing.
             */
            private String end = "";
            private String bgUrl = "";
            /**
             * Colour values are kept as strings; nothing here parses or validates them.
             */
            private String fontBgColor = "";
            private String fontColor = "";
            /**
             * Starts false, so an unused coupon and one whose flag is missing look the same.
             */
            private boolean isUsed;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopUrl() {
                return shopUrl;
            }

            public void setShopUrl(String shopUrl) {
                this.shopUrl = shopUrl;
            }

            public String getOriginalMiniProgramId() {
                return originalMiniProgramId;
            }

            public void setOriginalMiniProgramId(String originalMiniProgramId) {
                this.originalMiniProgramId = originalMiniProgramId;
            }

            public String getDiscountCode() {
                return discountCode;
            }

            public void setDiscountCode(String discountCode) {
                this.discountCode = discountCode;
            }

            public String getMoneyStr() {
                return moneyStr;
            }

            public void setMoneyStr(String moneyStr) {
                this.moneyStr = moneyStr;
            }

            public String getDiscountStr() {
                return discountStr;
            }

            public void setDiscountStr(String discountStr) {
                this.discountStr = discountStr;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            /**
             * Returns the stored double unchanged, with no rounding.
             */
            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public double getMinUsePrice() {
                return minUsePrice;
            }

            public void setMinUsePrice(double minUsePrice) {
                this.minUsePrice = minUsePrice;
            }

            public String getEnd() {
                return end;
            }

            /**
             * Stores the text as given, with no format check.
             */
            public void setEnd(String end) {
                this.end = end;
            }

            public String getBgUrl() {
                return bgUrl;
            }

            public void setBgUrl(String bgUrl) {
                this.bgUrl = bgUrl;
            }

            public String getFontBgColor() {
                return fontBgColor;
            }

            public void setFontBgColor(String fontBgColor) {
                this.fontBgColor = fontBgColor;
            }

            public String getFontColor() {
                return fontColor;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }

            public boolean isIsUsed() {
                return isUsed;
            }

            public void setIsUsed(boolean isUsed) {
                this.isUsed = isUsed;
            }
        }

        /**
         * Brand summary inside an advert, shaped like FollowBean but with an extra int showFirst.
         */
        public static class BrandDTO {
            private int id;
            private String chineseName = "";
            private String englishName = "";
            /**
             * Int, 0 by default; this class attaches no meaning to its values.
             */
            private int showFirst;
            private String logoUrl = "";
            /**
             * Collected state of the brand, separate from the advert's own isCollected.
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

            public int getShowFirst() {
                return showFirst;
            }

            public void setShowFirst(int showFirst) {
                this.showFirst = showFirst;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public boolean isIsCollected() {
                return isCollected;
            }

            public void setIsCollected(boolean isCollected) {
                this.isCollected = isCollected;
            }
        }
    }

    /**
     * Holds just a topic list, empty by default, so iterating it needs no null check until
     * setTopicList stores null.
     */
    public static class GroupDTO {
        private List<TopicListDTO> topicList = new ArrayList<>();

        /**
         * Returns the live list, so changes made by the caller show in this group.
         */
        public List<TopicListDTO> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<TopicListDTO> topicList) {
            this.topicList = topicList;
        }

        /**
         * Topic row with an id, a title and a small thumbnail URL, the last two empty by default.
         */
        public static class TopicListDTO {
            private int id;
            private String title = "";
            private String thumbSmallUrl = "";

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getThumbSmallUrl() {
                return thumbSmallUrl;
            }

            public void setThumbSmallUrl(String thumbSmallUrl) {
                this.thumbSmallUrl = thumbSmallUrl;
            }
        }
    }
}
