/*
 * A Runnable bound to a ChatActivity2 whose run method does nothing.
 */
package com.galvotia.bolonggame.activity;

class EmptyRunnable implements Runnable {
    final ChatActivity2 activity;
    EmptyRunnable(ChatActivity2 activity) {this.activity = activity;}

    public void run() {}
}
