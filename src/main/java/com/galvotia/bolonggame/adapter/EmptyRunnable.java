/*
 * A task whose run method does nothing; it keeps a reference to the delete-friend listener that
 * created it.
 */
package com.galvotia.bolonggame.adapter;

class EmptyRunnable implements Runnable {
        final DeleteFriendDialogListener parent;

        EmptyRunnable(final DeleteFriendDialogListener parent) {
            this.parent = parent;
        }

        public void run() {
        }
    }
