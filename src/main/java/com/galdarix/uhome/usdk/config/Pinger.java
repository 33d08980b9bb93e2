/*
 * Adapts the library ping utility to SDK types. PingBuilder forwards each setting to the library
 * builder, and build wraps the result in a Pinger. ping translates the library's callbacks into
 * PingListener calls and converts each PingResult into a uSDKPingResult.
 */
package com.galdarix.uhome.usdk.config;

import com.galdarix.library.common.ping.PingResult;
import com.galdarix.uhome.usdk.api.uSDKPingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * reference library ping utility to sdk
 */

public class Pinger {

    /**
     * Obtained only through PingBuilder, because the constructor is private.
     */
    com.galdarix.library.common.ping.Pinger pingTask;

    private Pinger(com.galdarix.library.common.ping.Pinger pingTask) {
        this.pingTask = pingTask;
    }

    public interface PingListener {
        void onResult(List<uSDKPingResult> results);

        void onAverage(double avgTime);

        void onError(String message);
    }

    public void ping(final PingListener listener) {
        pingTask.ping(new com.galdarix.library.common.ping.Pinger.PingListener() {
            @Override
            public void onResults(List<PingResult> results) {
                // A null list is reported as onError with "no result" and no onResult call; an
                // empty list gives onResult with an empty list.
                if (results == null) {
                    listener.onError("no result");
                    return;
                }

                List<uSDKPingResult> sdkResults = new ArrayList<>();
                for (PingResult result : results) {
                    sdkResults.add(new uSDKPingResult(result));
                }
                listener.onResult(sdkResults);
            }

            @Override
            public void onLossRate(double rate) {
                listener.onAverage(rate);
            }

            @Override
            public void onMessage(String msg) {
                // Library messages reach the caller only through onError.
                listener.onError(msg);
            }
        });
    }

    /**
     * for user to maintain ping parameters with build mode
     */
    public static class PingBuilder {
        /**
         * Each PingBuilder holds its own library builder; the setters return this for chaining,
         * and each build call wraps whatever the library builder builds from the current settings.
         */
        com.galdarix.library.common.ping.Pinger.PingerBuilder builder = new com.galdarix.library.common.ping.Pinger.PingerBuilder();

        public PingBuilder setHosts(List<String> hosts) {
            builder.setHosts(hosts);
            return this;
        }

        public PingBuilder setRange(int count, int size) {
            // Count and size are passed to the library in a single setCountAndSize call.
            builder.setCountAndSize(count, size);
            return this;
        }

        public PingBuilder setVerbose(boolean verbose) {
            builder.setContinuous(verbose);
            return this;
        }

        public PingBuilder setTimeout(long timeoutMs) {
            builder.setTimeout(timeoutMs);
            return this;
        }

        public PingBuilder setInterval(long intervalMs) {
            builder.setInterval(intervalMs);
            return this;
        }

        public Pinger build() {
            return new Pinger(builder.build());
        }
    }
}
