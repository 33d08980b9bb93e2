/*
 * Holds the settings shared by bind tasks: a trace node and a timeout in seconds, plus a
 * self-typed builder base that gives subclasses fluent setters.
 */
package com.galdarix.uhome.usdk.bind;

import com.galdarix.uhome.trace.api.TraceNode;

public abstract class BindConfig {

    private TraceNode mCsNode;
    private int mTimeout;

    protected TraceNode getAppCsNode() {
        return mCsNode;
    }

    public int getTimeout() {
        return mTimeout;
    }

    public BindConfig(TraceNode csNode, int timeout) {
        mCsNode = csNode;
        mTimeout = timeout;
    }

    public static abstract class Builder<B extends Builder<B>> {

        /**
         * Default of 90 seconds; BaseBindTask.bind multiplies it by 1000 to form its deadline.
         */
        int mTimeout = 90;
        TraceNode mCsNode = null;

        public B timeout(int timeout) {
            mTimeout = timeout;
            return (B) this;
        }

        public B csNode(TraceNode csNode) {
            mCsNode = csNode;
            return (B) this;
        }
    }
}
