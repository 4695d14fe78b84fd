/*
 * Parses backup-payment query detail JSON into MOMBackupPaymentDetail via JsonUtils.parseObject
 * and the aliased mapper.
 */
package app.garrinia

import app.garrinia.json.BackupPaymentDetailParser as BackupPaymentDetailMapper
import app.garrinia.json.JsonUtils
import com.garrinia.sdk.bean.MOMBackupPaymentDetail

/** 备用支付查询明细 */
object BackupPaymentDetailParser : (String) -> MOMBackupPaymentDetail {
    /**
     * A null or mismatched result makes the cast throw.
     */
    override fun invoke(json: String) = JsonUtils.parseObject(json, BackupPaymentDetailMapper) as MOMBackupPaymentDetail
}
