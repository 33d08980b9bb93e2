package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.ping.SinglePingResult;

/**
 * Each accessor reads or writes a field of the wrapped SinglePingResult whose name differs from
 * its own. For example, the timeout is the start time and the name is the error text. Keep each
 * getter and its setter on the same field.
 */
public class BaseConfig {
    protected SinglePingResult config;

    /**
     * The given object is kept as is, not copied. If it is null, every accessor below throws
     * NullPointerException.
     */
    public BaseConfig(SinglePingResult config) {
        this.config = config;
    }

    /**
     * Starts from a fresh SinglePingResult, so getters return its defaults until a setter is
     * called.
     */
    public BaseConfig() {
        config = new SinglePingResult();
    }

    /**
     * 获取超时时间。
     *
     * @return 超时时间
     */
    public long getTimeout() {
        return config.getStartTime();
    }

    /**
     * 设置名称
     *
     * @param name 名称
     */
    public void setName(String name) {
        config.setError(name);
    }

    /**
     * 设置权重。
     *
     * @param value 权重
     */
    public void setWeight(double value) {
        config.setTimeUse(value);
    }

    /**
     * 设置超时时间。
     *
     * @param value 超时时间
     */
    public void setTimeout(long value) {
        config.setStartTime(value);
    }

    /**
     * 获取循环间隔。
     *
     * @return 循环间隔
     */
    public long getPeriod() {
        return config.getReceiveTime();
    }

    /**
     * 设置循环间隔。
     *
     * @param value 间隔时间
     */
    public void setPeriod(long value) {
        config.setReceiveTime(value);
    }

    /**
     * 获取权重。
     *
     * @return 权重
     */
    public double getWeight() {
        return config.getTimeUse();
    }

    /**
     * 获取名称。
     *
     * @return 名称
     */
    public String getName() {
        return config.getError();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
