/*
 * Receives socket callbacks and moves their handling onto the activity's UI thread. A coded
 * response is wrapped in SocketCodeRunnable, and a bare message in HideLoadingRunnable.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/**
 * Socket 响应回调处理器
 */
class SocketResponseDispatcher implements ISocketResponse {
    final MainActivity activity;

    SocketResponseDispatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(final int code, final String message) {
        activity.runOnUiThread(new SocketCodeRunnable(this, code, message));
    }

    /**
     * <P>根据服务器的响应，关闭等待提示</P>
     *
     * @param message 返回结果
     */
    @Override
    public void onSocketResponse(final String message) {
        activity.runOnUiThread(new HideLoadingRunnable(this, message));
    }
}
