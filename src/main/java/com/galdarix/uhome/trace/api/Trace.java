/*
 * Public entry for starting a trace and attaching nodes to it. The static factories wrap a
 * TraceImpl obtained from TraceImpl.createTrace or TraceImpl.createDITrace, and the add methods
 * forward nodes to that instance and turn its ErrorConst result into an int error id. Either
 * factory returns null instead of a Trace when it gets no TraceImpl, so callers must check for
 * null before adding nodes.
 */
package com.galdarix.uhome.trace.api;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.trace.report.TraceImpl;
import com.galdarix.uhome.usdk.base.api.ErrorConst;

public class Trace
{
    private TraceImpl mTraceImpl;

    private Trace(TraceImpl traceImpl){
        mTraceImpl = traceImpl;
        uSDKLogger.d("createTrace ok");
    }

    public static Trace createTrace(String bizName)
    {
        uSDKLogger.d("createTrace with %s", bizName);

        // A null or empty business name is refused before TraceImpl is asked, so no trace is
        // created for it.
        if (TextUtils.isEmpty(bizName))
        {
            uSDKLogger.e("createTrace error, businessId is null or empty!");
            return null;
        }
        TraceImpl traceImpl = TraceImpl.createTrace(bizName);
        if (null == traceImpl)
        {
            uSDKLogger.e("createTrace error, trace not enable!");
            return null;
        }
        return new Trace(traceImpl);
    }

    public static Trace createDITrace(){
        uSDKLogger.d("createDITrace");

        TraceImpl traceImpl = TraceImpl.createDITrace();
        if (null == traceImpl)
        {
            uSDKLogger.e("createDITrace error, trace not enable!");
            return null;
        }
        return new Trace(traceImpl);
    }

    /**
     * Reads straight from the wrapped TraceImpl with no null check, because the only constructor
     * call is made after the factories confirm a non-null instance.
     */
    public String getTraceId(){
        return mTraceImpl.getTraceId();
    }

    public int addTraceNode(TraceNode node)
    {
        if (mTraceImpl == null)
        {
            uSDKLogger.e("addSendRequestTraceNode error, TraceImpl is null!");
            return ErrorConst.ERR_USDK_TRACE_IS_NOT_STARTED.getErrorId();
        }
        return mTraceImpl.addNode(node).getErrorId();
    }

    public int addDITraceNode(DITraceNode node){
        if (mTraceImpl == null)
        {
            uSDKLogger.e("addDITraceNode error, TraceImpl is null!");
            return ErrorConst.ERR_USDK_TRACE_IS_NOT_STARTED.getErrorId();
        }
        // This one-argument overload passes a null profile to TraceImpl.addDITraceNode.
        return mTraceImpl.addDITraceNode(null, node).getErrorId();
    }

    public int addDITraceNode(String profile, DITraceNode node){
        if (mTraceImpl == null)
        {
            uSDKLogger.e("addDITraceNode error, TraceImpl is null!");
            return ErrorConst.ERR_USDK_TRACE_IS_NOT_STARTED.getErrorId();
        }
        return mTraceImpl.addDITraceNode(profile, node).getErrorId();
    }

}
