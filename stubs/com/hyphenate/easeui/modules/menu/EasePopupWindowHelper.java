// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.modules.menu;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for EaseIMKit's message menu: a list of items, some of which can be hidden, shown as a
 * popup menu at the long-pressed view.
 */
public class EasePopupWindowHelper {
    private final List<MenuItemBean> items = new ArrayList<>();
    private final Set<Integer> hiddenIds = new HashSet<>();

    public interface OnItemClickListener {
        void onItemClick(MenuItemBean item);
    }

    public void addItemMenu(MenuItemBean item) {
        items.add(item);
    }

    public void findItemVisible(int id, boolean visible) {
        if (visible) {
            hiddenIds.remove(id);
        } else {
            hiddenIds.add(id);
        }
    }

    public void show(View anchor, OnItemClickListener listener) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        for (MenuItemBean item : items) {
            if (!hiddenIds.contains(item.getItemId())) {
                MenuItem menuItem = popup.getMenu().add(item.getGroupId(), item.getItemId(), item.getOrder(), item.getTitle());
                if (item.getResourceId() != 0) {
                    menuItem.setIcon(item.getResourceId());
                }
            }
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            for (MenuItemBean item : items) {
                if (item.getItemId() == menuItem.getItemId()) {
                    listener.onItemClick(item);
                    return true;
                }
            }
            return false;
        });
        popup.show();
    }
}
