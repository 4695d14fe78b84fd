/*
 * Declares the pages the launcher router module can open and, for each one, the named query
 * parameters it takes. Each annotated final wrapper is a route entry point. The @Router, @Path and
 * @Param annotations bind it to a module name, a path name and parameter keys from StartingPager.
 * Its body only forwards the values, in a fixed order, to an abstract method. A concrete subclass
 * such as StartRouterManager implements those abstract methods and does the launch, so routing
 * metadata lives here and launch behaviour lives in the subclass.
 */
package com.evtetro.android.eugo.activity.router;

import com.evtetro.android.eugo.data.model.GoodsDetailInfo;
import com.evtetro.android.router.RouterContext;
import com.evtetro.android.router.annotation.Param;
import com.evtetro.android.router.annotation.Path;
import com.evtetro.android.router.annotation.Router;

import java.util.ArrayList;

/**
 * The module string comes from StartingPager.MODULE_NAME, the same constant LHRouterActivity
 * passes as the first argument of LHRouter.builder. Because both sides read the constant rather
 * than a literal, changing MODULE_NAME moves them together.
 */
@Router(StartingPager.MODULE_NAME)
public abstract class AbstractStartRouterManager {

    /**
     * Route for StartingPager.MAIN.NAME. LHRouterActivity builds this path, setting ARG_ROUTER_URL
     * to the rewritten URL and ARG_IS_CROSS_APP to true, when it is the root of its task. Being
     * final, the parameter mapping cannot be changed by a subclass; only the abstract target can.
     */
    @Path(StartingPager.MAIN.NAME)
    public final void startMainActivityWrapper(RouterContext context,
                                               @Param(StartingPager.MAIN.ARG_ROUTER_URL) String routerUrl,
                                               @Param(StartingPager.MAIN.ARG_IS_CROSS_APP) boolean isCrossApp){
        startMainActivity(context, routerUrl, isCrossApp);
    }

    /**
     * Implemented by subclasses to open the main page with the values exactly as the wrapper read
     * them. The fallback branch in LHRouterActivity sends no router URL on this path, only the
     * cross-app flag.
     */
    public abstract void startMainActivity(RouterContext context,
                               String routerUrl,
                               boolean isCrossApp);


    /**
     * Route for StartingPager.HOME.NAME, which LHRouterActivity uses instead of MAIN when it is
     * not the root of its task. That caller supplies the URL and cross-app flag but no
     * CHANGE_PAGE_INDEX. It names the flag with MAIN.ARG_IS_CROSS_APP, which holds the same string
     * as HOME.ARG_IS_CROSS_APP.
     */
    @Path(StartingPager.HOME.NAME)
    public final void startHomeActivityWrapper(RouterContext context,
                                        @Param(StartingPager.HOME.ARG_ROUTER_URL) String routerUrl,
                                        @Param(StartingPager.HOME.ARG_IS_CROSS_APP) boolean isCrossApp,
                                        @Param(StartingPager.HOME.CHANGE_PAGE_INDEX) int indexPage){
        startHomeActivity(context, routerUrl, isCrossApp, indexPage);
    }

    /**
     * indexPage arrives under the changePageIndex query key, and StartRouterManager passes it on
     * under the same key.
     */
    public abstract void startHomeActivity(RouterContext context,
                               String routerUrl,
                               boolean isCrossApp,
                               int indexPage);

    /**
     * Route for StartingPager.LOGIN.NAME, with only the shared URL and cross-app parameters.
     */
    @Path(StartingPager.LOGIN.NAME)
    public final void startLoginActivityWrapper(RouterContext context,
                                        @Param(StartingPager.LOGIN.ARG_ROUTER_URL) String routerUrl,
                                        @Param(StartingPager.LOGIN.ARG_IS_CROSS_APP) boolean isCrossApp){
        startLoginActivity(context, routerUrl, isCrossApp);
    }

    public abstract void startLoginActivity(RouterContext context,
                               String routerUrl,
                               boolean isCrossApp);


    /**
     * Route for StartingPager.GOODSDETAIL.NAME; adds the goods id read from the GOODS_ID key and
     * forwards it as the last argument.
     */
    @Path(StartingPager.GOODSDETAIL.NAME)
    public final void startGoodsDetailActivityWrapper(RouterContext context,
                                        @Param(StartingPager.GOODSDETAIL.ARG_ROUTER_URL) String routerUrl,
                                        @Param(StartingPager.GOODSDETAIL.ARG_IS_CROSS_APP) boolean isCrossApp,
                                        @Param(StartingPager.GOODSDETAIL.GOODS_ID) String goodsid){
        startGoodsDetailActivity(context, routerUrl, isCrossApp,goodsid);
    }

    public abstract void startGoodsDetailActivity(RouterContext context,
                               String routerUrl,
                               boolean isCrossApp,
                                 String goodsid
                               );

    /**
     * Route for StartingPager.SELECTGALLERY.NAME. This wrapper lists isCrossApp last, while most
     * routes put it right after routerUrl, and the forwarding call keeps that order. An edit that
     * reorders parameters has to update both signatures and the call together, or same-typed
     * booleans can swap silently.
     */
    @Path(StartingPager.SELECTGALLERY.NAME)
    public final void startSelectGalleryActivityWrapper(RouterContext context,
                                                 @Param(StartingPager.SELECTGALLERY.ARG_ROUTER_URL) String routerUrl,
                                                 @Param(StartingPager.SELECTGALLERY.KEY_MAX_SELECT_COUNT_KEY) int maxSelectCount,
                                                 @Param(StartingPager.SELECTGALLERY.KEY_GO_BACK_ARRIVE_MAX) boolean goBackArriveMax,
                                                 @Param(StartingPager.SELECTGALLERY.KEY_SHOW_CAMERA) boolean showCamera,
                                                 @Param(StartingPager.SELECTGALLERY.KEY_SELECTED_PHOTO_PATH_LIST) ArrayList<String> selectedPhoto,

                                                 @Param(StartingPager.SELECTGALLERY.ARG_IS_CROSS_APP) boolean isCrossApp){
        startSelectGalleryActivity(context, routerUrl, maxSelectCount,goBackArriveMax, showCamera, selectedPhoto, isCrossApp);
    }

    /**
     * selectedPhoto is the list read from KEY_SELECTED_PHOTO_PATH_LIST. maxSelectCount,
     * goBackArriveMax and showCamera come from the other SELECTGALLERY keys.
     */
    public abstract void startSelectGalleryActivity(RouterContext context,
                                              String routerUrl,
                                              int maxSelectCount,
                                              boolean goBackArriveMax,
                                              boolean showCamera,
                                              ArrayList<String> selectedPhoto,
                                              boolean isCrossApp);

    /**
     * Route for StartingPager.COMMONACTIVITY.NAME, which StartRouterManager turns into a
     * BulletActivity launch. classname and title come from KEY_CONTENT_FRAGMENT_CLASS_NAME and
     * KEY_CONTENT_FRAGMENT_TITLE_NAME_STR.
     */
    @Path(StartingPager.COMMONACTIVITY.NAME)
    public final void startBulletActivityWrapper(RouterContext context,
                                           @Param(StartingPager.COMMONACTIVITY.ARG_ROUTER_URL) String routerUrl,
                                           @Param(StartingPager.COMMONACTIVITY.KEY_CONTENT_FRAGMENT_CLASS_NAME) String classname,
                                           @Param(StartingPager.COMMONACTIVITY.KEY_CONTENT_FRAGMENT_TITLE_NAME_STR) String title,
                                           @Param(StartingPager.COMMONACTIVITY.ARG_IS_CROSS_APP) boolean isCrossApp){
        startBulletActivity(context, routerUrl, classname, title,isCrossApp);
    }

    public abstract void startBulletActivity(RouterContext context,
                                        String routerUrl,
                                             String classname,
                                             String title,
                                        boolean isCrossApp);



    /**
     * Route for StartingPager.CHATROOM.NAME. Unlike the other wrappers this one is not final, so a
     * subclass can override it. Besides strings and an int, it takes a GoodsDetailInfo object
     * under EXTRA_GOODS_DETAIL, and it forwards all eight values in declaration order.
     */
    @Path(StartingPager.CHATROOM.NAME)
    public void startChatRoomActivityWrapper(RouterContext context,
                                     @Param(StartingPager.CHATROOM.ARG_ROUTER_URL) String routerUrl,
                                     @Param(StartingPager.CHATROOM.ARG_IS_CROSS_APP) boolean isCrossApp,
                                     @Param(StartingPager.CHATROOM.EXTRA_CONVERSATION_ID) String conversationId,
                                     @Param(StartingPager.CHATROOM.EXTRA_CHAT_TYPE) int chatType,
                                     @Param(StartingPager.CHATROOM.HISTORY_MSG_ID) String msgId,
                                     @Param(StartingPager.CHATROOM.EXTRA_GOODS_DETAIL) GoodsDetailInfo goodsDetail,
                                     @Param(StartingPager.CHATROOM.EXTRA_SELLER_ID) String sellerId){

        startChatRoomActivity(context, routerUrl,isCrossApp,conversationId,chatType,msgId,goodsDetail,sellerId);
    }

    /**
     * The argument order here differs from the annotated wrapper only in having no annotations;
     * conversationId, chatType, msgId, goodsDetail and sellerId follow routerUrl and isCrossApp.
     */
    public abstract void startChatRoomActivity(RouterContext context,
                                         String routerUrl,
                                         boolean isCrossApp,
                                               String conversationId,
                                               int chatType,
                                               String msgId,
                                               GoodsDetailInfo goodsDetail,
                                               String sellerId);

    /**
     * Route for StartingPager.MAP_PERIPHERY.NAME; lat and lng are read as doubles from the LAT and
     * LNG keys.
     */
    @Path(StartingPager.MAP_PERIPHERY.NAME)
    public final void starPeripheryActivityWrapper(RouterContext context,
                                                 @Param(StartingPager.MAP_PERIPHERY.ARG_ROUTER_URL) String routerUrl,
                                                 @Param(StartingPager.MAP_PERIPHERY.ARG_IS_CROSS_APP) boolean isCrossApp,
                                                 @Param(StartingPager.MAP_PERIPHERY.LAT) double lat,
                                                 @Param(StartingPager.MAP_PERIPHERY.LNG) double lng){
        starPeripheryActivity(context, routerUrl, isCrossApp, lat, lng);
    }

    public abstract void starPeripheryActivity(RouterContext context,
                                               String routerUrl,
                                               boolean isCrossApp,
                                               double lat,
                                               double lng);

    /**
     * Route for StartingPager.MAP_NAVI_ACTIVITY.NAME, taking a single extra string under the ID
     * key.
     */
    @Path(StartingPager.MAP_NAVI_ACTIVITY.NAME)
    public final void starNaviActivityWrapper(RouterContext context,
                                            @Param(StartingPager.MAP_NAVI_ACTIVITY.ARG_ROUTER_URL) String routerUrl,
                                            @Param(StartingPager.MAP_NAVI_ACTIVITY.ARG_IS_CROSS_APP) boolean isCrossApp,
                                            @Param(StartingPager.MAP_NAVI_ACTIVITY.ID) String id){
        starNaviActivity(context, routerUrl, isCrossApp, id);
    }

    public abstract void starNaviActivity(RouterContext context,
                                          String routerUrl,
                                          boolean isCrossApp,
                                          String id);

    /**
     * Route for StartingPager.SELECT_VIDEO.NAME, taking only the shared URL and cross-app
     * parameters.
     */
    @Path(StartingPager.SELECT_VIDEO.NAME)
    public final void startSelectVideoActivityWrapper(RouterContext context,
                                                      @Param(StartingPager.SELECT_VIDEO.ARG_ROUTER_URL) String routerUrl,
                                                      @Param(StartingPager.SELECT_VIDEO.ARG_IS_CROSS_APP) boolean isCrossApp){
        startSelectVideoActivity(context, routerUrl, isCrossApp);
    }

    public abstract void startSelectVideoActivity(RouterContext context,
                                               String routerUrl,
                                               boolean isCrossApp);
}
