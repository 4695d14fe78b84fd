/*
 * Holds one IC card transaction record as nullable strings and always reports itself as a normal
 * list row. toICCardBean builds a new bean from an SDK MOMICCard field by field, and it reads
 * nothing from the bean it is called on.
 */
package com.evtetro.android.eugo.activity.ui.mom.bean

import com.evtetro.android.eugo.activity.ui.mom.refresh.BaseRefreshListAdapter
import com.garrinia.sdk.bean.MOMICCard

class ICCardBean (
    val cenSeq: String?=null,
    val cardNo: String?=null,
    val txnDate: String?=null,
    val txnTime: String?=null,
    val txnCode: String?=null,
    val txnTerm: String?=null,
    val errCode: String?=null,
    val errDesc: String?=null,
    val beforeAmt: String?=null,
    val txnAmt: String?=null,
    val afterAmt: String?=null
): RefreshBean(BaseRefreshListAdapter.normalItem){
    /**
     * A null card gives a bean with every field null.
     */
    fun toICCardBean(data:MOMICCard?):ICCardBean{
        return ICCardBean(
            data?.cenSeq,
            data?.cardNo,
            data?.txnDate,
            data?.txnTime,
            data?.txnCode,
            data?.txnTerm,
            data?.errCode,
            data?.errDesc,
            data?.beforeAmt,
            data?.txnAmt,
            data?.afterAmt
        )
    }
}
