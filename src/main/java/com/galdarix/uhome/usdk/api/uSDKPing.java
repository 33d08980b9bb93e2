/*
 * Pings a list of hosts through one shared Pinger from a singleton, only while the SDK is started.
 * pingWithURLs builds a new one-shot Pinger each call, and its listener either passes back all
 * results at once as uSDKPingResult objects or turns status messages into errors. stopPing stops
 * the Pinger most recently built and reports the outcome through its own callback.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.ping.PingResult;
import com.galdarix.library.common.ping.Pinger;
import com.galdarix.library.common.ping.Pinger.PingListener;
import com.galdarix.library.common.ping.Pinger.PingerBuilder;
import com.galdarix.uhome.usdk.api.callback.CallbackDispatcher;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKResultCallback;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;

import java.util.ArrayList;
import java.util.List;

public class uSDKPing {

  private CallbackDispatcher<List<uSDKPingResult>> callbackActuator;
  /**
   * Replaced by each pingWithURLs call; stopPing acts on whichever instance is stored last.
   */
  private Pinger mPingClient;

  /**
   * Each host gets 3 packets of 64 bytes, passed to setCountAndSize.
   */
  private int pingPkgCount = 3;
  private int pingPkgLength = 64;

  private uSDKPing() {
  }

  private static class InstanceHolder {
    private static uSDKPing instance = new uSDKPing();
  }

  public static uSDKPing getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * Synchronized only while setting up; the results arrive later through the PingListener.
   */
  public synchronized void pingWithURLs(List<String> urlList,
      final IuSDKResultCallback<List<uSDKPingResult>> resultCallback) {
    final List<uSDKPingResult> uSDKPingResults = new ArrayList<uSDKPingResult>();
    // Without a started SDK no ping runs, and the callback gets ERR_USDK_UNSTARTED.
    if (!uSDKManager.getSingleInstance().isStarted()) {
      if (resultCallback != null) {
        resultCallback.onFail(uSDKErrorConst.ERR_USDK_UNSTARTED);
      }
      return;
    }

    callbackActuator = new CallbackDispatcher<List<uSDKPingResult>>(new ICallback() {
      @Override
      public void onSuccess(Object o) {
        notifySuccess((List<uSDKPingResult>) o);
      }

      public void notifySuccess(List<uSDKPingResult> o) {
        if (resultCallback != null) {
          resultCallback.onSuccess(o);
        } else {
          uSDKLogger.w("callback is null");
        }
      }

      @Override
      public void onFailure(uSDKError error) {
        if (resultCallback != null) {
          resultCallback.onFail(uSDKErrorConst.getErrorConst(
              ErrorConst.getErrorConstById(error.getCode())));
        } else {
          uSDKLogger.w("callback is null");
        }
      }
    });

    // A 5000 ms timeout and non-continuous mode give one finite run per call.
    mPingClient = new PingerBuilder()
        .setHosts(urlList)
        .setTimeout(5000L)
        .setCountAndSize(pingPkgCount, pingPkgLength)
        .setContinuous(false).build();

    mPingClient.ping(new PingListener() {
      @Override
      public void onResults(List<PingResult> results) {
        // The Pinger's results are converted in their order and reported once, as a single list.
        for (PingResult result : results) {
          uSDKPingResult usdkPingResult = new uSDKPingResult(result);
          uSDKPingResults.add(usdkPingResult);
        }
        if (resultCallback != null) {
          resultCallback.onSuccess(uSDKPingResults);
        }
      }

      @Override
      public void onLossRate(double rate) {
      }

      @Override
      public void onMessage(String str) {
        // "in ping" becomes ERR_USDK_PING_IS_IN_WORKING and "ping stop" becomes
        // ERR_USDK_PING_IS_STOPED; "ping fail" produces no callback at all.
        if ("in ping".equalsIgnoreCase(str)) {
          if (resultCallback != null) {
            resultCallback.onFail(uSDKErrorConst.ERR_USDK_PING_IS_IN_WORKING);
          }
        } else if ("ping stop".equalsIgnoreCase(str)) {
          if (resultCallback != null) {
            resultCallback.onFail(uSDKErrorConst.ERR_USDK_PING_IS_STOPED);
          }
        } else if ("ping fail".equalsIgnoreCase(str)) {
        }
      }
    });
  }

  /**
   * stopPing passes the same "ping stop" string to Pinger.stop.
   */
  public void stopPing(IuSDKCallback callback) {
    if (!uSDKManager.getSingleInstance().isStarted()) {
      if (callback != null) {
        callback.onCallback(uSDKErrorConst.ERR_USDK_UNSTARTED);
        return;
      }
    }
    // Stopping a running ping reports ERR_USDK_PING_IS_STOPED to this callback; with nothing
    // running, the callback still gets RET_USDK_OK.
    if (mPingClient != null && mPingClient.isRunning()) {
      mPingClient.stop("ping stop");
      if (callback != null) {
        callback.onCallback(uSDKErrorConst.ERR_USDK_PING_IS_STOPED);
      }
    } else {//如果ping并没有开始仍然给回调
      if (callback != null) {
        callback.onCallback(uSDKErrorConst.RET_USDK_OK);
      }
    }
  }

}
