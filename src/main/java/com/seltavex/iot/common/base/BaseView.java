package com.seltavex.iot.common.base;

/**
 * What every screen of an MVP contract shows: loading, data, an error or no data.
 */
public interface BaseView {
    void showLoad();

    /**
     * data is untyped, so each screen casts it to what its presenter passes.
     */
    void showData(Object data);

    void showError(String msg);

    void showNoData(String msg);
}
