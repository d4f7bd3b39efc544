/*
 * A Runnable whose run does nothing; it keeps a reference to the RoomDeleteDialogListener that
 * created it.
 */
package com.galvotia.bolonggame.adapter;

class NoOpRunnable implements Runnable {
    final RoomDeleteDialogListener owner;

    NoOpRunnable(RoomDeleteDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
