/*
 * Keeps one shared GlobalData instance holding a goods detail object and a seller id, so values
 * set in one place can be read later elsewhere; the instance is created on the first shareInstance
 * call.
 */
package com.evtetro.android.eugo.util;

import com.evtetro.android.eugo.data.model.GoodsDetailInfo;

public class GlobalData {
    private static GlobalData _instance;

    /**
     * Checks before and after taking the class lock so that concurrent first calls create only one
     * instance.
     */
    public static GlobalData shareInstance() {
        if (_instance != null) {
            return _instance;
        }

        synchronized (GlobalData.class) {
            if (_instance != null) {
                return _instance;
            }

            _instance = new GlobalData();
            return _instance;
        }
    }

    private GoodsDetailInfo goodsDetailInfo;
    private long sellerId;

    public GoodsDetailInfo getGoodsDetailInfo() {
        return goodsDetailInfo;
    }

    public void setGoodsDetailInfo(GoodsDetailInfo goodsDetailInfo) {
        this.goodsDetailInfo = goodsDetailInfo;
    }

    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }


}
