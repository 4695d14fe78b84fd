/*
 * Publishes dynamic launcher shortcuts for the activity on API 25 and later. On ON_CREATE a worker
 * thread builds the shortcut configs and posts them to a Handler, which caps and filters the list
 * and then requests one icon per item through Glide. Each icon outcome stores exactly one bitmap
 * under the item's code in a shared map. When the map's size reaches the item count, every item
 * becomes a shortcut that opens LHRouterActivity with the item's URL as data. Callbacks stop once
 * the activity is finishing or destroyed, and ON_DESTROY empties the map.
 */
package com.evtetro.android.eugo.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.router.LHRouterActivity;
import com.evtetro.android.eugo.data.model.ShortcutConfigItem;
import com.evtetro.android.lifecycle.BaseLauncherLifeObserver;
import com.evtetro.android.threadpool.LHThreadFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortCutObserver extends BaseLauncherLifeObserver {
    /**
     * Reassigned in onCreate to the smaller of 4 and the platform's per-activity limit.
     */
    private int MAX_SHORT_CUT_COUNT = 4;

    private Activity activity;

    private static final int MSG_LOAD_SHORT_CUT = 1;

    private List<ShortcutConfigItem> items;

    /**
     * Keyed by shortcut code, so the size check that triggers publishing only matches the item
     * count when codes are distinct.
     */
    private Map<String, Bitmap> bitmaps;

    private Bitmap appIcon;

    private ShortcutManager shortcutManager;

    /**
     * Runs on the thread that created the observer, so items is assigned there rather than on the
     * worker thread that built the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_LOAD_SHORT_CUT && msg.obj != null) {
                List<ShortcutConfigItem> obj = (List<ShortcutConfigItem>) msg.obj;
                if (obj == null)
                    items = new ArrayList<>();
                else
                    items = new ArrayList<>(obj);
                // Filtering must run before loadIcon, because loadIcon compares the bitmap count
                // against the final list size.
                checkConfigItems();
                loadIcon();
            }
        }
    };


    public ShortCutObserver(Activity activity, Lifecycle lifecycle) {
        super(lifecycle);
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (Build.VERSION.SDK_INT < 25) return;
        shortcutManager = (ShortcutManager) activity.getSystemService(Context.SHORTCUT_SERVICE);
        if (shortcutManager == null)
            return;
        // A platform limit of 5 gives 4, and a limit of 3 gives 3.
        MAX_SHORT_CUT_COUNT = Math.min(4, shortcutManager.getMaxShortcutCountPerActivity());
        bitmaps = new HashMap<>();
        // Builds the list off the calling thread and hands it back through the handler message.
        LHThreadFactory.newThread().start(() -> {
            List<ShortcutConfigItem> configItems = new ArrayList<>();
            ShortcutConfigItem item = new ShortcutConfigItem("chengchema", activity.getString(R.string.mom_pay_ic_card_shortcut_title), "mpyps://router/home?changePageIndex=2", "chengchema");
            configItems.add(item);
            Message message = Message.obtain();
            message.obj = configItems;
            message.what = MSG_LOAD_SHORT_CUT;
            handler.sendMessage(message);
        });
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (bitmaps != null)
            bitmaps.clear();
    }


    /**
     * Truncation runs before filtering. With 5 items and a cap of 4, where one of the first 4 has
     * an empty name, 3 items remain.
     */
    private void checkConfigItems() {
        if (items == null) return;
        while (items.size() > MAX_SHORT_CUT_COUNT) {
            items.remove(items.size() - 1);
        }
        List<ShortcutConfigItem> illegalItems = new ArrayList<>();
        for (ShortcutConfigItem item : items) {
            if (TextUtils.isEmpty(item.getShortcutCode()) || TextUtils.isEmpty(item.getShortcutName()) || TextUtils.isEmpty(item.getJumpUrl())) {
                illegalItems.add(item);
            }
        }
        if (illegalItems.size() > 0)
            items.removeAll(illegalItems);

    }

    /**
     * Every path for an item, whether no URL, loaded, null or failed, adds one map entry. If the
     * list is empty, nothing is published and existing dynamic shortcuts are left as they are.
     */
    private void loadIcon() {
        for (ShortcutConfigItem item : items) {
            if (TextUtils.isEmpty(item.getIconUrl())) {
                onIconLoadFailed(item.getShortcutCode());
                continue;
            }
            // Returning here leaves later items without entries, so the count never matches and
            // nothing is published.
            if (isActivityNotAlive()) return;
            Glide.with(activity).asBitmap()
                    .load(item.getIconUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (isActivityNotAlive()) return;
                            if (resource == null) {
                                // Falls back to the code-named drawable so this item still adds
                                // its entry.
                                resource = getDefaultBitmapByCode(item.getShortcutCode());
                            }
                            bitmaps.put(item.getShortcutCode(), resource);
                            if (bitmaps.size() == items.size()) {
                                setShortCuts();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (isActivityNotAlive()) return;
                            onIconLoadFailed(item.getShortcutCode());
                        }
                    });
        }
    }


    /**
     * Each shortcut's id is the item's code, and both of its labels are the item's name.
     * setDynamicShortcuts replaces the whole dynamic set, and any exception it throws is printed
     * rather than propagated.
     */
    private void setShortCuts() {
        if (Build.VERSION.SDK_INT < 25) return;
        try {
            List<ShortcutInfo> shortcuts = new ArrayList<>();
            shortcutManager.getMaxShortcutCountPerActivity();
            for (int i = 0; i < items.size(); i++) {
                ShortcutConfigItem item = items.get(i);
                Intent intent = new Intent(activity, LHRouterActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item.getJumpUrl()));
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(activity, item.getShortcutCode()).setShortLabel(item.getShortcutName())
                        .setLongLabel(item.getShortcutName())
                        .setIcon(Icon.createWithBitmap(bitmaps.get(item.getShortcutCode())))
                        .setIntent(intent)
                        .build();
                shortcuts.add(shortcutInfo);
            }
            shortcutManager.setDynamicShortcuts(shortcuts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onIconLoadFailed(String code) {
        Bitmap resource = getDefaultBitmapByCode(code);
        bitmaps.put(code, resource);
        if (bitmaps.size() == items.size()) {
            setShortCuts();
        }
    }

    /**
     * Decodes the default drawable once and reuses it for every fallback.
     */
    private Bitmap getAppIcon() {
        if (appIcon == null) {
            appIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_default);
        }
        return appIcon;
    }


    /**
     * Code "abc" looks up drawable "ic_shortcut_abc", and "ic_shortcut_abc" is used unchanged.
     * getIdentifier returns 0 when no such drawable exists, which falls through to the app icon,
     * as an empty code does.
     */
    private Bitmap getDefaultBitmapByCode(String code) {
        Resources resources = activity.getResources();
        if (TextUtils.isEmpty(code)) return getAppIcon();
        String codePrefix = "ic_shortcut_";
        if (!TextUtils.isEmpty(code) && !code.startsWith(codePrefix))
            code = codePrefix + code;
        int resId = activity.getResources().getIdentifier(code, "drawable", activity.getPackageName());
        if (resId > 0) {
            return BitmapFactory.decodeResource(resources, resId);
        } else {
            return getAppIcon();
        }

    }

    /**
     * A finishing activity counts as not alive even before it is destroyed.
     */
    private boolean isActivityNotAlive() {
        if (activity.isDestroyed()) return true;
        return activity.isFinishing();
    }
}
