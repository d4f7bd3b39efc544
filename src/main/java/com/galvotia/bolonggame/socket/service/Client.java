/*
 * Keeps one TCP connection to ServerConfig.serverIp on port 7273 and reconnects it when it drops.
 * open() starts a Conn thread that connects and then starts a Send thread, which drains
 * requestQueen into the socket, and a Rec thread, which splits the input into messages and passes
 * each to the listener and to in-package broadcasts. The threads share state, the streams and the
 * queue, and close() tears all of them down and sets STATE_CLOSE. A thread that fails asks
 * closedOnPurpose() whether the failure was a deliberate close before it calls open or reconnect,
 * and the "status" preference tracks the login stage across these calls.
 */
package com.galvotia.bolonggame.socket.service;

import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.socket.util.NetworkUtil;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.ServerConfig;
import com.galvotia.bolonggame.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

public class Client {

	/**
	 * Heartbeat interval in milliseconds (3000), also used as the pause open(true) takes before
	 * connecting.
	 */
	private static final long HEART_BEAT_RATE = 1000 * 3; 	// 心跳时间长
	/**
	 * The state codes are compared with == and never combined, so each one is used as a plain
	 * state, not as a bit mask.
	 */
	private final int STATE_OPEN = 0x01; 					// 打开
	private final int STATE_CLOSE = 0x02; 					// 关闭
	private final int STATE_CONNECT_START = 0x04; 			// 开始连接
	private final int STATE_CONNECT_SUCCESS = 0x08; 		// 连接成功
	private final int STATE_CONNECT_FAILED = 0x10; 			// 连接失败
	private final int STATE_CONNECT_WAIT = 0x20; 			// 连接等待
	private final int STATE_STREAM_OPEN = 0x40; 			// 打开流异常
	/**
	 * socket, context and respListener are static, so each new Client replaces the context and
	 * listener that every instance sees.
	 */
	public static Socket socket = null;
	int state = STATE_CONNECT_START;

	/**
	 * Time of the last write, set by Send and read by the heartbeat thread to decide when a
	 * heartbeat is due.
	 */
	Long lastTime;

	static Context context;
	static ISocketResponse respListener;
	OutputStream outStream = null;
	InputStream inStream = null;

	private Thread conn = null;
	Thread send = null;
	Thread rec = null;
	Thread heart = null;
	protected Selector selector = null;

	/**
	 * Outgoing packets, filled by send() and drained in FIFO order by the Send thread.
	 */
	LinkedBlockingQueue<Packet> requestQueen = new LinkedBlockingQueue<Packet>();
	/**
	 * Monitor that the Send thread waits on while the queue is empty and that send() notifies
	 * after each add.
	 */
	final Object lock = new Object();

	private final String TAG = "Client";



	public Client(Context context, ISocketResponse listener) {
		this.context = context;
		this.respListener = listener;
	}



	/**
	 *  更改监听接口
	 */
	public void changeListener(ISocketResponse listener){
		this.respListener = listener;
	}

	

	/**
	 * 连接服务器
	 */
	private class Conn implements Runnable {
		public void run() {
			try {
				// Each pass makes a fresh Socket, and every outcome below except the wait branch
				// returns, so a run normally makes one connect attempt.
				while (state != STATE_CLOSE) {
					try {
						state = STATE_CONNECT_START;
						socket = new Socket();
						// Blocks up to 60 s for the connect, and any failure goes to the catch
						// below.
						socket.connect(new InetSocketAddress(ServerConfig.serverIp, 7273), 60 * 1000);
						LogUtil.log("socketID:"+socket);
						socket.setTcpNoDelay(true);
						socket.setSoLinger(true, 10);
						socket.setSendBufferSize(1024 * 10);
						socket.setReceiveBufferSize(1024 * 10);
						socket.setKeepAlive(true);
						if (socket != null) {
							state = STATE_CONNECT_SUCCESS;
						}
					} catch (Exception e) {
						LogUtil.log("连接异常: " + e);
						state = STATE_CONNECT_FAILED;
						// A failed connect calls open(true) on this thread, which waits 3 s and
						// starts a new Conn thread if the status preference allows it.
						if (!closedOnPurpose()) {
							open(true);
						}
						return;
					}
					if (state == STATE_CONNECT_SUCCESS) {
						LogUtil.log("连接state == STATE_CONNECT_SUCCESS");
						try {
							inStream = socket.getInputStream();
							outStream = socket.getOutputStream();
						} catch (IOException e) {
							LogUtil.log("连接异常: " + e);
							state = STATE_STREAM_OPEN;
							open(true);
							return;
						}
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Send and Rec read the shared state and streams, so they start only after
						// state is STATE_CONNECT_SUCCESS and both streams are set.
						send = new Thread(new Send());
						rec = new Thread(new Rec());
						send.start();
						rec.start();
						// Status "1" marks the link as up. open() proceeds only from "0", and
						// close() turns "1" or "3" back into "0".
						PrefUtils.put(context, "status", "1");
						// The single-argument callback is told "2" once both worker threads are
						// running.
						respListener.onSocketResponse("2");
						return;
					} else {
						state = STATE_CONNECT_WAIT;
						LogUtil.log("连接异常！");
						if (!NetworkUtil.isNetworkAvailable(context)) {
							LogUtil.log("连接异常！");
							open(true);
							return;
						}
						try {
							Thread.sleep(60 * 1000);
						} catch (InterruptedException e) {
							LogUtil.log("连接异常: " + e);
							if (!closedOnPurpose()) {
								open(true);
							}
							return;
						}
					}
				}
			} catch (Exception e) {
				LogUtil.log("conn" + e);
				if (!closedOnPurpose()) {
					open(true);
				}
			}
		}
	}

	/**
	 * True in a connecting, sending or receiving thread that close() has stopped on purpose: that
	 * is not a failure, and the thread does not reconnect.
	 */
	private synchronized boolean closedOnPurpose() {
		Thread current = Thread.currentThread();
		// close() nulls conn, send and rec, so the thread that was running no longer matches any
		// of them and this returns true; while a thread is still registered it returns false.
		// Because the method is synchronized, the check waits for any open() or close() in
		// progress.
		return current != conn && current != send && current != rec;
	}

	/** Closes the connection and opens it again a second later. */
	private void reconnect() {
		// Example: close() returns, this waits 1 s, then open(true) sleeps another 3 s, so a
		// dropped link is retried after about 4 s.
		close();
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		open(true);
	}

	/**
	 * 发送消息
	 */
	private class Send implements Runnable {
		public void run() {
			try {
				// Loops only while connected; close() changes state and interrupts this thread,
				// which ends it.
				while (state == STATE_CONNECT_SUCCESS) {
					if (outStream != null) {
						// 发送队列中的全部数据, 队列空后等待唤醒
						while (true) {
							Packet packet = requestQueen.poll();
							if (packet != null) {
								outStream.write(packet.getPacket());
								LogUtil.log("Send Data:"+packet.getPacket().toString());
								outStream.flush();
								lastTime = System.currentTimeMillis();
							} else {
								break;
							}
						}
					} else {
						return;
					}
					// isEmpty is checked under the same lock that send() takes to notify. A packet
					// added after the drain either leaves the queue non-empty here, or its
					// notifyAll waits until this thread is inside wait(), so no wakeup is lost.
					synchronized (lock) {
						if (requestQueen.isEmpty()) {
							lock.wait();
						}
					}
				}
			} catch (Exception e) {
				LogUtil.log("发送失败" + e);
				// An interrupt from close() also lands here, and closedOnPurpose() keeps that case
				// from reconnecting.
				if (!closedOnPurpose()) {
					reconnect();
				}
			}
		};
	}
	
	private class Rec implements Runnable {

		/**
		 * Serves as the 8-byte header buffer and is then replaced by a body buffer of the
		 * announced length.
		 */
		byte[] b = new byte[8];
		int msgId = 0;
		public void run() {
			try {
				if (state != STATE_CLOSE) {
					if (state == STATE_CONNECT_SUCCESS && inStream != null) {
						// 先读8字节头(消息ID和长度), 再按长度读消息体
						int index = 0;
						int length = 8;
						int size = 0;
						// size is 0 while the header is read and 1 while the body is read; index
						// is the fill position in b and length the bytes still missing. A 100-byte
						// body that arrives as 60 and then 40 bytes completes on the second read.
						while (true) {
							// A count of -1 (end of stream) or 0 breaks the loop.
							int count = inStream.read(b, index, length);
							if (count > 0) {
								if (length - count == 0 && respListener != null) {
									if (size == 1){
										// Each complete body goes to the listener first, decoded
										// from a String built with the platform default charset.
										LogUtil.log("MsgId: " + msgId + ", Rec Data: " + new String(b));
										//接受信息
										respListener.onSocketResponse(msgId, StringUtils.decode(new String(b)));
										// Each of these message IDs is rebroadcast under its own
										// action, limited to this app's package by setPackage,
										// with the decoded body as the "data" extra.
										if (msgId == 20013){
											//小屋消息
											Intent intent = new Intent("com.android.huba.room.text");
											intent.setPackage(context.getPackageName());
											intent.putExtra("data",StringUtils.decode(new String(b)));
											context.sendBroadcast(intent);

										}if (msgId == 20016 ){
											// 聊天世界消息
											Intent intent = new Intent("com.android.huba.world.text");
											intent.setPackage(context.getPackageName());
											intent.putExtra("data",StringUtils.decode(new String(b)));
											context.sendBroadcast(intent);
										}
										if (msgId == 20023){
											//QQ推送消息
											Intent intent = new Intent("com.android.huba.msg.not.page");
											intent.setPackage(context.getPackageName());
											intent.putExtra("data",StringUtils.decode(new String(b)));
											context.sendBroadcast(intent);
										}
										if (msgId == 20024){
											//送花通知
											Intent intent = new Intent("com.android.send_flower");
											intent.setPackage(context.getPackageName());
											intent.putExtra("data",StringUtils.decode(new String(b)));
											context.sendBroadcast(intent);
										}
										if (msgId == 20021){
											//添加好友
											Intent intent = new Intent("com.android.qq.addfriend");
											intent.setPackage(context.getPackageName());
											intent.putExtra("data",StringUtils.decode(new String(b)));
											context.sendBroadcast(intent);
										}
										if (msgId == 20022){
											//添加好友-同意
											Intent intent = new Intent("com.android.qq.AGREE_agree.addfriend");
											intent.setPackage(context.getPackageName());
											intent.putExtra("data",StringUtils.decode(new String(b)));
											context.sendBroadcast(intent);
										}
										if (msgId == 20014){
											//pk
											Intent intent = new Intent("com.android.pk");
											intent.setPackage(context.getPackageName());
											intent.putExtra("data",StringUtils.decode(new String(b)));
											context.sendBroadcast(intent);
										}
										if (msgId == 20003){
											//进房
											Intent intent = new Intent("android.enter.rooms");
											intent.setPackage(context.getPackageName());
											intent.putExtra("data",StringUtils.decode(new String(b)));
											context.sendBroadcast(intent);
										}


										//心跳
										if (msgId == 20000 && (heart == null || !heart.isAlive())){
											// Message 20000 starts one heartbeat thread if none is
											// alive. Every second it checks whether 3000 ms have
											// passed since the last write and, if the uid
											// preference is non-empty, queues a uid packet. The
											// interrupt from close() ends it through the sleep.
											heart = new Thread(){
												@Override
												public void run() {
													super.run();
													while (true){
														if (System
																.currentTimeMillis() - lastTime >= HEART_BEAT_RATE) {
															if (!PrefUtils.get(context,"uid").equals("")){
																Packet packet = new Packet();
																packet.pack(PacketBuilder.buildUidPacket(context));
																send(packet);
															}
														}
														try {
															sleep(1000);
														} catch (InterruptedException e) {
															e.printStackTrace();
															return;
														}
													}

												}
										};

											heart.start();

										}

										// Message 20008 closes the link from this thread. close()
										// nulls inStream and rec, so the next read throws, and
										// closedOnPurpose() keeps this thread from reconnecting.
										if (msgId == 20008){
											if (state != STATE_CLOSE) {
								                LogUtil.log("关闭连接, state: " + state);
								                close();
								            }
										}

										// The invite broadcast for 20018 is skipped when the uid
										// preference equals "473".
										if (!"473".equals(PrefUtils.get(context, "uid"))){

											if (msgId == 20018 ){
												// 邀请
												Intent intent = new Intent("msg_type_invite");
												intent.setPackage(context.getPackageName());
												intent.putExtra("data",StringUtils.decode(new String(b)));
												context.sendBroadcast(intent);
											}
										}

										
										// Returns to header mode for the next message with a fresh
										// 8-byte buffer.
										b = new byte[8];
										size = 0;
										index = 0;
										length = 8;
									} else if (size == 0) {
										// Header layout: the message ID is in bytes 0-3 and the
										// body length in bytes 4-7, both read by
										// StringUtils.readInt.
										length = StringUtils.readInt(b, 4);
										msgId = StringUtils.readInt(b, 0);
										LogUtil.log("Msgid:"+msgId+", length:"+length);
										// Rejects a negative length or one with more than six
										// digits, that is, above 999999 bytes. Either case stops
										// reading and leads to a reconnect below.
										if (length < 0 || String.valueOf(length).length() > 6) {
											break;
		                                }
										try {
										b = new byte[length];
										} catch (Exception e) {}
										size = 1;
										index = 0;
									}
								} else {
									index += count;
									length -= count;
								}
							} else {
								break;
							}
						}
						LogUtil.log("接收失败");
					} else {
						return;
					}
				}
			} catch (SocketException e) {
				LogUtil.log("rec" + e);
			} catch (Exception e) {
				LogUtil.log("rec" + e);
			}
			// Reached after any read failure or break: a dropped link reconnects, but a deliberate
			// close does not.
			if (!closedOnPurpose()) {
				reconnect();
			}
		}
	}
	/**
	 * 关闭连接
	 */
	public synchronized void close() {
		LogUtil.log("关闭连接" + ", UserName: " + PrefUtils.get(context, "username") + ", Status: " + PrefUtils.get(context, "status") + ", Uid: " + PrefUtils.get(context, "uid"));
		try {
			// Resources are released once per close; a repeated call only clears the queue and the
			// status.
			if (state != STATE_CLOSE) {
				try {
					// Each resource is closed in its own try so that one failure does not stop the
					// rest. Each field is nulled in finally so that closedOnPurpose() sees the
					// threads as gone.
					if (socket != null) {
						socket.close();
					}
				} catch (Exception e) {
					LogUtil.log("close: " + e);
				} finally {
					socket = null;
				}
				try {
					if (outStream != null) {
						outStream.close();
					}
				} catch (Exception e) {
					LogUtil.log("close: " + e);
				} finally {
					outStream = null;
				}
				try {
					if (inStream != null) {
						inStream.close();
					}
				} catch (Exception e) {
					LogUtil.log("close: " + e);
				} finally {
					inStream = null;
				}
				try {
					if (conn != null && conn.isAlive()) {
						conn.interrupt();
					}
				} catch (Exception e) {
					LogUtil.log("close: " + e);
				} finally {
					conn = null;
				}
				try {
					if (send != null && send.isAlive()) {
						send.interrupt();
					}
				} catch (Exception e) {
					LogUtil.log("close: " + e);
				} finally {
					send = null;
				}
				try {
					if (rec != null && rec.isAlive()) {
						rec.interrupt();
					}
				} catch (Exception e) {
					LogUtil.log("close: " + e);
				} finally {
					rec = null;
				}
				try {
					if (heart != null && heart.isAlive()) {
						heart.interrupt();
					}
				} catch (Exception e) {
					LogUtil.log("close: " + e);
				} finally {
					heart = null;
				}
				state = STATE_CLOSE;
			}
			// Pending packets are dropped, so nothing queued before the close is sent.
			requestQueen.clear();
			if ("1".equals(PrefUtils.get(context,"status")) || "3".equals(PrefUtils.get(context,"status"))){
				PrefUtils.put(context, "status", "0");
			}
		} catch (Exception e) {
			LogUtil.log("close: " + e);
		}
	}

	/**
	 * 开启连接
	 */
	public synchronized void open(Boolean delay) {

		// Does nothing unless MainActivity.instance is set. Its handler is sent message 8 first.
		if (MainActivity.instance != null){
			if (MainActivity.instance != null){
				MainActivity.instance.handler.sendEmptyMessage(8);

			}
			// Closing first makes the old threads see themselves as closed on purpose, so they end
			// without reconnecting.
			if (state != STATE_CLOSE) {
                LogUtil.log("关闭连接, state: " + state);
                close();
            }
			// open is synchronized, so this sleep holds the lock and makes close() and
			// closedOnPurpose() callers wait 3 s.
			if (delay) {
				try {
					Thread.sleep(HEART_BEAT_RATE);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			LogUtil.log("开始连接" + ", UserName: " + PrefUtils.get(context, "username") + ", Status: " + PrefUtils.get(context, "status") + ", Uid: " + PrefUtils.get(context, "uid"));
			// Connects only from status "0" with a saved username and pwd. Setting "3" at once
			// makes a second open() skip this block until close() resets the status.
			if ("0".equals(PrefUtils.get(context,"status")) && !"".equals(PrefUtils.get(context,"username")) && !"".equals(PrefUtils.get(context,"pwd"))) {
				PrefUtils.put(context, "status", "3");
				state = STATE_OPEN;
				conn = new Thread(new Conn());
				conn.start();
				// The login packet is queued before the link exists, and the Send thread writes it
				// once connected.
				Packet packet = new Packet();
				packet.pack(PacketBuilder.buildLoginPacket(context));
				send(packet);
				LogUtil.log("连接成功！");
			}
		}
	}

	/**
	 * 发送数据
	 */
	public int send(Packet packet) {
		int id = 0;
		// 入队
		requestQueen.add(packet);
		synchronized (lock) {
			lock.notifyAll();
		}
		// 返回唯一ID
		id = packet.getId();
		return id;
	}

	/**
	 * 取消
	 */
	public void cancel(int id) {
		// Removes every queued packet with this ID. A packet that the Send thread has already
		// polled is still written.
		for (Iterator<Packet> it = requestQueen.iterator(); it.hasNext();) {
			Packet packet = (Packet) it.next();
			if (packet.getId() == id) {
				it.remove();
			}
		}
	}

}
