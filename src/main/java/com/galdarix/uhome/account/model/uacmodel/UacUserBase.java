/*
 * Model that refreshToken parses before storing its userId in ContextProvider.
 */
package com.galdarix.uhome.account.model.uacmodel;

/**
 * The signed-in user's base information.
 */
public class UacUserBase {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
