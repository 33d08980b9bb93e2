package com.zy.mcc.base;

/**
 * What every screen shows for its presenter: the common layer's BaseView (data, loading, an
 * empty result and an error).
 */
public interface BaseView extends com.seltavex.iot.common.base.BaseView {
}
