/*
 * One house of the user as read-only data: its id and name plus company, house and external codes
 * kept as opaque strings.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 用户的房屋（小区住户）
 */
public class UserItemInfoSh implements Serializable {
    private String id;
    private String itemName;
    private String customerNumber;
    private String communityCompanyCode;
    private String communityHouseCode;
    /**
     * extPlatform and extHouseCode come as a pair; nothing here checks that both are present.
     */
    private String extPlatform;
    private String extHouseCode;

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getCommunityCompanyCode() {
        return communityCompanyCode;
    }

    public String getCommunityHouseCode() {
        return communityHouseCode;
    }

    public String getExtPlatform() {
        return extPlatform;
    }

    public String getExtHouseCode() {
        return extHouseCode;
    }
}
