/*
 * Chains FooterUIHandler instances in a singly linked list and forwards every footer callback to
 * each of them in the order they were added. One holder can therefore stand in for many handlers.
 * The static add and remove helpers edit the chain from its head. Remove can change the head and
 * returns the head to keep using, which is never null for a non-null input. A node whose handler
 * is null is skipped during dispatch.
 */
package com.android.ui.ptrlayout.base;

import android.view.View;

public class FooterUIHandlerHolder implements FooterUIHandler {

    private FooterUIHandler mHandler;
    private FooterUIHandlerHolder mNext;

    private FooterUIHandlerHolder() {
    }

    public static FooterUIHandlerHolder create() {
        return new FooterUIHandlerHolder();
    }

    /**
     * The head's empty slot is filled first. Otherwise the chain is walked and the handler is
     * appended at the tail, unless the same instance is already in it, so duplicates are ignored.
     */
    public static void addFooterUIHandler(FooterUIHandlerHolder holder, FooterUIHandler handler) {
        if (handler == null) {
            return;
        }
        if (holder == null) {
            return;
        }
        if (holder.mHandler == null) {
            holder.mHandler = handler;
            return;
        }
        while (!holder.contains(handler)) {
            if (holder.mNext == null) {
                FooterUIHandlerHolder newHolder = new FooterUIHandlerHolder();
                newHolder.mHandler = handler;
                holder.mNext = newHolder;
                return;
            }
            holder = holder.mNext;
        }
    }

    /**
     * Unlinks every node holding this handler instance, including the head. If the head is
     * removed, the next node becomes root. If every node is removed, a fresh empty holder is
     * returned, so callers must replace their reference with the result.
     */
    public static FooterUIHandlerHolder removeFooterUIHandler(FooterUIHandlerHolder holder, FooterUIHandler handler) {
        if (holder == null) {
            return null;
        }
        if (handler == null) {
            return holder;
        }
        if (holder.mHandler == null) {
            return holder;
        }
        FooterUIHandlerHolder root = holder;
        FooterUIHandlerHolder pre = null;
        while (holder != null) {
            if (holder.contains(handler)) {
                if (pre == null) {
                    root = holder.mNext;
                    holder.mNext = null;
                    holder = root;
                } else {
                    pre.mNext = holder.mNext;
                    holder.mNext = null;
                    holder = pre.mNext;
                }
            } else {
                pre = holder;
                holder = holder.mNext;
            }
        }
        return root == null ? new FooterUIHandlerHolder() : root;
    }

    public boolean contains(FooterUIHandler handler) {
        // Compares by identity, not equals.
        return mHandler != null && handler == mHandler;
    }

    public boolean hasHandler() {
        return mHandler != null;
    }

    public FooterUIHandler getHandler() {
        return mHandler;
    }

    @Override
    public void onUIPrepare(View footer, String msg) {
        FooterUIHandlerHolder head = this;
        // A do-while loop, so the head is visited even when it has no successor.
        do {
            final FooterUIHandler handler = head.getHandler();
            if (handler != null) {
                handler.onUIPrepare(footer, msg);
            }

        } while ((head = head.mNext) != null);
    }

    @Override
    public void onUILoading(View footer) {
        FooterUIHandlerHolder head = this;
        do {
            final FooterUIHandler handler = head.getHandler();
            if (handler != null) {
                handler.onUILoading(footer);
            }
        } while ((head = head.mNext) != null);
    }

    @Override
    public void onUIFailed(View footer, String msg) {
        FooterUIHandlerHolder head = this;
        do {
            final FooterUIHandler handler = head.getHandler();
            if (handler != null) {
                handler.onUIFailed(footer, msg);
            }
        } while ((head = head.mNext) != null);
    }

    @Override
    public void onUINoMore(View footer, String msg) {
        FooterUIHandlerHolder head = this;
        do {
            final FooterUIHandler handler = head.getHandler();
            if (handler != null) {
                handler.onUINoMore(footer, msg);
            }
        } while ((head = head.mNext) != null);
    }

    @Override
    public void setOnRetryClickListener(View.OnClickListener listener) {
        FooterUIHandlerHolder head = this;
        do {
            final FooterUIHandler handler = head.getHandler();
            if (handler != null) {
                handler.setOnRetryClickListener(listener);
            }
        } while ((head = head.mNext) != null);
    }
}
