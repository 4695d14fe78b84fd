/*
 * Declares the Retrofit service for the backend, where each method maps to one endpoint and
 * Retrofit builds the request and converts the response. Every call except downloadFile is a POST
 * to a path resolved against the client's base URL, and downloadFile fetches an absolute URL. Each
 * method returns an RxJava Observable, so nothing is sent until subscription and each subscription
 * sends its own request. Responses are decoded into CommonEntity, or CommonDataEntity for
 * getAllChanelTreeList, getChanelList, getInternationCodeList and saveMyChannel. Each wraps a
 * model, a List of models or a CommonExtraEntity of models.
 */
package com.evtetro.android.eugo.sdk.api;

import com.evtetro.android.eugo.data.model.AliyunModel;
import com.evtetro.android.eugo.data.model.AreaModel;
import com.evtetro.android.eugo.data.model.AuthenticationModel;
import com.evtetro.android.eugo.data.model.AuthorModel;
import com.evtetro.android.eugo.data.model.Banner;
import com.evtetro.android.eugo.data.model.BusLineModel;
import com.evtetro.android.eugo.data.model.BusStopModel;
import com.evtetro.android.eugo.data.model.CommentLikeModel;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.data.model.CountryModel;
import com.evtetro.android.eugo.data.model.EarnTransactionModel;
import com.evtetro.android.eugo.data.model.EarningModel;
import com.evtetro.android.eugo.data.model.InterestModel;
import com.evtetro.android.eugo.data.model.InternationalCode;
import com.evtetro.android.eugo.data.model.InviteCodeModel;
import com.evtetro.android.eugo.data.model.MusicModel;
import com.evtetro.android.eugo.data.model.NewsColumnsConfigV2;
import com.evtetro.android.eugo.data.model.RegionModel;
import com.evtetro.android.eugo.data.model.RideAccountModel;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.data.model.TipModel;
import com.evtetro.android.eugo.data.model.UploadFile;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.entity.CommonDataEntity;
import com.evtetro.android.eugo.entity.CommonEntity;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.entity.ResultEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Backend API: POST "api/{method}", maps as JSON body, Strings as query; downloadFile GET url. */
public interface IEvtetroApi {

    @POST("api/aliyunGetPicInfo")
    Observable<CommonEntity<AliyunModel>> aliyunGetPicInfo(@Body Map<String, Object> params);

    @POST("api/aliyunGetPicProof")
    Observable<CommonEntity<AliyunModel>> aliyunGetPicProof(@Body Map<String, Object> params);

    @POST("api/aliyunGetVideoInfo")
    Observable<CommonEntity<AliyunModel>> aliyunGetVideoInfo(@Body Map<String, Object> params);

    @POST("api/aliyunGetVideoProof")
    Observable<CommonEntity<AliyunModel>> aliyunGetVideoProof(@Body Map<String, Object> params);

    /**
     * articleDetail, contentArticleDetail, myArticleDetail, contentDraftDetail and videoDetail all
     * decode into the same NewsColumnEntity.
     */
    @POST("api/articleDetail")
    Observable<CommonEntity<NewsColumnEntity>> articleDetail(@Body Map<String, Object> params);

    /**
     * Returns ResultEntity, the same type as videoOperate.
     */
    @POST("api/articleOperate")
    Observable<CommonEntity<ResultEntity>> articleOperate(@Body Map<String, Object> params);

    /**
     * Calls with no parameter are still sent as POST, with an empty request body.
     */
    @POST("api/authAreaCode")
    Observable<CommonEntity<List<AreaModel>>> authAreaCode();

    @POST("api/authCountryCode")
    Observable<CommonEntity<List<CountryModel>>> authCountryCode();

    /**
     * authIdCard and authPassport decode their data as a plain String.
     */
    @POST("api/authIdCard")
    Observable<CommonEntity<String>> authIdCard(@Body Map<String, Object> params);

    /**
     * No request body; decodes into AuthenticationModel.
     */
    @POST("api/authInfo")
    Observable<CommonEntity<AuthenticationModel>> authInfo();

    @POST("api/authPassport")
    Observable<CommonEntity<String>> authPassport(@Body Map<String, Object> params);

    /**
     * Like the area and country code lookups, this returns a bare List rather than the
     * CommonExtraEntity wrapper.
     */
    @POST("api/authRegionCode")
    Observable<CommonEntity<List<RegionModel>>> authRegionCode();

    /**
     * Returns the whole banner List in one response, with no paging wrapper.
     */
    @POST("api/bannerList")
    Observable<CommonEntity<List<Banner>>> bannerList();

    /**
     * Returns ResultEntity.
     */
    @POST("api/bindInviteCode")
    Observable<CommonEntity<ResultEntity>> bindInviteCode(@Body Map<String, Object> params);

    /**
     * blackUser, captchaCheck, followFocus, followUnreadNum, noticeInfo, configVod and several
     * setting calls all decode data as SettingModel.
     */
    @POST("api/blackUser")
    Observable<CommonEntity<SettingModel>> blackUser(@Body Map<String, Object> params);

    /**
     * Detail call returning one BusLineModel.
     */
    @POST("api/busLineDetail")
    Observable<CommonEntity<BusLineModel>> busLineDetail(@Body Map<String, Object> params);

    /**
     * busLinelist and busStoplist wrap their items in CommonExtraEntity, like the other list calls
     * that take a map body.
     */
    @POST("api/busLinelist")
    Observable<CommonEntity<CommonExtraEntity<BusLineModel>>> busLinelist(
            @Body Map<String, Object> params);

    @POST("api/busStoplist")
    Observable<CommonEntity<CommonExtraEntity<BusStopModel>>> busStoplist(
            @Body Map<String, Object> params);

    /**
     * Decodes into SettingModel, the same as settingCaptchaCheck.
     */
    @POST("api/captchaCheck")
    Observable<CommonEntity<SettingModel>> captchaCheck(@Body Map<String, Object> params);

    /**
     * Same paged NewsColumnEntity wrapper as the other article lists.
     */
    @POST("api/channelArticle")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> channelArticle(
            @Body Map<String, Object> params);

    /**
     * Delete calls such as this, commentVideoDel, myArticleDel and myVideoDel decode their data as
     * a plain String.
     */
    @POST("api/commentArticleDel")
    Observable<CommonEntity<String>> commentArticleDel(@Body Map<String, Object> params);

    /**
     * Returns a single CommentModel.
     */
    @POST("api/commentArticleDetail")
    Observable<CommonEntity<CommentModel>> commentArticleDetail(@Body Map<String, Object> params);

    /**
     * The first-level and second-level comment lists share the CommonExtraEntity<CommentModel>
     * type.
     */
    @POST("api/commentArticleFirstList")
    Observable<CommonEntity<CommonExtraEntity<CommentModel>>> commentArticleFirstList(
            @Body Map<String, Object> params);

    /**
     * Comment likes decode into CommentLikeModel rather than CommentModel.
     */
    @POST("api/commentArticleLike")
    Observable<CommonEntity<CommentLikeModel>> commentArticleLike(@Body Map<String, Object> params);

    /**
     * Publishing returns the new comment as a CommentModel.
     */
    @POST("api/commentArticlePublish")
    Observable<CommonEntity<CommentModel>> commentArticlePublish(@Body Map<String, Object> params);

    /**
     * Same paged type as commentArticleFirstList.
     */
    @POST("api/commentArticleSecondList")
    Observable<CommonEntity<CommonExtraEntity<CommentModel>>> commentArticleSecondList(
            @Body Map<String, Object> params);

    /**
     * The video comment calls mirror the article comment calls with the same parameter and return
     * types.
     */
    @POST("api/commentVideoLike")
    Observable<CommonEntity<CommentLikeModel>> commentVideoLike(@Body Map<String, Object> params);

    /**
     * Returns String data, like commentArticleDel.
     */
    @POST("api/commentVideoDel")
    Observable<CommonEntity<String>> commentVideoDel(@Body Map<String, Object> params);

    /**
     * Same type as commentArticleFirstList.
     */
    @POST("api/commentVideoFirstList")
    Observable<CommonEntity<CommonExtraEntity<CommentModel>>> commentVideoFirstList(
            @Body Map<String, Object> params);

    /**
     * Same type as commentArticleSecondList.
     */
    @POST("api/commentVideoSecondList")
    Observable<CommonEntity<CommonExtraEntity<CommentModel>>> commentVideoSecondList(
            @Body Map<String, Object> params);

    /**
     * Returns a CommentModel, like commentArticlePublish.
     */
    @POST("api/commentVideoPublish")
    Observable<CommonEntity<CommentModel>> commentVideoPublish(@Body Map<String, Object> params);

    /**
     * No body; decodes into SettingModel.
     */
    @POST("api/configVod")
    Observable<CommonEntity<SettingModel>> configVod();

    /**
     * Returns a NewsColumnEntity.
     */
    @POST("api/contentArticleDetail")
    Observable<CommonEntity<NewsColumnEntity>> contentArticleDetail(
            @Body Map<String, Object> params);

    /**
     * contentArticleDraftSave and contentArticlePublish return ResultEntity.
     */
    @POST("api/contentArticleDraftSave")
    Observable<CommonEntity<ResultEntity>> contentArticleDraftSave(
            @Body Map<String, Object> params);

    /**
     * Same return type as the draft save.
     */
    @POST("api/contentArticlePublish")
    Observable<CommonEntity<ResultEntity>> contentArticlePublish(@Body Map<String, Object> params);

    /**
     * The two article-video calls leave their data typed as Object, while contentVideoDraft and
     * contentVideoPublish decode into ResultEntity.
     */
    @POST("api/contentArticleVideoDraftSave")
    Observable<CommonEntity<Object>> contentArticleVideoDraftSave(@Body Map<String, Object> params);

    /**
     * Data is untyped Object, so callers get no typed result from it.
     */
    @POST("api/contentArticleVideoPublish")
    Observable<CommonEntity<Object>> contentArticleVideoPublish(@Body Map<String, Object> params);

    /**
     * Returns String data.
     */
    @POST("api/contentDraftDel")
    Observable<CommonEntity<String>> contentDraftDel(@Body Map<String, Object> params);

    /**
     * Returns a NewsColumnEntity.
     */
    @POST("api/contentDraftDetail")
    Observable<CommonEntity<NewsColumnEntity>> contentDraftDetail(@Body Map<String, Object> params);

    /**
     * Takes no body and returns a bare List, not a paged wrapper.
     */
    @POST("api/contentDraftList")
    Observable<CommonEntity<List<NewsColumnEntity>>> contentDraftList();

    /**
     * No body; returns ResultEntity.
     */
    @POST("api/contentDraftNum")
    Observable<CommonEntity<ResultEntity>> contentDraftNum();

    /**
     * Returns ResultEntity.
     */
    @POST("api/contentVideoDraft")
    Observable<CommonEntity<ResultEntity>> contentVideoDraft(@Body Map<String, Object> params);

    /**
     * Returns ResultEntity.
     */
    @POST("api/contentVideoPublish")
    Observable<CommonEntity<ResultEntity>> contentVideoPublish(@Body Map<String, Object> params);

    /** fileUrl is a full URL (MusicModel.musicUrl); the raw body goes to HttpUtil.downloadFile. */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Paged NewsColumnEntity list.
     */
    @POST("api/followArticle")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> followArticle(
            @Body Map<String, Object> params);

    /**
     * Returns SettingModel.
     */
    @POST("api/followFocus")
    Observable<CommonEntity<SettingModel>> followFocus(@Body Map<String, Object> params);

    /**
     * No body; returns SettingModel.
     */
    @POST("api/followUnreadNum")
    Observable<CommonEntity<SettingModel>> followUnreadNum();

    /**
     * Uses the CommonDataEntity envelope, so code written for CommonEntity responses does not
     * apply to it directly.
     */
    @POST("api/getAllChanelTreeList")
    Observable<CommonDataEntity<List<NewsColumnsConfigV2>>> getAllChanelTreeList();

    /**
     * Same envelope and type as getAllChanelTreeList.
     */
    @POST("api/getChanelList")
    Observable<CommonDataEntity<List<NewsColumnsConfigV2>>> getChanelList();

    /**
     * lang travels in the URL query string even though this is a POST, and Retrofit omits the
     * parameter when lang is null.
     */
    @POST("api/getInternationCodeList")
    Observable<CommonDataEntity<List<InternationalCode>>> getInternationCodeList(
            @Query("lang") String lang);

    /**
     * No body; returns InviteCodeModel.
     */
    @POST("api/getInviteCodeInfo")
    Observable<CommonEntity<InviteCodeModel>> getInviteCodeInfo();

    /**
     * Pages User records, not AuthorModel.
     */
    @POST("api/getInviteUserList")
    Observable<CommonEntity<CommonExtraEntity<User>>> getInviteUserList(
            @Body Map<String, Object> params);

    /**
     * Returns one User.
     */
    @POST("api/getOtherMemberIntro")
    Observable<CommonEntity<User>> getOtherMemberIntro(@Body Map<String, Object> params);

    /**
     * No body; returns the User.
     */
    @POST("api/getUserinfo")
    Observable<CommonEntity<User>> getUserinfo();

    /**
     * Data is untyped Object.
     */
    @POST("api/getValidateCode")
    Observable<CommonEntity<Object>> getValidateCode(@Body Map<String, Object> params);

    /**
     * Paged NewsColumnEntity list.
     */
    @POST("api/homepageArticleList")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> homepageArticleList(
            @Body Map<String, Object> params);

    /**
     * Same type as homepageArticleList.
     */
    @POST("api/homepageVideoList")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> homepageVideoList(
            @Body Map<String, Object> params);

    /**
     * The comment and like inbox lists both page CommentModel, while the fans inbox pages
     * AuthorModel.
     */
    @POST("api/inboxCommentList")
    Observable<CommonEntity<CommonExtraEntity<CommentModel>>> inboxCommentList(
            @Body Map<String, Object> params);

    /**
     * Pages AuthorModel.
     */
    @POST("api/inboxFansList")
    Observable<CommonEntity<CommonExtraEntity<AuthorModel>>> inboxFansList(
            @Body Map<String, Object> params);

    /**
     * Pages CommentModel.
     */
    @POST("api/inboxLikeList")
    Observable<CommonEntity<CommonExtraEntity<CommentModel>>> inboxLikeList(
            @Body Map<String, Object> params);

    /**
     * No body; returns a bare List.
     */
    @POST("api/interestLabel")
    Observable<CommonEntity<List<InterestModel>>> interestLabel();

    /**
     * Data is untyped Object.
     */
    @POST("api/interestSet")
    Observable<CommonEntity<Object>> interestSet(@Body Map<String, Object> params);

    /**
     * Decodes into CommentModel.
     */
    @POST("api/logContentPreviewSave")
    Observable<CommonEntity<CommentModel>> logContentPreviewSave(@Body Map<String, Object> params);

    /** Used only by HttpUtil.login, which has no caller. */
    @POST("api/loginByAccount")
    Observable<CommonEntity<Object>> loginByAccount(@Body HashMap<String, Object> params);

    /**
     * Both login calls return the User.
     */
    @POST("api/loginWithCaptcha")
    Observable<CommonEntity<User>> loginWithCaptcha(@Body Map<String, Object> params);

    /**
     * Same return type as loginWithCaptcha.
     */
    @POST("api/loginWithPassword")
    Observable<CommonEntity<User>> loginWithPassword(@Body Map<String, Object> params);

    /**
     * Decodes into TipModel, the same type as tipCategoryList.
     */
    @POST("api/musicCategoryList")
    Observable<CommonEntity<List<TipModel>>> musicCategoryList();

    /**
     * Paged MusicModel list, the same type as musicList.
     */
    @POST("api/musicCollectList")
    Observable<CommonEntity<CommonExtraEntity<MusicModel>>> musicCollectList(
            @Body Map<String, Object> params);

    /**
     * Paged MusicModel list.
     */
    @POST("api/musicList")
    Observable<CommonEntity<CommonExtraEntity<MusicModel>>> musicList(
            @Body Map<String, Object> params);

    /**
     * Returns String data.
     */
    @POST("api/musicOperate")
    Observable<CommonEntity<String>> musicOperate(@Body Map<String, Object> params);

    /**
     * Returns String data.
     */
    @POST("api/myArticleDel")
    Observable<CommonEntity<String>> myArticleDel(@Body Map<String, Object> params);

    /**
     * Returns a NewsColumnEntity.
     */
    @POST("api/myArticleDetail")
    Observable<CommonEntity<NewsColumnEntity>> myArticleDetail(@Body Map<String, Object> params);

    /**
     * Paged NewsColumnEntity list.
     */
    @POST("api/myArticleList")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> myArticleList(
            @Body Map<String, Object> params);

    /**
     * Returns String data.
     */
    @POST("api/myClearRecord")
    Observable<CommonEntity<String>> myClearRecord(@Body Map<String, Object> params);

    /**
     * Paged NewsColumnEntity list.
     */
    @POST("api/myCollectList")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> myCollectList(
            @Body Map<String, Object> params);

    /**
     * The fans and focus member lists both page AuthorModel.
     */
    @POST("api/myFansMemberList")
    Observable<CommonEntity<CommonExtraEntity<AuthorModel>>> myFansMemberList(
            @Body Map<String, Object> params);

    /**
     * Pages AuthorModel.
     */
    @POST("api/myFocusMemberList")
    Observable<CommonEntity<CommonExtraEntity<AuthorModel>>> myFocusMemberList(
            @Body Map<String, Object> params);

    /**
     * Paged NewsColumnEntity list.
     */
    @POST("api/myRecordList")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> myRecordList(
            @Body Map<String, Object> params);

    /**
     * Returns String data.
     */
    @POST("api/myRemoveCollect")
    Observable<CommonEntity<String>> myRemoveCollect(@Body Map<String, Object> params);

    /**
     * Returns String data.
     */
    @POST("api/myVideoDel")
    Observable<CommonEntity<String>> myVideoDel(@Body Map<String, Object> params);

    /**
     * Paged NewsColumnEntity list.
     */
    @POST("api/myVideoList")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> myVideoList(
            @Body Map<String, Object> params);

    /**
     * Returns String data.
     */
    @POST("api/myVideoPermission")
    Observable<CommonEntity<String>> myVideoPermission(@Body Map<String, Object> params);

    /**
     * Takes a map body but returns a bare List, not CommonExtraEntity.
     */
    @POST("api/myVisitedMemberList")
    Observable<CommonEntity<List<AuthorModel>>> myVisitedMemberList(
            @Body Map<String, Object> params);

    /**
     * Returns String data.
     */
    @POST("api/noticeConfigSet")
    Observable<CommonEntity<String>> noticeConfigSet(@Body Map<String, Object> params);

    /**
     * No body; returns SettingModel.
     */
    @POST("api/noticeInfo")
    Observable<CommonEntity<SettingModel>> noticeInfo();

    /**
     * No body; returns a bare List of AuthorModel.
     */
    @POST("api/randomList")
    Observable<CommonEntity<List<AuthorModel>>> randomList();

    /**
     * No body; returns ResultEntity.
     */
    @POST("api/rechargeCode")
    Observable<CommonEntity<ResultEntity>> rechargeCode();

    /**
     * Paged NewsColumnEntity list.
     */
    @POST("api/recommendArticle")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> recommendArticle(
            @Body Map<String, Object> params);

    /** md5Pwd is the MD5 of the password (MD5.toMD5). */
    @POST("api/register")
    Observable<CommonEntity<User>> register(
            @Query("email") String email,
            @Query("md5Pwd") String md5Pwd,
            @Query("captcha") String captcha);

    /**
     * resetPwd, rideAccountCreate and settingPwd take Map<String, String>, so their callers can
     * put only String values in the body.
     */
    @POST("api/resetPwd")
    Observable<CommonEntity<Object>> resetPwd(@Body Map<String, String> params);

    /**
     * No body; returns EarningModel.
     */
    @POST("api/revenueCenter")
    Observable<CommonEntity<EarningModel>> revenueCenter();

    /**
     * Pages EarnTransactionModel.
     */
    @POST("api/revenueTradeList")
    Observable<CommonEntity<CommonExtraEntity<EarnTransactionModel>>> revenueTradeList(
            @Body Map<String, Object> params);

    /**
     * String-only body; returns RideAccountModel.
     */
    @POST("api/rideAccountCreate")
    Observable<CommonEntity<RideAccountModel>> rideAccountCreate(@Body Map<String, String> params);

    /**
     * No body; returns RideAccountModel.
     */
    @POST("api/rideAccountInfo")
    Observable<CommonEntity<RideAccountModel>> rideAccountInfo();

    /**
     * Uses CommonDataEntity with untyped Object data.
     */
    @POST("api/saveMyChannel")
    Observable<CommonDataEntity<Object>> saveMyChannel(@Body Map<String, Object> params);

    /**
     * The three search lists share the CommonExtraEntity paging shape; the user search pages
     * AuthorModel.
     */
    @POST("api/searchArticleList")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> searchArticleList(
            @Body Map<String, Object> params);

    /**
     * Pages AuthorModel.
     */
    @POST("api/searchUserList")
    Observable<CommonEntity<CommonExtraEntity<AuthorModel>>> searchUserList(
            @Body Map<String, Object> params);

    /**
     * Paged NewsColumnEntity list.
     */
    @POST("api/searchVideoList")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> searchVideoList(
            @Body Map<String, Object> params);

    /**
     * Returns SettingModel.
     */
    @POST("api/settingCaptchaCheck")
    Observable<CommonEntity<SettingModel>> settingCaptchaCheck(@Body Map<String, Object> params);

    /**
     * Data is untyped Object.
     */
    @POST("api/settingCaptchaSend")
    Observable<CommonEntity<Object>> settingCaptchaSend(@Body Map<String, Object> params);

    /**
     * Data is untyped Object.
     */
    @POST("api/settingEditUserInfo")
    Observable<CommonEntity<Object>> settingEditUserInfo(@Body Map<String, Object> params);

    /**
     * No body; returns SettingModel.
     */
    @POST("api/settingInfoRatio")
    Observable<CommonEntity<SettingModel>> settingInfoRatio();

    /**
     * Data is untyped Object.
     */
    @POST("api/settingLoginPsdUpdate")
    Observable<CommonEntity<Object>> settingLoginPsdUpdate(@Body Map<String, Object> params);

    /**
     * Returns SettingModel.
     */
    @POST("api/settingPayPsdCheck")
    Observable<CommonEntity<SettingModel>> settingPayPsdCheck(@Body Map<String, Object> params);

    /**
     * Returns String data.
     */
    @POST("api/settingPayPsdReset")
    Observable<CommonEntity<String>> settingPayPsdReset(@Body Map<String, Object> params);

    /**
     * Data is untyped Object.
     */
    @POST("api/settingPayPsdSet")
    Observable<CommonEntity<Object>> settingPayPsdSet(@Body Map<String, Object> params);

    /**
     * Returns String data.
     */
    @POST("api/settingPayPsdUpdate")
    Observable<CommonEntity<String>> settingPayPsdUpdate(@Body Map<String, Object> params);

    /**
     * Data is untyped Object.
     */
    @POST("api/settingPhoneEmailBind")
    Observable<CommonEntity<Object>> settingPhoneEmailBind(@Body Map<String, Object> params);

    /**
     * No body; returns SettingModel.
     */
    @POST("api/settingPsdInfo")
    Observable<CommonEntity<SettingModel>> settingPsdInfo();

    /**
     * String-only body, like resetPwd.
     */
    @POST("api/settingPwd")
    Observable<CommonEntity<Object>> settingPwd(@Body Map<String, String> params);

    /**
     * Data is untyped Object.
     */
    @POST("api/settingUserLogout")
    Observable<CommonEntity<Object>> settingUserLogout(@Body Map<String, Object> params);

    /**
     * All nine values go in the URL query string, URL-encoded by Retrofit, and any null argument
     * is left out of the URL.
     */
    @POST("api/thirdLogin")
    Observable<CommonEntity<User>> thirdLogin(
            @Query("account") String account,
            @Query("openid") String openid,
            @Query("deviceNo") String deviceNo,
            @Query("ip") String ip,
            @Query("token") String token,
            @Query("loginType") String loginType,
            @Query("memberNickname") String memberNickname,
            @Query("memberAvatar") String memberAvatar,
            @Query("memberSex") String memberSex);

    /**
     * Data is untyped Object.
     */
    @POST("api/tipArticle")
    Observable<CommonEntity<Object>> tipArticle(@Body Map<String, Object> params);

    /**
     * No body; returns a bare List of TipModel.
     */
    @POST("api/tipCategoryList")
    Observable<CommonEntity<List<TipModel>>> tipCategoryList();

    /**
     * Data is untyped Object.
     */
    @POST("api/tipVideo")
    Observable<CommonEntity<Object>> tipVideo(@Body Map<String, Object> params);

    /**
     * Returns String data.
     */
    @POST("api/unInterestArticle")
    Observable<CommonEntity<String>> unInterestArticle(@Body Map<String, Object> params);

    /**
     * Returns String data.
     */
    @POST("api/unInterestVideo")
    Observable<CommonEntity<String>> unInterestVideo(@Body Map<String, Object> params);

    /**
     * The part is sent exactly as the caller built it, including its form field name and file
     * name.
     */
    @Multipart
    @POST("api/uploadImageAndVideo")
    Observable<CommonEntity<UploadFile>> uploadImageAndVideo(@Part MultipartBody.Part file);

    /**
     * Like thirdLogin, the arguments go in the query string, and any null argument is omitted.
     */
    @POST("api/userFeedback")
    Observable<CommonEntity<String>> userFeedback(
            @Query("question") String question,
            @Query("askerContact") String askerContact,
            @Query("deviceNo") String deviceNo,
            @Query("questionType") String questionType,
            @Query("imageUrl") String imageUrl,
            @Query("videoUrl") String videoUrl,
            @Query("askerName") String askerName);

    /**
     * Wrapped in CommonEntity, unlike getChanelList, which uses CommonDataEntity for the same
     * model type.
     */
    @POST("api/videoChannelList")
    Observable<CommonEntity<List<NewsColumnsConfigV2>>> videoChannelList();

    /**
     * Returns a NewsColumnEntity.
     */
    @POST("api/videoDetail")
    Observable<CommonEntity<NewsColumnEntity>> videoDetail(@Body Map<String, Object> params);

    /** channelId "-99"; picked with ?: against videoListPageByChannel, so the types must match. */
    @POST("api/videoFollowListPage")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> videoFollowListPage(
            @Body Map<String, Object> params);

    /**
     * Paged NewsColumnEntity list, the shape the video feeds share.
     */
    @POST("api/videoListPageByChannel")
    Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> videoListPageByChannel(
            @Body Map<String, Object> params);

    /**
     * Returns ResultEntity, the same type as articleOperate.
     */
    @POST("api/videoOperate")
    Observable<CommonEntity<ResultEntity>> videoOperate(@Body Map<String, Object> params);
}
