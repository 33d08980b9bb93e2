package com.aliyun.alink.linksdk.channel.gateway;

public final class R {
    private R() {
    }

    public static final class raw {
        private raw() {
        }

        public static final int version = 2131623937;
    }
}
