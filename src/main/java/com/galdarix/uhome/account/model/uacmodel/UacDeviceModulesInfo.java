package com.galdarix.uhome.account.model.uacmodel;

/**
 * One module of a device, described by key/value items.
 */
public class UacDeviceModulesInfo {

    /**
     * Null when the reply has no items for the module.
     */
    private UacModulesInfoItem[] moduleInfos;

    public UacModulesInfoItem[] getModuleInfos() {
        return moduleInfos;
    }

    public void setModuleInfos(UacModulesInfoItem[] moduleInfos) {
        this.moduleInfos = moduleInfos;
    }
}
