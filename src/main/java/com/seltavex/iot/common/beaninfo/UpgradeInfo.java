/*
 * Holds an upgrade check result as five strings. updateAble and enforce are text, not booleans, so
 * reading them as flags means parsing them: Boolean.parseBoolean gives true only for "true" in any
 * letter case, and false for null or any other text.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 应用升级信息：updateAble 为 false 时其余字段无意义，enforce 表示是否强制更新。
 */
public class UpgradeInfo implements Serializable {
    private String updateAble;
    private String version;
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
}
