package com.galdarix.uhome.search.api;

/**
 * 自主发现后的回调处理.
 * <p/>
 * 在调用API接口{@link SearchApi#startSearch(SearchEventHandler)}的时候会传入一个 <code>SearchEventHandler</code> 实例.
 */
public abstract class SearchEventHandler {

    /**
     * 自主发现后的回调.
     *
     * @param devid  发现回调上来的设备id
     * @param seed   发现回调上来的seed
     * @param uplued 发现回调上来的uplusid
     */
    public abstract void onSearchEvent(String devid, int seed, String uplued);
}
