/*
 * Runs on the UI thread and hands a socket message and its type to SocketMessageHandler, using the
 * manager activity reached through the owning listener.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

/*
 * Socket消息处理逻辑
 */
class ManagerSocketMessageTask implements Runnable {
    final IsHaveManagerSocketListener owner;
    final String message;
    final int type;

    ManagerSocketMessageTask(IsHaveManagerSocketListener owner, String message, int type) {
        this.owner = owner;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        SocketMessageHandler.handle(owner.activity, message, type);
    }
}
