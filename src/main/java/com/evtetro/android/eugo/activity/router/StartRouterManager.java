/*
 * Turns each route declared by AbstractStartRouterManager into an explicit Intent for one app
 * activity and starts it through the RouterContext, which serves as the Android Context. Route
 * values become intent extras whose keys are string literals equal to the matching StartingPager
 * constants. Changing a constant's value therefore changes the query key the router reads, but not
 * the extra the target activity receives. The chat room route hands its goods detail to the
 * GlobalData shared instance rather than to the intent.
 */
package com.evtetro.android.eugo.activity.router;

import android.content.Intent;

import com.evtetro.android.eugo.activity.BulletActivity;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.MainActivity;
import com.evtetro.android.eugo.activity.ui.chat.ChatRoomActivity;
import com.evtetro.android.eugo.activity.ui.gallery.SelectPhotoActivity;
import com.evtetro.android.eugo.activity.ui.login.LoginActivity;
import com.evtetro.android.eugo.data.model.GoodsDetailInfo;
import com.evtetro.android.eugo.media.SelectVideoActivity;
import com.evtetro.android.eugo.util.GlobalData;
import com.evtetro.android.router.RouterContext;

import java.util.ArrayList;

public class StartRouterManager extends AbstractStartRouterManager {


    @Override
    public void startMainActivity(RouterContext context, String routerUrl, boolean isCrossApp) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("routerUrl", routerUrl);
        intent.putExtra("isCrossApp", isCrossApp);
        // NEW_TASK lets the launch proceed from a non-activity context. CLEAR_TOP with SINGLE_TOP
        // reuses an existing MainActivity in the task: the activities above it are removed and
        // this intent is delivered to it, instead of a second instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void startHomeActivity(RouterContext context, String routerUrl, boolean isCrossApp, int indexPage) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("routerUrl", routerUrl);
        intent.putExtra("isCrossApp", isCrossApp);
        intent.putExtra("changePageIndex", indexPage);
        // Same flags as the main route, so an existing HomeActivity is brought forward with the
        // new URL and page index rather than stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void startLoginActivity(RouterContext context, String routerUrl, boolean isCrossApp) {
        // No launch flags are added here, so LoginActivity starts with default launch behaviour.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("routerUrl", routerUrl);
        intent.putExtra("isCrossApp", isCrossApp);
        context.startActivity(intent);
    }

    @Override
    public void startGoodsDetailActivity(RouterContext context, String routerUrl, boolean isCrossApp, String goodsid) {

    }

    @Override
    public void startSelectGalleryActivity(RouterContext context, String routerUrl, int maxSelectCount, boolean goBackArriveMax, boolean showCamera, ArrayList<String> selectedPhoto, boolean isCrossApp) {
        Intent intent = new Intent(context, SelectPhotoActivity.class);
        intent.putExtra("routerUrl", routerUrl);
        intent.putExtra("isCrossApp", isCrossApp);
        intent.putExtra("maxSelectCount", maxSelectCount);
        intent.putExtra("goBackArriveMax", goBackArriveMax);
        // An ArrayList has no dedicated putExtra overload, so the list goes in as a Serializable
        // extra; its key equals SELECTGALLERY.KEY_SELECTED_PHOTO_PATH_LIST.
        intent.putExtra("selectedPhotoPathList", selectedPhoto);
        intent.putExtra("showCamera", showCamera);
        context.startActivity(intent);
    }

    @Override
    public void startBulletActivity(RouterContext context, String routerUrl, String classname, String title, boolean isCrossApp) {
        Intent intent = new Intent(context, BulletActivity.class);
        intent.putExtra("routerUrl", routerUrl);
        // The fragment class name and title use keys equal to the COMMONACTIVITY constants,
        // spelled out as literals.
        intent.putExtra("KEY_CONTENT_FRAGMENT_CLASS_NAME", classname);
        intent.putExtra("KEY_CONTENT_FRAGMENT_TITLE_NAME_STR", title);
        intent.putExtra("isCrossApp", isCrossApp);
        context.startActivity(intent);
    }

    @Override
    public void starPeripheryActivity(RouterContext context, String routerUrl, boolean isCrossApp, double lat, double lng) {
    }

    @Override
    public void startChatRoomActivity(RouterContext context, String routerUrl, boolean isCrossApp, String conversationId, int chatType, String msgId,GoodsDetailInfo goodsDetail,String sellerId) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("routerUrl", routerUrl);
        intent.putExtra("isCrossApp", isCrossApp);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("chatType",chatType);
        intent.putExtra("history_msg_id", msgId);
        intent.putExtra("seller_id", sellerId);
        // goodsDetail is not added to the intent; it is handed to the GlobalData shared instance
        // before the activity is started.
        GlobalData.shareInstance().setGoodsDetailInfo(goodsDetail);
        context.startActivity(intent);
    }

    @Override
    public void starNaviActivity(RouterContext context, String routerUrl, boolean isCrossApp, String id) {
    }

    @Override
    public void startSelectVideoActivity(RouterContext context, String routerUrl, boolean isCrossApp) {
        // Starts the video picker with only the URL and cross-app flag.
        Intent intent = new Intent(context, SelectVideoActivity.class);
        intent.putExtra("routerUrl",routerUrl);
        intent.putExtra("isCrossApp", isCrossApp);
        context.startActivity(intent);
    }
}
