/*
 * Holds the string constants that name routes in the launcher module and the query keys each route
 * reads. Each nested interface groups one page: NAME is a path used in @Path annotations and
 * LHRouter.builder calls, and the other fields are @Param keys. Every group repeats the same
 * routerUrl and isCrossApp values, so one group's key can stand in for another's, as
 * LHRouterActivity does for HOME. StartRouterManager writes intent extras with literals equal to
 * these values, so a value changed here has to be matched there.
 */
package com.evtetro.android.eugo.activity.router;

/**
 * 内部路由链接地址
 */
public interface StartingPager {

    /**
     * 模块名称
     */
    String MODULE_NAME = "launcher";

    /**
     * 主页
     */
    interface MAIN {
        /**
         * 名称
         */
        String NAME = "main";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

    }

    /**
     * 首页模型
     */
    interface HOME {

        /**
         * 名称
         */
        String NAME = "home";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

        /**
         * 切换页面参数
         */
        String CHANGE_PAGE_INDEX = "changePageIndex";

    }

    /**
     * Login route, with only the shared URL and cross-app keys, both read by
     * startLoginActivityWrapper.
     */
    interface LOGIN {
        /**
         * 名称
         */
        String NAME = "login";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";
    }

    /**
     * Goods detail route; NAME is the path on startGoodsDetailActivityWrapper.
     */
    interface GOODSDETAIL {
        /**
         * 名称
         */
        String NAME = "goodsdetail";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";


        /**
         * Key for the goods id string, read as that wrapper's last parameter.
         */
        String GOODS_ID = "goodsid";
    }

    /**
     * Photo gallery picker route. startSelectGalleryActivityWrapper reads the three option keys
     * and the selected list, and StartRouterManager forwards them under literals with the same
     * values.
     */
    interface SELECTGALLERY {
        /**
         * 名称
         */
        String NAME = "selectgallery";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否可以选择数量上限
         */
        String KEY_MAX_SELECT_COUNT_KEY = "maxSelectCount";

        /**
         * 可选上限后是否返回
         */
        String KEY_GO_BACK_ARRIVE_MAX = "goBackArriveMax";

        /**
         * 是否显示拍摄
         */
        String KEY_SHOW_CAMERA = "showCamera";

        /**
         * Key for an ArrayList<String> of already selected photo paths, the only list-typed
         * parameter among the routes in AbstractStartRouterManager.
         */
        String KEY_SELECTED_PHOTO_PATH_LIST = "selectedPhotoPathList";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

    }

    /**
     * Route whose wrapper is startBulletActivityWrapper and whose launch target in
     * StartRouterManager is BulletActivity.
     */
    interface COMMONACTIVITY {
        /**
         * 名称
         */
        String NAME = "commonactivity";


        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * Each of these keys holds its own name as its value. The wrapper reads this class-name
         * key and KEY_CONTENT_FRAGMENT_TITLE_NAME_STR, and StartRouterManager writes both under
         * the same literals.
         */
        String KEY_CONTENT_FRAGMENT_CLASS_NAME = "KEY_CONTENT_FRAGMENT_CLASS_NAME";
        String KEY_CONTENT_ACTIVITY_CLASS_NAME = "KEY_CONTENT_ACTIVITY_CLASS_NAME";
        String KEY_CONTENT_FRAGMENT_TITLE_NAME_STR = "KEY_CONTENT_FRAGMENT_TITLE_NAME_STR";
        String KEY_CONTENT_FRAGMENT_TITLE_NAME = "KEY_CONTENT_FRAGMENT_TITLE_NAME";
        String KEY_CONTENT_FRAGMENT_RIGHT_TEXT = "KEY_CONTENT_FRAGMENT_RIGHT_TEXT";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

    }

    /**
     * Chat room route whose key values mix camelCase and snake_case. StartRouterManager matches
     * each of them with a literal, except EXTRA_GOODS_DETAIL, whose value travels through
     * GlobalData.
     */
    interface CHATROOM {
        /**
         * 名称
         */
        String NAME = "chatroomactivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";


        /**
         * Interface fields are implicitly public, static and final, so the explicit public on
         * these keys changes nothing.
         */
        public String EXTRA_CONVERSATION_ID = "conversationId";

        /**
         * Key under which the wrapper reads a GoodsDetailInfo object rather than a string or
         * number.
         */
        public String EXTRA_GOODS_DETAIL = "goods_detail";

        /**
         * Value matches the seller_id extra that StartRouterManager puts on the chat room intent.
         */
        public String EXTRA_SELLER_ID = "seller_id";

        public String EXTRA_CHAT_TYPE = "chatType";

        /**
         * Value matches the history_msg_id extra that StartRouterManager puts on the chat room
         * intent, carrying the wrapper's msgId.
         */
        public String HISTORY_MSG_ID = "history_msg_id";

    }

    /**
     * Route read by starPeripheryActivityWrapper, with the shared keys plus two coordinates.
     */
    interface MAP_PERIPHERY {
        String NAME = "mapPeriphery";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";
        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

        /**
         * Keys for the lat and lng parameters, both read as double.
         */
        String LAT = "lat";
        String LNG = "lng";
    }

    //导航
    interface MAP_NAVIGATION {
        //导航
        String NAME = "mapNavigation";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";
        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";


        /**
         * 终点纬度
         */
        String END_LAT = "end_lat";
        /**
         * 终点经度
         */
        String END_LNG = "end_lng";
        /**
         * 终点地址
         */
        String END_ADDRESS = "end_address";
    }

    //地图页面Activity
    interface MAP_NAVI_ACTIVITY {
        /**
         * Path of starNaviActivityWrapper, which takes one extra string under ID.
         */
        String NAME = "mapNaviActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";
        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

        /**
         * Key for the single string parameter id of starNaviActivityWrapper.
         */
        String ID = "id";
    }

    //选择视频
    interface SELECT_VIDEO {
        /**
         * Path of startSelectVideoActivityWrapper. The path is this exact string, so callers use
         * the constant rather than retyping it.
         */
        String NAME = "selectgvideo";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";
        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

        //返回已选中视频地址
        String KEY_SELECTED_VIDEO_PATH = "selectedVideoPath";
    }

    /**
     * 游记
     */
    interface ITINERARY_ACTIVITY {

        // 活动名称
        String NAME = "itineraryActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

    }

    /**
     * 游记详情
     */
    interface ITINERARY_DETAIL_ACTIVITY {

        // 活动名称
        String NAME = "itineraryDetailActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

        // 游记Id
        String ITINERARY_ID = "itineraryId";

    }

    /**
     * 游记编辑
     */
    interface ITINERARY_EDIT_ACTIVITY {

        // 活动名称
        String NAME = "itineraryEditActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

        // 游记Id
        String ITINERARY_ID = "itineraryId";

    }

    /**
     * 景点列表
     */
    interface SCENIC_SPOT_ACTIVITY {

        // 活动名称
        String NAME = "scenicSpotActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";
    }

    /**
     * 景点详情
     */
    interface SCENIC_SPOT_DETAIL_ACTIVITY {

        // 活动名称
        String NAME = "scenicSpotDetailActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

        // 景点id
        String SCENIC_SPOT_ID = "scenicSpotId";

        // 景点参数
        String SCENIC_SPOT_PKS = "scenicSpotPKS";

        //景点订单支付
        String SCENIC_SPOT_PKS_ORDER_PAY = "scenicSpotPKSOrderPay";
    }

    /**
     * 景点收藏
     */
    interface SCENIC_SPOT_COLLECT_ACTIVITY {

        // 活动名称
        String NAME = "scenicSpotCollectActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";
    }

    /**
     * 门票购买
     */
    interface TICKET_PURCHASE_ACTIVITY {

        // 活动名称
        String NAME = "ticketPurchaseActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

    }

    /**
     * 门票详情
     */
    interface TICKET_DETAIL_ACTIVITY {

        // 活动名称
        String NAME = "ticketDetailActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

        // 门票详情信息
        String TICKET_DETAIL_INFO = "ticketDetailInfo";

    }

    /**
     * 门票购买确认
     */
    interface TICKET_PURCHASE_CONFIRM_ACTIVITY {

        // 活动名称
        String NAME = "ticketPurchaseConfirmActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

        // 门票id
        String TICKET_PURCHASE_ID = "ticketPurchaseId";

        // 门票信息
        String TICKET_PURCHASE_INFO = "ticketPurchaseInfo";

    }

    /**
     * 门票预订成功
     */
    interface TICKET_SCHEDULED_SUCCESS_ACTIVITY {

        // 活动名称
        String NAME = "ticketScheduledSuccessActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

        // 订单详情信息
        String SUBMIT_ORDER_DETAIL_INFO = "submitOrderDetailInfo";

    }

    /**
     * 店铺列表
     */
    interface STORE_ACTIVITY {

        // 活动名称
        String NAME = "storeActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

    }

    /**
     * 店铺详情
     */
    interface STORE_DETAIL_ACTIVITY {

        // 活动名称
        String NAME = "storeDetailActivity";

        /**
         * 路由链接
         */
        String ARG_ROUTER_URL = "routerUrl";

        /**
         * 是否跨应用
         */
        String ARG_IS_CROSS_APP = "isCrossApp";

        // 店铺详情信息
        String STORE_DETAIL_INFO = "storeInfo";

    }

}
