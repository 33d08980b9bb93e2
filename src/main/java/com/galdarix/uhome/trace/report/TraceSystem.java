/*
 * Names the side that reports a node; parse turns null or unknown names into APP.
 */
package com.galdarix.uhome.trace.report;

public enum TraceSystem {
    APP,
    USDK,
    MODULE;

    public static TraceSystem parse(String type) {
        TraceSystem system;
        try {
            system = TraceSystem.valueOf(type);
        } catch (Exception e) {
            system = TraceSystem.APP;
        }
        return system;
    }
}
