/*
 * String names used as business ids and report channels: TraceImpl maps bind, common, dns and net
 * to channels, and TraceManager sends DNS and network nodes on dns and net and DI nodes on op.
 */
package com.galdarix.uhome.trace.report;

public class TraceActions {
    public static final String BIND = "bind";
    public static final String DNS = "dns";
    public static final String NET = "net";
	public static final String OP = "op";
	public static final String OPACK = "opack";
    public static final String COMMON = "common";
	public static final String PRTY = "prty";
    public static final String GET_ALL_PROPERTY = "get_all_property";
    public static final String GET_ALL_PROPERTY_ACK = "get_all_property_ack";
    public static final String GET_ALL_ALARM = "get_all_alarm";
    public static final String GET_ALL_ALARM_ACK = "get_all_alarm_ack";
}
