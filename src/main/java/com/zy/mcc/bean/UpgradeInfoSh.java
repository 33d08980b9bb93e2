/*
 * Carries the result of an app upgrade check as five strings: whether an update exists, its
 * version, whether it is forced, a description, and a download address. toString prints all five.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

public class UpgradeInfoSh implements Serializable {
    /**
     * updateAble : true,如果false以下字段不用看
     * version : 2.0
     * enforce : false || true,分别表示不强制更新，强制更新
     * desc : string
     * upgradeUrl : string
     */

    private String updateAble;
    /**
     * version is text such as 2.0, so comparing versions needs parsing, because plain string order
     * puts 10.0 before 2.0.
     */
    private String version;
    /**
     * enforce, like updateAble above, holds true or false as text rather than as a boolean. A
     * check on it compares strings, and an unset null value matches neither.
     */
    private String enforce;
    private String desc;
    private String upgradeUrl;

    public String getUpdateAble() {
        return updateAble;
    }

    public void setUpdateAble(String updateAble) {
        this.updateAble = updateAble;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEnforce() {
        return enforce;
    }

    public void setEnforce(String enforce) {
        this.enforce = enforce;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    @Override
    public String toString() {
        return "UpgradeInfoSh{" +
                "updateAble='" + updateAble + '\'' +
                ", version='" + version + '\'' +
                ", enforce='" + enforce + '\'' +
                ", desc='" + desc + '\'' +
                ", upgradeUrl='" + upgradeUrl + '\'' +
                '}';
    }
}
