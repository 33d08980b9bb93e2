/*
 * Runs the uSDK lifecycle from one lazily created singleton: init stores the Application context
 * and the manifest APP_ID and APP_KEY, then startSDK and stopSDK run startInternal or stopInternal
 * on a BackgroundTask and pass the resulting uSDKErrorConst to the caller's callback. Starting
 * launches three services in parallel, collects one ErrorConst from each in a shared list and
 * waits up to 7 s. Only when all three report OK does it apply the feature bit mask and move to
 * STARTED. Every state change goes through setState, which registers the system idle listener on
 * STARTED and removes it on UNSTART. init must run first, since startSDK passes no context and
 * startInternal fails without a stored one.
 */
package com.galdarix.uhome.usdk.api;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.util.MetaDataUtil;
import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.uhome.config.model.ConfigManager;
import com.galdarix.uhome.search.api.SearchApi;
import com.galdarix.uhome.search.api.SearchManager;
import com.galdarix.uhome.search.service.SearchService;
import com.galdarix.uhome.trace.report.TraceManager;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKManagerListener;
import com.galdarix.uhome.usdk.base.annotation.Exposed;
import com.galdarix.uhome.usdk.base.api.ConnectionInfo;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.FlagListener;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.SdkManager;
import com.galdarix.uhome.usdk.base.api.UsdkApi;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.service.LogManager;
import com.galdarix.uhome.usdk.diagnostics.DnsTraceConfig;
import com.galdarix.uhome.usdk.diagnostics.NetSituationReporter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * uSDK 模块化启动服务类
 *
 */
public class uSDKManager {

  /**
   * Never assigned, so it keeps the Java default of 0; passed to enableFeatures it turns every
   * feature off, because no mask bit survives the AND in isFeatureEnabled.
   */
  public static int SDK_FEATURE_NONE;
  /**
   * 启用流量统计
   */
  public static int SDK_FEATURE_TRACE = 0;

  /**
   * 启用域名探测
   */
  public static int SDK_FEATURE_TRACE_DNS = 0;

  /**
   * 启用安全域名
   */
  public static int SDK_FEATURE_SAFE_DNS = 0;

  /**
   * 启用网络诊断
   */
  public static int SDK_FEATURE_TRACE_NET_SITUATION = 0;

  /**
   * 默认启用的特征（不包括网络诊断）
   */
  public static int SDK_FEATURE_DEFAULT = 0;

  static {
    // Each public constant takes its bit from the matching uSDKFeature mask, so callers can
    // combine them with OR, for example SDK_FEATURE_TRACE | SDK_FEATURE_TRACE_NET_SITUATION.
    SDK_FEATURE_TRACE |= uSDKFeature.TRACE.mask;
    SDK_FEATURE_TRACE_DNS |= uSDKFeature.TRACE_DNS.mask;
    SDK_FEATURE_SAFE_DNS |= uSDKFeature.SAFE_DNS.mask;
    SDK_FEATURE_TRACE_NET_SITUATION |= uSDKFeature.TRACE_NET_SITUATION.mask;
    // DEFAULT is the DEFAULT mask plus trace, DNS trace and safe DNS; the net situation bit is
    // left out, so it must be OR-ed in explicitly.
    SDK_FEATURE_DEFAULT |= uSDKFeature.DEFAULT.mask;
    SDK_FEATURE_DEFAULT |= SDK_FEATURE_TRACE;
    SDK_FEATURE_DEFAULT |= SDK_FEATURE_TRACE_DNS;
    SDK_FEATURE_DEFAULT |= SDK_FEATURE_SAFE_DNS;
  }

  /**
   * This class only stores and returns this listener; nothing shown here calls it.
   */
  private IuSDKManagerListener managerListener;

  /**
   * SDK当前状态
   */
  private uSDKState sdkState = uSDKState.STATE_UNSTART;

  /**
   * 当前启用的功能
   */
  private volatile int features;

  /**
   * 启动时需要等待回调的服务数量
   */
  private static int serviceCount = 3;

  /**
   * 构造函数
   */
  private uSDKManager() {

    // Fills the shared ConnectionInfo once, when the singleton is first built, before any init or
    // start call.
    ConnectionInfo.getInstance().update(1, "Phone", "5.3.0", "20190228110225");

    // getFeatures reports this default until enableFeatures runs.
    features = SDK_FEATURE_DEFAULT;
  }

  /**
   * 获取单例Manager
   *
   * @return uSDKManager
   */
  public static uSDKManager getSingleInstance() {
    return InstanceHolder.instance;
  }

  /**
   * The JVM creates the instance once, when this holder class is first initialized by
   * getSingleInstance.
   */
  private static class InstanceHolder {
    private static uSDKManager instance = new uSDKManager();
  }

  /**
   * Loads the class by name, builds it with its no-arg constructor and calls start(Context) on it;
   * any of the caught reflection failures, such as the class being absent, returns false instead
   * of throwing, and init ignores the result.
   */
  private boolean startHotPatch(Context context) {
    try {
      Class<?> hotPatch = Class.forName("com.galdarix.uhome.usdk.hotpatch.HotPatch");
      Object object = hotPatch.newInstance();
      Method getInstanceMethod = hotPatch.getMethod("start",new Class[]{Context.class});
      getInstanceMethod.invoke(object,context);
      return true;
    } catch (ClassNotFoundException e) {
    } catch (IllegalAccessException e) {
    } catch (InstantiationException e) {
    } catch (NoSuchMethodException e) {
    } catch (InvocationTargetException e) {
    }
    return false;
  }

  /**
   * 初始化uSDK，Application级别调用
   *
   * @return uSDK错误信息
   */
  public uSDKErrorConst init(Context context) {
    // Rejects Activity or other non-Application contexts with ERR_USDK_INVALID_PARAM before any
    // shared state is touched.
    if (!(context instanceof Application)) {
      uSDKLogger.e("uSDK init error, the context is not application Context!");
      return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
    }

    startHotPatch(context);

    // The logger version is the same SdkManager device id that getuSDKVersion returns.
    uSDKLogger.VERSION = SdkManager.getInstance().getDeviceId();
    uSDKLogger.TAG_MODEL = ConnectionInfo.getInstance().getHost();

    // startInternal reads this stored context back; without it, startSDK ends with
    // ERR_USDK_NOT_CALL_INIT.
    ContextProvider.getInstance().setContext(context);
    ContextProvider.getInstance().setAppId(MetaDataUtil.getMetaDataString(context, "APP_ID"));
    ContextProvider.getInstance().setAppKey(MetaDataUtil.getMetaDataString(context, "APP_KEY"));
    uSDKLogger.d("sdk start init,version is %s", getuSDKVersion());

    // SdkManager gets the log level current at this moment, so a level set through initLog
    // beforehand is the one passed on.
    SdkManager.getInstance().init(uSDKLogger.LEVEL);

    // Leaves the search API stopped after init; startInternal starts it again with a callback.
    SearchApi.getInstance().stop();

    return uSDKErrorConst.RET_USDK_OK;
  }

  private FlagListener systemListener;

  /**
   * The listener is built once and reused, so unregisterSystemListener removes the very object
   * that was added.
   */
  private void registerSystemListener() {
    if (systemListener == null) {
      systemListener = new FlagListener() {
        @Override
        public void onIdle(final boolean enabled) {
          // The flag change is handled on a worker queue: disabled stops search service type 1 and
          // enabled starts it again.
          MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
              if (!enabled) {
                SearchService.getInstance().stopServiceType(1, null);
              } else {
                SearchService.getInstance().startServiceType(1, null);
              }
            }
          });

        }
      };
    }
    SdkManager.getInstance().addObserver(systemListener);

  }

  private void unregisterSystemListener() {
    // Reached on a start failure that happens before any STARTED state, when no listener was ever
    // built; it only logs.
    if (systemListener == null) {
      uSDKLogger.e("unRegisterSystemListener with a null SystemListener object");
      return;
    }
    SdkManager.getInstance().removeObserver(systemListener);

  }

  /**
   * Returns SdkManager's device id, the same value init writes into uSDKLogger.VERSION.
   */
  public String getuSDKVersion() {
    return SdkManager.getInstance().getDeviceId();
  }

  /**
   * Returns SdkManager's token, which onStarted also logs as the release date.
   */
  public String getuReleaseDate() {
    return SdkManager.getInstance().getToken();
  }

  /**
   * 开始sdk
   *
   * @return usdk错误
   */
  private synchronized uSDKErrorConst startInternal(Context context, int features) {

    // A stored context always wins; the argument is used only when nothing is stored, and startSDK
    // passes null, so init is required.
    Context appContext = ContextProvider.getInstance().getContext();

    if (appContext == null) {
      if (context != null) {
        ContextProvider.getInstance().setContext(context);
      } else {
        uSDKLogger.e("uSDK start error, not call init");
        return uSDKErrorConst.ERR_USDK_NOT_CALL_INIT;
      }
    } else {
      context = appContext;
    }
    // A second start returns OK at once without restarting services or changing the feature mask.
    if (getSDKState() == uSDKState.STATE_STARTED) {
      return uSDKErrorConst.RET_USDK_OK;
    }

    // STARTING causes no listener change, because onStateChanged only reacts to STARTED and
    // UNSTART.
    setState(uSDKState.STATE_STARTING);

    // Released again in stopInternal.
    NetworkUtil.acquireMulticastLock(context);

    ListenerHub.getInstance().addListener(new AsyncEventForwarder());

    // Each of the three callbacks below appends one result; whichever callback brings the size to
    // serviceCount wakes the waiting thread.
    final ArrayList<ErrorConst> errorConsts = new ArrayList<ErrorConst>();
    final Object lock = new Object();

    SearchManager.getInstance().start(new ErrorOnlyCallback() {

      @Override
      public void onError(ErrorConst errorConst) {
        uSDKLogger.d("start usdk startScannerService : " + errorConst);
        errorConsts.add(errorConst);
        if (errorConsts.size() == serviceCount) {
          synchronized (lock) {
            lock.notifyAll();
          }
        }
      }
    });

    SearchApi.getInstance().startWithCallback(new ErrorOnlyCallback() {

      @Override
      public void onError(ErrorConst errorConst) {
        uSDKLogger.d("start usdk startSearchService : " + errorConst);

        errorConsts.add(errorConst);
        if (errorConsts.size() == serviceCount) {
          synchronized (lock) {
            lock.notifyAll();
          }
        }
      }
    });

    ConfigManager.getInstance().startSoftApConfigService(new ErrorOnlyCallback() {
      @Override
      public void onError(ErrorConst errorConst) {
        uSDKLogger.d("start usdk startSoftApConfigService : " + errorConst);
        errorConsts.add(errorConst);
        if (errorConsts.size() == serviceCount) {
          synchronized (lock) {
            lock.notifyAll();
          }
        }
      }
    });

    //静态对象初始化
    uSDKDeviceManager.getSingleInstance();

    synchronized (lock) {
      try {
        // Returns when the third result calls notifyAll, or after 7000 ms at the latest.
        lock.wait(7000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    // Example: scanner and search reply but the SoftAP service has not replied after 7 s, so the
    // size is 2 and the start fails with ERR_USDK_TIMEOUT and the state returns to UNSTART.
    if (errorConsts.size() < serviceCount) {

      uSDKLogger.e("start usdk fail error ,errorConsts.size() =  " + errorConsts.size());
      uSDKErrorConst error = uSDKErrorConst.ERR_USDK_TIMEOUT;
      onStartFailed(error);
      return error;
    }

    // The first non-OK result in arrival order decides the returned error, mapped to the public
    // uSDKErrorConst.
    for (ErrorConst errorConst : errorConsts) {
      if (errorConst != ErrorConst.RET_USDK_OK) {

        uSDKLogger.e("start usdk fail error : " + errorConst.toString());
        uSDKErrorConst error = uSDKErrorConst.getErrorConst(errorConst);
        onStartFailed(error);
        return error;
      }
    }

    uSDKLogger.d("start usdk success");
    uSDKErrorConst error = uSDKErrorConst.RET_USDK_OK;

    // Features are applied only after all three services reported OK.
    enableFeatures(features);

    // Setting STARTED also registers the system idle listener through onStateChanged.
    onStarted();

    if (ConnectionInfo.getInstance().isEpp()) {
      uSDKDeviceManager.getSingleInstance().registerSmartDeviceListener();
    }

    return error;
  }

  /**
   * uSDK 是否启动
   *
   * @return 是否启动
   */
  public boolean isStarted() {
    return uSDKState.STATE_STARTED == getSDKState();
  }

  /**
   * 开始SDK服务
   */
  public void startSDK(final IuSDKCallback callback) {
    startSDK(SDK_FEATURE_DEFAULT, callback);
  }

  /**
   * 开始SDK服务
   *
   */
  public void startSDK(final int features, final IuSDKCallback listener) {

    // startInternal blocks for up to 7 s, so it runs in doInBackground; its result reaches the
    // listener in onPostExecute, and a null listener is only logged.
    new BackgroundTask<Void, Void, uSDKErrorConst>() {

      @Override
      protected uSDKErrorConst doInBackground(Void... voids) {

        return startInternal(null, features);
      }

      @Override
      protected void onPostExecute(uSDKErrorConst uSDKErrorConst) {
        if (listener != null) {
          listener.onCallback(uSDKErrorConst);
        } else {
          uSDKLogger.i("startSDK callback is null");
        }
      }

    }.execute();
  }

  private void onStarted() {
    setState(uSDKState.STATE_STARTED);
    uSDKLogger.d(String.format("uSDK start ok, version is %s, Release date is %s ClientId is %s"
        , getuSDKVersion(), SdkManager.getInstance().getToken(), ContextProvider.getInstance().getClientId()));
  }

  /**
   * UNSTART makes onStateChanged remove the system listener.
   */
  private void onStartFailed(uSDKErrorConst error) {
    setState(uSDKState.STATE_UNSTART);
    uSDKLogger.d("uSDK start failed, result is " + error);
  }

  /**
   * 停止uSDK
   *
   * @return uSDK错误信息
   */
  private synchronized uSDKErrorConst stopInternal() {

    uSDKLogger.d("stop sdk now!");

    // Anything other than STARTED counts as already stopped and returns OK.
    if (!uSDKManager.getSingleInstance().isStarted()) {
      uSDKLogger.e("sdk is not start so stopSDK OK!!");
      return uSDKErrorConst.RET_USDK_OK;
    }

    // Undoes the listener hub and multicast lock set up in startInternal.
    ListenerHub.getInstance().destroy();

    NetworkUtil.releaseMulticastLock();

    final ArrayList<ErrorConst> errorConsts = new ArrayList<ErrorConst>();
    final Object lock = new Object();
    // Unlike the start callbacks, this one never notifies; the polling thread below does the
    // waking.
    ErrorOnlyCallback callback = new ErrorOnlyCallback() {

      @Override
      public void onError(ErrorConst errorConst) {
        if (errorConst != ErrorConst.RET_USDK_OK) {
          uSDKLogger.e("stopService fail error : " + errorConst.toString());
        }
        errorConsts.add(errorConst);
      }
    };

    // Three results are expected, one each from stopWithCallback, stopSoftApConfigService and
    // stopNoPasswordConfig, which all share this callback.
    final int count = serviceCount;

    SearchApi.getInstance().stopWithCallback(callback);

    ConfigManager.getInstance().stopSoftApConfigService(callback);

    // stopDeviceConfig takes no callback, so it adds nothing to the count.
    ConfigManager.getInstance().stopDeviceConfig();
    ConfigManager.getInstance().stopNoPasswordConfig(callback);

    SearchApi.getInstance().removeCallback((ICallback) null);
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        // Polls every 200 ms until 3 results arrive or 25 rounds pass (25 × 200 = 5000 ms), then
        // wakes the waiting thread. The 7 s wait below is the upper limit.
        for (int i = 0; (errorConsts.size() < count) && (i * 200l < 5000); i++) {
          uSDKLogger.d("stop sdk while...");
          try {
            Thread.sleep(200);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        uSDKLogger.d("stop sdk notify...");
        synchronized (lock) {
          lock.notifyAll();
        }
      }
    };
    // A separate thread polls because the callback does not notify the lock itself.
    Thread t = new Thread(runnable);
    t.start();

    synchronized (lock) {
      try {
        uSDKLogger.d("stop sdk wait...");
        lock.wait(7000);
        uSDKLogger.d("stop sdk wait end");
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    uSDKDeviceManager.getSingleInstance().destroy();

    // Listeners, multicast lock and devices are gone, so the state is UNSTART even on a timeout or
    // an error, and a later start runs the whole sequence again.
    setState(uSDKState.STATE_UNSTART);

    // Example: only two of the three stop callbacks answered within the wait, so the size is 2 and
    // the result is ERR_USDK_TIMEOUT, although the state is already UNSTART.
    if (errorConsts.size() < count) {
      return uSDKErrorConst.ERR_USDK_TIMEOUT;
    }

    for (ErrorConst errorConst : errorConsts) {
      if (errorConst != ErrorConst.RET_USDK_OK) {
        return uSDKErrorConst.getErrorConst(errorConst);
      }
    }

    return uSDKErrorConst.RET_USDK_OK;
  }

  /**
   * 终止SDK服务
   *
   */
  public void stopSDK(final IuSDKCallback listener) {

    new BackgroundTask<Void, Void, uSDKErrorConst>() {

      @Override
      protected uSDKErrorConst doInBackground(Void... voids) {

        return stopInternal();
      }

      @Override
      protected void onPostExecute(uSDKErrorConst uSDKErrorConst) {
        if (listener != null) {
          listener.onCallback(uSDKErrorConst);
        } else {
          uSDKLogger.i("stopSDK callback is null");
        }
      }
    }.execute();
  }

  /**
   * 设置状态
   *
   */
  protected void setState(uSDKState state) {
    uSDKLogger.d("setState to :" + state.name());
    sdkState = state;
    onStateChanged(sdkState);
  }

  private void onStateChanged(uSDKState state) {
    if (state == uSDKState.STATE_STARTED) {
      registerSystemListener();
    } else if (state == uSDKState.STATE_UNSTART) {
      unregisterSystemListener();
    }
  }

  /**
   * 获取当前状态
   *
   * @return 状态
   */
  public uSDKState getSDKState() {
    return sdkState;
  }

  /**
   * 初始化uSDK的log功能
   *
   */
  public void initLog(final uSDKLogLevelConst level, boolean isCache, final IuSDKCallback listener) {

    //Log缓存的功能暂时不提供
    new BackgroundTask<Void, Void, uSDKErrorConst>() {

      @Override
      protected uSDKErrorConst doInBackground(Void... voids) {
        return setLogLevel(level);
      }

      @Override
      protected void onPostExecute(uSDKErrorConst uSDKErrorConst) {
        if (listener != null) {
          listener.onCallback(uSDKErrorConst);
        } else {
          uSDKLogger.w("initLog callback is null,so give up callback");
        }
      }
    }.execute();
  }

  private uSDKErrorConst setLogLevel(uSDKLogLevelConst level) {
    // Called on the main Looper, it fails with
    // ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      uSDKLogger.e("InitLog error, this thread is UI Thread!");
      return uSDKErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
    }

    if (level == null) {
      uSDKLogger.e("InitLog error,level must not be null");
      return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
    }
    // The logger level changes before LogManager is asked, so it stays changed even if applyLevel
    // then reports an error.
    uSDKLogger.LEVEL = level.getLevelId();

    // applyLevel returns an error id, which is mapped to ErrorConst and then to uSDKErrorConst.
    return uSDKErrorConst.getErrorConst(ErrorConst.getErrorConstById(LogManager.getInstance().applyLevel(uSDKLogger.LEVEL)));

  }

  /**
   * 设置clientid
   *
   */
  @Exposed
  public void setClientId(String id) {
    // Stored in ContextProvider; onStarted logs it in the start message.
    ContextProvider.getInstance().setClientId(id);
  }

  /**
   * 获取用于APP层接入的clientID
   *
   */
  public String getClientId(Context context) {
    // The context argument is not used; the id comes from ContextProvider.
    return ContextProvider.getInstance().getClientId();
  }

  public void setManagerListener(IuSDKManagerListener listener) {
    uSDKLogger.d("setManagerListener <%s>", listener);
    this.managerListener = listener;
  }

  public IuSDKManagerListener getManagerListener() {
    return managerListener;
  }

  /**
   * SDK设备检查服务设置
   *
   */
  public uSDKErrorConst setProfileServiceUrl(String url) {
    // Passes the URL to UsdkApi.checkDevice and maps its ErrorConst result to uSDKErrorConst.
    return uSDKErrorConst.getErrorConst(UsdkApi.getInstance().checkDevice(url));
  }

  private boolean isFeatureEnabled(int features, uSDKFeature feature) {
    // Example: a mask holding only the TRACE and SAFE_DNS bits gives true for those two and false
    // for TRACE_DNS and TRACE_NET_SITUATION.
    return ((features & feature.mask) != 0);
  }

  /**
   * Each module is set on or off from its bit, so a bit that is absent switches the module off
   * rather than leaving it as it was.
   */
  public void enableFeatures(int features) {

    uSDKLogger.i("features set to " + features);

    // The TRACE bit drives both the trace switch and the di switch of TraceManager.
    TraceManager.getInstance().setEnabled(isFeatureEnabled(features, uSDKFeature.TRACE));
    TraceManager.getInstance().setDiEnabled(isFeatureEnabled(features, uSDKFeature.TRACE));

    DnsTraceConfig.getInstance().setEnabled(isFeatureEnabled(features, uSDKFeature.TRACE_DNS));

    com.galdarix.library.okhttp.dns.HttpDnsManager.getInstance().setEnabled(isFeatureEnabled(features, uSDKFeature.SAFE_DNS));

    NetSituationReporter.getInstance().setEnabled(isFeatureEnabled(features, uSDKFeature.TRACE_NET_SITUATION));

    this.features = features;

  }

  public int getFeatures() {
    return features;
  }
}
