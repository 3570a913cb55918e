/*
 * Holds the login Account for the app at runtime and returns that stored field from getLoginUser.
 */
package com.rentadex.lorbelia.app;

import android.accounts.Account;

import com.rentadex.lorbelia.dao.model.User;

public class AppRuntime {
    private Account loginAccount;

    public void setLoginUser(User loginUser) {
    }

    public Account getLoginUser() {
        return loginAccount;
    }
}
