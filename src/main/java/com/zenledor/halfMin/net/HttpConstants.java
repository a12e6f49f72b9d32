/*
 * Holds the server's response codes and route strings as constants. Fields of the nested
 * interfaces are implicitly public, static and final, and each is a literal, so they are
 * compile-time constants that Retrofit annotations in Api can use directly, as for login and
 * uploadImage. ErrorCode holds integer codes read from BaseResponse. NCode holds string codes that
 * are compared by equals against the code of BaseMResponse and BaseNResponse.
 */
package com.zenledor.halfMin.net;

/**
 * 服务器接口相关常量
 */
public class HttpConstants {

    /** 通用错误码 */
    public interface ErrorCode {
        /**
         * Numeric codes matched against BaseResponse.getErrorCode(); HttpConsumer checks for
         * login_time_out.
         */
        int success = 0;
        /**
         * When a parsed BaseResponse carries this code, HttpConsumer shows the server's message as
         * a toast and throws, which stops normal handling of that response.
         */
        int login_time_out = 2;
    }

    /** 通用错误码 */
    public interface NCode {
        /**
         * These codes are strings, so a response code must match the text exactly to count as
         * equal.
         */
        String success = "200";
        /**
         * HttpMConsumer and HttpNConsumer clear the stored session through
         * SharePreferenceUtils.clearSession when a parsed response's code equals this value.
         */
        String login_time_out = "401";
    }

    /**
     * Two route styles sit side by side: short ones such as /v1/user/login, and full ones that
     * start with the allBase prefix.
     */
    public interface Path {
        /**
         * allBase is the shared prefix of the long routes, but each of them spells it out in full,
         * so changing this value alone moves none of them.
         */
        String allBase = "/api/java-banquet-offer";
        String login = "/v1/user/login";
        /**
         * Api.getMain uses the same route as a literal string instead of this constant, so the two
         * must be kept in step by hand.
         */
        String getMain ="/v2/content/Home";

        String register ="/api/java-banquet-offer/base/login/app/register";
        String collect ="/api/java-banquet-offer/portal/banquetCase/collect";
        String cancelCollect ="/api/java-banquet-offer/portal/banquetCase/collectCancel";
        String collectScheme ="/api/java-banquet-offer/portal/banquetScheme/collect";
        String getMinPeopleNum ="/api/java-banquet-offer/portalbasic/system/properties/findById";
        String uncollectScheme ="/api/java-banquet-offer/portal/banquetScheme/collectCancel";
        /**
         * The query string type=2 is part of the constant itself, so a request built from it
         * always sends that parameter.
         */
        String getAdInfo ="/api/java-banquet-offer/portal/user/enterprise/apply/status?type=2";
        String AdApply ="/api/java-banquet-offer/portal/user/advertisers/apply";
        String getBanqueDetail ="/api/java-banquet-offer/portal/banquetCase/getBanquetCaseById";
        String verifyCode ="/api/java-banquet-offer/base/verification_code/getVerifyCodeByPhoneMsg";
        String getAppVersion ="/api/java-banquet-offer/base/appVersion/getAppVersion";
        String getAllBanner ="/api/java-banquet-offer/portalbasic/index/v1/getAllBannerB";
        String bookScheme ="/api/java-banquet-offer/portal/banquetScheme/bookBanquet";
        String getBoughtScheme ="/api/java-banquet-offer/portal/banquetScheme/getBoughtSchemeById";
        String getLib ="/api/java-banquet-offer/portal/banquetScheme/getSchemeLibrary";
        String logout ="/api/java-banquet-offer/base/login/app/logout";
        String forgetPassward ="/api/java-banquet-offer/base/login/app/restPassWord";
        String getCuisineIntro ="/api/java-banquet-offer/portalbasic/intro/findCuisineIntro";
        String getTheme ="/api/java-banquet-offer/portalbasic/index/getBanquetSubjectList";
        String getDemandReleaseIntro ="/api/java-banquet-offer/portalbasic/intro/findDemandReleaseIntro";
        String getSettlementStagesIntro ="/api/java-banquet-offer/portalbasic/intro/findSettlementStagesIntro";
        String getVideo ="/api/java-banquet-offer/portalbasic/index/getBanquetVedioList";
        String oneClickQuote ="/api/java-banquet-offer/portal/banquetScheme/oneClickQuote";
        String getOneClickQuote ="/api/java-banquet-offer/portal/banquetScheme/getOneClickQuote";
        String saveCompleteImage ="/api/java-banquet-offer/portal/banquetScheme/saveCompleteImage";
        String getBanqueType ="/api/java-banquet-offer/portal/banquetScheme/getBanquetTypeList";
        /**
         * Api.upload posts its multipart file part to this route.
         */
        String uploadImage ="/api/java-banquet-offer/v1/base/upload/uploadImage";
        String payOneClick ="/api/java-banquet-offer/portal/banquetScheme/payOneClickByApp";
        String getBudgetOfferIntro ="/api/java-banquet-offer/portalbasic/intro/findBudgetOfferIntro";
        String getMyShareScheme ="/api/java-banquet-offer/portal/user/getMyScheme";
        String myBookList ="/api/java-banquet-offer/portal/user/myBookBanquet";
        String checkScheme ="/api/java-banquet-offer/portal/banquetScheme/checkScheme";
        String getPlatformIntro ="/api/java-banquet-offer/portalbasic/intro/findBPlatformIntro";
        String getPayPrice ="/api/java-banquet-offer/portal/banquetScheme/getPayPrice";


        String getBanqueStyle ="/api/java-banquet-offer/portalbasic/index/getBanquetStyleList";
        String getCase ="/api/java-banquet-offer/portalbasic/index/getBanquetCaseList";
        String oneClickForwardAction ="/api/java-banquet-offer/portal/banquetScheme/onClickForwardAction";
        String getOnlyService ="/api/java-banquet-offer/v1/portal/customerService/getOnlyService";
        String updateUserByApp ="/api/java-banquet-offer/portal/user/updateUserByApp";
        String getMySchemeDetail ="/api/java-banquet-offer/portal/user/getMySchemeDetail";
        String getMytCollection ="/api/java-banquet-offer/portal/user/getMyCollectList";
        String oneClickSolution = "/api/java-banquet-offer/portal/banquetScheme/oneClickSolution";
        String priceSave = "/api/java-banquet-offer/v1/base/post/price/save";
        String getMyOrders = "/api/java-banquet-offer/portal/user/getMyOrders";
        String getAgreement = "/api/java-banquet-offer/portalbasic/systemAgreement/details";
        String oneClickForward = "/api/java-banquet-offer/portal/banquetScheme/onClickForward";
        String chargeVip = "/api/java-banquet-offer/portal/user/rechargeMemberByApp";
    }

}
