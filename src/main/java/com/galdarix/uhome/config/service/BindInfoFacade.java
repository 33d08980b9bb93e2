/*
 * Lazily created singleton that forwards device bind-info queries to the BindInfoService
 * singleton, passing its pk argument through as that service's typeId.
 */
package com.galdarix.uhome.config.service;

public class BindInfoFacade {

    private static class Holder {
        private static BindInfoFacade instance = new BindInfoFacade();
    }

    public static BindInfoFacade getInstance() {
        return Holder.instance;
    }

    private BindInfoService bindInfoService;

    private BindInfoFacade() {
        bindInfoService = BindInfoService.getInstance();
    }

    public String getDeviceBindInfo(String devId, String pk) {
        return bindInfoService.getDeviceBindInfo(devId, pk);
    }
}
