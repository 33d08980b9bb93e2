/*
 * Runs the system ping command against each configured host on a background task and reports the
 * parsed results to a listener on the main thread. The stored listener doubles as the running
 * flag: isRunning checks it, stop and the final callback take it out, and the read loop quits once
 * it is gone. collectResults starts one process per host and reads their output a line at a time
 * in turn. It parses each line into that host's PingResult and updates the shared lossRate, which
 * a timer posts every second while continuous mode is on. Instances are made only through
 * PingerBuilder.
 */
package com.galdarix.library.common.ping;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.util.CollectionUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Ping某个Host
 */
public class Pinger {

    /**
     * An empty or null list makes the run fail at once with "ping fail".
     */
    private List<String> hosts;
    private int count; //ping的次数
    private int packetSize;//每个包的大小
    private long interval;//包最小间隔时间
    private long timeout;//单个包的等待上限时间
    /**
     * Worst loss rate across hosts from the latest pass of the read loop; the background task
     * writes it and the main-thread callback of the timer reads it.
     */
    private double lossRate = 0.0;

    private static long timerPeriod = 1000; //通知丢包率的间隔
    private static int DEFAULT_COUNT = 100;
    private static int DEFAULT_SIZE = 64;


    private PingListener listener;
    private boolean continuous;

    private BackgroundTask pingTask;
    private Timer timer;

    /**
     * Replaces any earlier timer; does nothing when continuous mode is off, so no onLossRate calls
     * happen then.
     */
    private void startTimer(TimerTask timerTask) {
        if (!continuous) {
            return;
        }
        cancelTimer();
        timer = new Timer();
        timer.schedule(timerTask, 0, timerPeriod);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * If a run is in progress, the new listener only gets "in ping" and the current run keeps its
     * own listener.
     */
    public void ping(final PingListener listener) {
        if (isRunning()) {
            notifyMessage(listener, "in ping");
            return;
        }

        // Set before the task starts so isRunning is true for the read loop; a null listener
        // leaves isRunning false and the loop stops after its first pass.
        setListener(listener);

        pingTask = new BackgroundTask<Void, Void, Result<List<PingResult>>>() {

            @Override
            protected Result<List<PingResult>> doInBackground(Void... voids) {
                setLossRate(0.0);

                startTimer(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isRunning()) {
                            cancelTimer();
                        }

                        // Once the run ends or is stopped the listener is gone, so the timer
                        // cancels itself here instead of posting.
                        PingListener listener = takeListener(false);
                        if (listener == null) {
                            cancelTimer();
                            return;
                        }

                        notifyLossRate(listener);
                    }
                });
                return collectResults();
            }

            @Override
            protected void onPostExecute(Result<List<PingResult>> result) {
                // Releasing the listener marks the run as finished; if stop already released it
                // this returns null and nothing more is posted.
                PingListener listener = takeListener(true);
                if (listener == null) {
                    return;
                }

                if (result == null) {
                    return;
                }

                // Code 0 is set only when every process reached end of output; an empty host list,
                // a failed start or a stopped run all report "ping fail".
                if (result.getCode() == 0) {
                    notifyResults(listener, result.getData());

                } else {
                    notifyMessage(listener, "ping fail");
                }
            }
        }.execute();
    }

    /**
     * Releasing the listener makes the read loop throw on its next pass and destroy the processes.
     * If no run is active the listener is null and nothing is posted.
     */
    public void stop(String msg) {
        if (pingTask != null) {
            pingTask.cancel(true);
        }
        notifyMessage(takeListener(true), msg == null ? "ping stop" : msg);
    }

    public boolean isRunning() {
        return takeListener(false) != null;
    }

    /**
     * Reads and optionally clears the listener under the instance lock, so stop and onPostExecute
     * cannot both obtain it.
     */
    private synchronized PingListener takeListener(boolean release) {
        PingListener result = listener;
        if (release) {
            setListener(null);
        }
        return result;
    }

    private synchronized void setListener(PingListener listener) {
        this.listener = listener;
    }

    /**
     * Defaults: 100 pings of 64 bytes, at least 500 ms apart, 1000 ms wait per reply, continuous
     * loss-rate reporting on, and no hosts.
     */
    public static class PingerBuilder {
        private List<String> hosts = null;
        private int count = DEFAULT_COUNT; //ping的次数
        private int size = DEFAULT_SIZE;//每个包的大小
        private long interval = 500;//包最小间隔时间
        private long timeout = 1000;//单个包的等待时间上限
        private boolean continuous = true;

        public PingerBuilder setHosts(List<String> hosts) {
            this.hosts = hosts;
            return this;
        }

        public PingerBuilder setCountAndSize(int count, int size) {
            this.count = count;
            this.size = size;
            return this;
        }

        public PingerBuilder setContinuous(boolean yes) {
            this.continuous = yes;
            return this;
        }

        public PingerBuilder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public PingerBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Pinger build() {
            Pinger pinger = new Pinger();
            pinger.count = this.count;
            pinger.packetSize = this.size;
            pinger.interval = this.interval;
            pinger.timeout = this.timeout;
            pinger.hosts = this.hosts;
            pinger.continuous = this.continuous;

            return pinger;
        }
    }

    private Pinger() {
    }


    private void setLossRate(double value) {
        lossRate = value;
    }

    /**
     * Returns null if exec throws, which collectResults turns into a failed run.
     */
    private PingProcess startProcess(String ipAddress) {
        PingProcess process = new PingProcess();
        try {
            //-i数值表示两个包之间的间隔
            // -s 数值表示发送的每个包的数据长度
            // -c 数值表示发送包的数量	-W 数值表示单个包的等待上限（秒）
            String command = String.format(Locale.ENGLISH, "ping -c %d -s %d -i %.1f -W %d %s",
                    count, packetSize - 8,
                    interval / 1000.0,
                    timeout / 1000,ipAddress);
            // With the builder defaults the command is "ping -c 100 -s 56 -i 0.5 -W 1 host": 64
            // minus the 8-byte ICMP header, 500 ms as seconds, and timeout divided by 1000 in
            // integer arithmetic, so 1500 ms also gives 1.
            uSDKLogger.d(command);
            process.process = Runtime.getRuntime().exec(command);
            process.input = process.process.getInputStream();
            process.reader = new BufferedReader(new InputStreamReader(process.input));
            process.output = new StringBuffer();
            return process;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns code 0 with one PingResult per host in host order when all processes finish;
     * otherwise code -1, with null data for an empty host list or the results gathered so far.
     */
    private Result<List<PingResult>> collectResults() {
        Result<List<PingResult>> result = new Result<>();
        result.setCode(-1); // error
        if (CollectionUtil.isListEmpty(hosts)) {
            result.setData(null);
            result.setCode(-1);
            return result;
        }

        List<PingProcess> processes = new ArrayList<>();

        try {
            //开始ping
            for (String ipAddress : hosts) {
                PingResult pingResult = new PingResult();
                pingResult.setUrl(ipAddress);
                pingResult.setPacketLength(packetSize);
                // If a later host fails to start, the processes already started are still closed
                // and destroyed in the finally block.
                PingProcess process = startProcess(ipAddress);
                if (process == null) {
                    throw new PingException();
                } else {
                    processes.add(process);
                }
                process.result = pingResult;
            }

            double lastRate = 0.0;
            // readLine blocks, so a host that is slow to print holds back the others; a process at
            // end of output keeps returning null and counts as complete on every later pass.
            while (true) {
                double lossRate = 0.0;
                int completeCount = 0;
                //依次读取每个进程的一行输出
                for (PingProcess process : processes) {
                    String output = process.reader.readLine();
                    if (output != null) {
                        process.output.append(output + "\n");
                        parseLine(output, process.result);
                    } else {
                        completeCount++;
                    }
                    // Share of the count not yet answered by a reply; the maximum across hosts is kept.
                    double localLossRate = 1.0 - (double) process.result.getSequenceNumber2Result().size() / (double) count;
                    lossRate = lossRate < localLossRate?localLossRate:lossRate;
                }

                //判断是否取消
                if(!isRunning()){
                    // Reached after stop has released the listener; the finally block then
                    // destroys every process.
                    throw new PingException();
                }

                //判断丢包率大
                if(lastRate > this.lossRate){
                    throw new PingException();
                }
                setLossRate(lossRate);

                // The run succeeds only in a pass where every process reports end of output.
                if(completeCount == processes.size()){
                    result.setCode(0);
                    break;
                }

                lastRate = lossRate;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (PingException e) {
            e.printStackTrace();
        } finally {
            // Runs on success, stop and failure alike, so no ping process is left running after
            // collectResults returns.
            for (PingProcess process : processes) {
                try {
                    if (process.reader != null) process.reader.close();
                    if (process.input != null) process.input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (process.process != null) process.process.destroy();
            }
        }

        List<PingResult> results = new ArrayList<>();
        for (PingProcess process : processes) {
            results.add(process.result);
            uSDKLogger.d("ping result:" + process.output);
        }
        result.setData(results);
        return result;
    }

    /**
     * Worked examples: "icmp_seq=3 ttl=64 time=1.2 ms" adds map entry 3 with timeUse 1.2; "100
     * packets transmitted, 98 received, 2% packet loss" sets counts 100 and 98 and rate 0.02; "rtt
     * min/avg/max/mdev = 1.0/2.0/3.0/0.5 ms" sets fastest 1.0, average 2.0, slowest 3.0.
     */
    private void parseLine(String message, PingResult localResult){
        if (TextUtils.isEmpty(message)) {
            return;
        }

        try {
            if (message.indexOf("icmp_seq") >= 0) { // 统计每次接收到的包
                SinglePingResult singlePingResult = new SinglePingResult();
                singlePingResult.setReceiveTime(System.currentTimeMillis());
                singlePingResult.setTimeUse(Double.valueOf(extractBetween("time=", " ms", message)));
                localResult.getSequenceNumber2Result().put(Integer.valueOf(extractBetween("icmp_seq=", " ttl", message)), singlePingResult);
            } else if (message.indexOf("received") >= 0) { // 统计结果
                message.substring(0, message.indexOf(" packets transmitted"));
                localResult.setSendCount(Integer.valueOf(message.substring(0, message.indexOf(" packets transmitted"))));
                localResult.setReceiveCount(Integer.valueOf(extractBetween("transmitted, ", " received", message)));
                localResult.setPacketLossRate(Double.valueOf(extractBetween("received, ", "% packet loss", message)) / 100.0);
            } else if (message.indexOf("rtt min/avg/max") >= 0) { // 计算耗时
                String timeStr = extractBetween("min/avg/max/mdev = ", " ms", message);
                String[] times = timeStr.split("/");
                localResult.setFastestTimeCost(Double.valueOf(times[0]));
                localResult.setAverageTimeCost(Double.valueOf(times[1]));
                localResult.setSlowestTimeCost(Double.valueOf(times[2]));
            }
        } catch (Exception e) {
            uSDKLogger.e("parsePingResult fail !!! srcStr = " + message);
            e.printStackTrace();
        }
    }

    /**
     * Uses the first occurrence of each marker and returns an empty string when src is empty or
     * either marker is missing. An end marker found before the start makes substring throw, which
     * parseLine catches.
     */
    private String extractBetween(String start, String end, String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        if (src.indexOf(start) >= 0 && src.indexOf(end) >= 0) {
            return src.substring(src.indexOf(start) + start.length(), src.indexOf(end));
        }
        return "";
    }

    private void notifyLossRate(PingListener listener) {
        if (listener == null) {
            return;
        }

        // lossRate is read when the post runs on the main thread, so the value sent can be newer
        // than at the tick.
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                // Reads the current listener rather than the passed one, so a post that runs after
                // the run is released sends nothing.
                PingListener listener = Pinger.this.listener;
                if(listener!=null) {
                    listener.onLossRate(lossRate);
                }
            }
        });
    }

    private void notifyResults(PingListener listener, List<PingResult> result) {
        if (listener == null) {
            return;
        }

        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                listener.onResults(result);
            }
        });
    }

    private void notifyMessage(PingListener listener, String msg) {
        if (listener == null) {
            return;
        }

        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                listener.onMessage(msg);
            }
        });
    }

    public interface PingListener {
        void onResults(List<PingResult> results);

        void onMessage(String error);

        void onLossRate(double lossRate);
    }

    public class Result<RESULT> {
        private RESULT data;
        private int code;

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public RESULT getData() {
            return data;
        }

        public void setData(RESULT result) {
            this.data = result;
        }
    }

    private class PingException extends Exception {
    }

    /**
     * Per-host state owned by collectResults: the process, its stream and reader, all output lines
     * kept for the log, and the PingResult being filled.
     */
    private class PingProcess {
        Process process;
        InputStream input;
        BufferedReader reader;
        StringBuffer output;
        PingResult result;
    }
}
