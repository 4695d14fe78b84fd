/*
 * Holds the account, whether it is an email address, and the public subject prefix, which
 * VerifyCodeFragment writes once and then reads when it builds request parameters.
 */
package com.evtetro.android.eugo.activity.ui.login;

import androidx.lifecycle.ViewModel;

public class VerifyCodeViewModel extends ViewModel {
    private boolean isEmail;
    private String account;
    public String subject;

    public boolean isIsEmail() {
        return isEmail;
    }

    public void setIsEmail(boolean isEmail) {
        this.isEmail = isEmail;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
