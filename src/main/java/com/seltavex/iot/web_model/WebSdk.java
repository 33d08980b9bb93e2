/*
 * Shared holder for a replace flag and a replacement URL, created lazily on first getInstance
 * call. setReplace writes both values at once, and the getters read them back.
 */
package com.seltavex.iot.web_model;

public class WebSdk {
    private static WebSdk webSdk;
    private boolean isReplace;
    private String replaceUrl;
    public static WebSdk getInstance(){
        if(webSdk==null){
            webSdk=new WebSdk();
        }
        return webSdk;
    }

    public boolean isReplace() {
        return isReplace;
    }

    /**
     * Flag and URL are always updated together, so a caller cannot change one without passing the
     * other.
     */
    public void setReplace(boolean replace, String replaceUrl) {
        isReplace = replace;
        this.replaceUrl = replaceUrl;
    }

    public String getReplaceUrl() {
        return replaceUrl;
    }
}
