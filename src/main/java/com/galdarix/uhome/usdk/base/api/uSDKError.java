/*
 * Carries an error as a numeric code plus an optional description, failure reason and string map
 * of extra details. All fields start as null or zero and are filled through the setters or the
 * code constructor. Equality compares only the code, and an ErrorConst with the same error id also
 * counts as equal.
 */
package com.galdarix.uhome.usdk.base.api;

import java.util.HashMap;

public class uSDKError {

    private int code;
    private String description;
    private String failureReason;
    private HashMap<String, String> extendedInfo;

    public uSDKError() {

    }

    public uSDKError(int errorId) {
        code = errorId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public HashMap<String, String> getExtendedInfo() {
        return extendedInfo;
    }

    public void setExtendedInfo(HashMap<String, String> extendedInfo) {
        this.extendedInfo = extendedInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other instanceof uSDKError) {
            return ((uSDKError) other).getCode() == getCode();
        } else if (other instanceof ErrorConst) {
            return ((ErrorConst) other).getErrorId() == getCode();
        }
        // This is reached only for types other than uSDKError and ErrorConst, so Object's identity
        // check here always returns false.
        return super.equals(other);
    }

    @Override
    public String toString() {
        // extendedInfo prints through HashMap.toString, or as null when it is unset.
        return "uSDKError{" +
                "code=" + code +
                ", description=" + description +
                ", failureReason=" + failureReason +
                ", extendedInfo=" + extendedInfo +
                '}';
    }
}
