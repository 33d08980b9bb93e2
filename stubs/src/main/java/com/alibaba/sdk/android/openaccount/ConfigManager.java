// Stand-in for the sign-in service SDK's settings (com.alibaba.sdk.android.openaccount.ConfigManager),
// which can't be had; written from its callers in this project. The settings only concern the real
// service's pages and gateway; the stand-in keeps them and uses none.
package com.alibaba.sdk.android.openaccount;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private Environment environment = Environment.ONLINE;
    private String secGuardImagePostfix;
    private boolean useSingleImage;
    private boolean apiGateway;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public void setSecGuardImagePostfix(String secGuardImagePostfix) {
        this.secGuardImagePostfix = secGuardImagePostfix;
    }

    public void setUseSingleImage(boolean useSingleImage) {
        this.useSingleImage = useSingleImage;
    }

    public void setAPIGateway(boolean apiGateway) {
        this.apiGateway = apiGateway;
    }
}
