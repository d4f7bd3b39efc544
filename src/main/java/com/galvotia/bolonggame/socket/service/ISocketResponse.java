/*
 * Callbacks from the socket client: a status string, or a message ID with its decoded body.
 */
package com.galvotia.bolonggame.socket.service;

/**
 * Socket响应接口
 */
public interface ISocketResponse {
	public void onSocketResponse(String data);
	public void onSocketResponse(int msgId, String data);
}
