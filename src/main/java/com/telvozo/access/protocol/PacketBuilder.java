/*
 * Assembles a frame in three parts. The fixed-size header holds magic bytes, the version,
 * deviceId, a global sequence number, two flags, a little-endian length and the source and target
 * ids; then come the payload, the footer and a one-byte checksum. buildFrame resets the payload,
 * builds the header and chooses the checksum so that all frame bytes sum to zero modulo 256.
 * deviceId must be set before building, or putting it throws.
 */
package com.telvozo.access.protocol;

import com.telvozo.access.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 包生成器
 *
 */
public class PacketBuilder {

	public static final byte[] HEADER = {(byte) 0xd1, (byte) 0xd2, (byte) 0xd5};
	public byte[] headerBytes;
	public byte[] protocolVersion = {(byte) 2, (byte) 3};        //默认通信协议版本
	public byte[] deviceId;
	public byte flag1 = (byte) 0;                             //第一个字节的标志
	public byte flag2 = (byte) 0;                             //第二个字节的标志
	public int length;                        //从头至尾校验和的字节长度
	public byte[] sourceId;
	public byte[] targetId;
	public byte[] payload;//数据内容
	public byte[] footer = {(byte) 0xff, (byte) 0xff};                //包尾

	public byte checksum;
	public byte[] tail;

	protected int headerLength = 33;
	protected int tailLength = 3;
	/**
	 * 33 + 3 + 1 = 37.
	 */
	protected int totalLength = headerLength + tailLength + 1;  //整个数据包的总长度


    /**
     * Shared by all instances; the synchronized nextSequence hands out 1, 2, 3, and so on,
     * wrapping to negative on int overflow.
     */
    private static int sequence = 1;

    private static synchronized int nextSequence() {
        return sequence++;
    }
	
	public PacketBuilder() {}

	public final byte[] buildFrame(byte[] srcAddr,
							 byte[] destAddr) {
		if (!resetPayload()) {
			return null;
		}

		buildHeader(srcAddr, destAddr);

		ByteBuffer backBuffer = ByteBuffer.allocate(tailLength);

		byte[][] all = new byte[3][];
		all[0] = headerBytes;
		all[1] = payload;
		all[2] = footer;
		byte sum = 0;
		for (byte[] ba : all) {
			for (byte b : ba) {
				sum += b;
			}
		}
		// Two's-complement negation: if the bytes sum to 0x37, the checksum is 0xC9, and 0x37 +
		// 0xC9 wraps to 0.
		checksum = (byte) (0 - sum);
		backBuffer.put(footer);
		backBuffer.put(checksum);
		tail = backBuffer.array();

		// tail already holds the footer and the checksum, 3 bytes in all.
		ByteBuffer wholeBuffer = ByteBuffer.allocate(headerBytes.length + payload.length + tail.length);
		wholeBuffer.put(headerBytes);
		wholeBuffer.put(payload);
		wholeBuffer.put(tail);

		return wholeBuffer.array();
	}


	private synchronized boolean buildHeader(byte[] srcAddr,
											   byte[] destAddr) {
		// The header is always 33 bytes: fields that overflow it throw BufferOverflowException,
		// and unused trailing bytes stay zero in array().
		ByteBuffer headerBuffer = ByteBuffer.allocate(headerLength);

		sourceId = srcAddr;
		targetId = destAddr;

		// Equals the full frame size: 33 + 3 + 0 = 36 for the empty payload.
		length = headerLength + tailLength + payload.length;

		headerBuffer.put(HEADER);
		headerBuffer.put(protocolVersion);
		headerBuffer.put(deviceId);
		headerBuffer.put(ByteUtils.intToBytes(nextSequence()));
		headerBuffer.put(flag1);
		headerBuffer.put(flag2);
		headerBuffer.put(ByteUtils.intToOrderedBytes(length, ByteOrder.LITTLE_ENDIAN));
		headerBuffer.put(sourceId);
		headerBuffer.put(targetId);

		headerBytes = headerBuffer.array();
		return true;
	}

	/**
	 * This version empties the payload and always returns true; buildFrame returns null whenever
	 * this returns false.
	 */
	protected synchronized boolean resetPayload() {
		payload = new byte[0];
		return true;
	}
}
