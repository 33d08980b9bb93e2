// Stand-in for the cloud IoT platform SDK's sign-in entry point (com.aliyun.iot.aep.sdk.login.LoginBusiness),
// which can't be had; written from its callers in this project. It hands each call to the adapter
// the app registered with init (ZyLoginAdapterImpl).
package com.aliyun.iot.aep.sdk.login;

public class LoginBusiness {
    private static ILoginAdapter loginAdapter;

    /**
     * Registers the app's adapter and initialises it with the params.
     */
    public static void init(ILoginAdapter adapter, String params) {
        loginAdapter = adapter;
        adapter.init(params);
    }

    public static void login(ILoginCallback callback) {
        adapter().login(callback);
    }

    public static void logout(ILogoutCallback callback) {
        adapter().logout(callback);
    }

    private static ILoginAdapter adapter() {
        if (loginAdapter == null) {
            throw new IllegalStateException("LoginBusiness.init was not called");
        }
        return loginAdapter;
    }
}
