/*
 * Holds one order transaction record as nullable strings and always reports itself as a normal
 * list row. toItemBean copies each field of an SDK MOMOrderData into a new bean in constructor
 * order, and it ignores the bean it is called on.
 */
package com.evtetro.android.eugo.activity.ui.mom.bean

import com.evtetro.android.eugo.activity.ui.mom.refresh.BaseRefreshListAdapter
import com.garrinia.sdk.bean.MOMOrderData

class ItemBean (
    val cenSeq: String?=null,
    val accNo: String?=null,
    val txnDate: String?=null,
    val txnTime: String?=null,
    val txnBefAmt: String?=null,
    val txnAmt: String?=null,
    val txnAftAmt: String?=null,
    val payOrderId: String?=null,
    val settDate: String?=null,
    val txnType: String?=null,
    val txnErrCode: String?=null,
    val txnErrDesc: String?=null
): RefreshBean(BaseRefreshListAdapter.normalItem){

    /**
     * A null order gives a bean with every field null.
     */
    fun toItemBean(data:MOMOrderData?):ItemBean{
        return ItemBean(
            data?.cenSeq,
            data?.accNo,
            data?.txnDate,
            data?.txnTime,
            data?.txnBefAmt,
            data?.txnAmt,
            data?.txnAftAmt,
            data?.payOrderId,
            data?.settDate,
            data?.txnType,
            data?.txnErrCode,
            data?.txnErrDesc
        )
    }
}
