/*
 * Holds one outgoing payload as bytes, with an ID taken from AtomicIntegerUtil at construction
 * that send() returns and cancel() matches.
 */
package com.galvotia.bolonggame.socket.service;

import android.util.Log;

import com.galvotia.bolonggame.socket.util.AtomicIntegerUtil;

public class Packet {
	private int id;
	private byte[] data;
	private String str;


	public Packet() {
		this.id = AtomicIntegerUtil.getIncrementID();
	}

	public int getId() {
		return id;
	}

	public byte[] getPacket() {
		return data;
	}

	public String getString() {
		return str;
	}

	public void pack(String data) {
		// String.getBytes uses the platform default charset.
		this.data = data.getBytes();
		this.str = data;
	}

	public void pack(byte[] data) {
		// str is not set here, so getString keeps its earlier value.
		this.data = data;

		Log.i("Packet=====", data.toString());
	}
}
