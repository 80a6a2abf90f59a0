/*
 * Decides whether a stored agreement sign record belongs to the currently logged-in account.
 */
package com.huawei.petal.ride.account;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.petal.ride.agreement.bean.model.AgreementSignRecord;

public class AccountUtil {

    public static boolean isSameAccount(final Account account, final AgreementSignRecord agreementSignRecord) {
        if (account == null || agreementSignRecord == null
                || TextUtils.isEmpty(account.getUid())
                || TextUtils.isEmpty(agreementSignRecord.getUid())) {
            return false;
        }
        // The live uid is hashed with DigestUtil and compared with the record's uid as stored, so
        // a match needs the record to hold that hash.
        final String hashUid = DigestUtil.hashString(account.getUid());
        return hashUid.equals(agreementSignRecord.getUid());
    }
}
