/*
 * Broadcasts the strategy's data buffer over UDP in repeated rounds on a worker thread until the
 * strategy's running or sending flag goes false. It opens a broadcast socket and stores it with
 * the target address on the shared strategy, where sendPacket uses them. Each round resets the
 * timeout and counter, sends a preamble when not legacy, then the data values with group markers,
 * then sleeps for sendInterval. However the loop ends, the socket is closed and sending is
 * cleared.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.linksdk.tools.ALog;

import java.net.DatagramSocket;
import java.net.InetAddress;

class BroadcastSendTask implements Runnable{

    final BroadcastConfigStrategy configStrategy;

    BroadcastSendTask(BroadcastConfigStrategy configStrategy) {
        this.configStrategy = configStrategy;
    }

    @Override
    public void run() {
        ALog.d("AWSS-AlinkBroadcastConfigStrategy", "send!");
        try {
            // The target host can be overridden through the awss.broadcast.host system property;
            // the default is the limited broadcast address.
            configStrategy.broadcastAddress = InetAddress.getByName(System.getProperty("awss.broadcast.host", "255.255.255.255"));
            configStrategy.socket = new DatagramSocket();
            configStrategy.socket.setBroadcast(true);
            configStrategy.socket.setReuseAddress(true);

            while (configStrategy.running && configStrategy.sending) {
                configStrategy.timeout = 50 * 1000;
                //重置计数器
                configStrategy.count = 0;

                if (!configStrategy.legacy) {
                    configStrategy.sendPacket(0x4E0);
                    configStrategy.sendPacket(0x4E0);
                    configStrategy.sendPacket(0x4E0);
                    configStrategy.sendPacket(0x4E0);
                    configStrategy.sendPacket(0x4E0);
                    configStrategy.sendPacket(0x4E0);
                }

                //开始传输数据
                int length = configStrategy.data[0];
                if (configStrategy.legacy) {
                    length -= 2;
                }
                int crcIndex = 0;

                // crcMod cycles through 2..9 and offsets each byte by crcMod*0x80, so i=0 sends
                // 0x100 plus the byte, i=7 sends 0x480 plus the byte, and i=8 starts again at
                // 0x100.
                int crcMod = 2;
                for (int i = 0; i < length; i++) {
                    int packet = (crcMod * 0x80) + (configStrategy.data[i] & 0xFF);
                    configStrategy.sendPacket(packet);

                    // 每发送8个数据报文后，发送序号为crcIndex的分组报文
                    if (i % 8 == 7) {
                        crcIndex++;
                        packet = crcIndex + 0x3E0;
                        if (!configStrategy.legacy) {
                            configStrategy.sendPacket(packet);
                            configStrategy.sendPacket(packet);
                        }
                        // This only leaves the inner loop; the check after it then leaves the
                        // outer loop too.
                        if (!configStrategy.running) {
                            break;
                        }
                    }
                    crcMod++;
                    if (crcMod == 10) {
                        crcMod = 2;
                    }
                }
                if (!configStrategy.running) {
                    break;
                }
                // An interrupt during this sleep throws, and the catch below ends the task.
                Thread.sleep(configStrategy.sendInterval);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on both normal exit and exception, so the socket is released and sending is cleared
        // in every case.
        if (configStrategy.socket != null && !configStrategy.socket.isClosed()) {
            configStrategy.socket.close();
        }
        configStrategy.sending = false;

    }
}
