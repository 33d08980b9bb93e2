package com.zy.mcc;

import android.content.Context;
import android.os.Looper;

import com.facebook.soloader.SoLoader;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Robolectric's application for tests (it picks "Test" + the manifest's application class):
 * ARouter finds its generated route classes by scanning dex files, which the JVM lacks, so the
 * route map ARouter keeps in its own cache is seeded with the classes arouter-compiler wrote.
 * SoLoader (under Fresco) is put in its test mode, as the JVM has no native libraries to load.
 */
public class TestApp extends App {

    /** The main-thread scheduler of the running test. */
    private static MainThread mainThread;

    @Override
    public void onCreate() {
        // The route cache has to be written before super.onCreate, which starts ARouter.
        seedRoutes(this);
        // Answers to requests a previous test left in flight would reach the main looper, which the
        // tests of a sandbox share, during the next test: each test gets its own main-thread
        // scheduler, and the one before delivers nothing more.
        if (mainThread != null) {
            // This one flag stops every worker of the old scheduler, including actions already
            // queued.
            mainThread.alive = false;
        }
        mainThread = new MainThread();
        // RxAndroidPlugins takes a schedulers hook only once, so the previous test's hook is
        // cleared first.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                // The hook reads the static field on each call, so it always returns the current
                // test's scheduler.
                return mainThread;
            }
        });
        // AndroidSchedulers keeps the main-thread scheduler it first got. Resetting it makes the
        // next lookup go through the new hook.
        AndroidSchedulers.reset();
        // Fresco, which the device-adding screens start, loads no native library on the JVM
        SoLoader.setInTestMode();
        super.onCreate();
        // ARouter starts once per class loader and keeps the first Application it was given, and so
        // does the preferences helper: later tests of the same sandbox hand them theirs.
        // ButterKnife's click debounce re-arms through a main-looper post that a test may end before:
        // each test starts armed.
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredField("mContext");
            context.setAccessible(true);
            // The static field is set with a null target, replacing the Application kept from an
            // earlier test.
            context.set(null, this);
            java.lang.reflect.Field preferences = com.seltavex.iot.common.tools.SharedPreferencesUtils.class
                    .getDeclaredField("instance");
            preferences.setAccessible(true);
            // With the instance cleared, the next getInstance builds the helper on this
            // Application.
            preferences.set(null, null);
            java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            armed.setAccessible(true);
            armed.set(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field stops the test run here instead of leaving stale state.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The route cache uses ARouter's own preference keys. commit writes synchronously, so the
     * cache is in place before ARouter reads it.
     */
    public static void seedRoutes(Context context) {
        context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                .putString("LAST_VERSION_NAME", "1.0")
                .putInt("LAST_VERSION_CODE", 1)
                .commit();
    }

    /**
     * Wraps the main-looper scheduler and drops all work once a later test has replaced it.
     */
    private static class MainThread extends Scheduler {
        private final Scheduler looper = AndroidSchedulers.from(Looper.getMainLooper());
        /**
         * The flag is written in onCreate but read when work is scheduled and when it runs, so it
         * is volatile to make the write visible across threads.
         */
        private volatile boolean alive = true;

        @Override
        public Worker createWorker() {
            final Worker worker = looper.createWorker();
            return new Worker() {
                @Override
                public Subscription schedule(Action0 action) {
                    // Immediate scheduling goes through the delayed path so both paths check
                    // alive.
                    return schedule(action, 0, TimeUnit.MILLISECONDS);
                }

                @Override
                public Subscription schedule(final Action0 action, long delay, TimeUnit unit) {
                    // an answer already queued when the test ended is dropped when the next test idles
                    return alive ? worker.schedule(new Action0() {
                        @Override
                        public void call() {
                            if (alive) {
                                action.call();
                            }
                        }
                    }, delay, unit) : Subscriptions.unsubscribed();
                }

                @Override
                public void unsubscribe() {
                    // Unsubscribing the wrapper cancels whatever the wrapped looper worker still
                    // holds.
                    worker.unsubscribe();
                }

                @Override
                public boolean isUnsubscribed() {
                    return worker.isUnsubscribed();
                }
            };
        }
    }
}
