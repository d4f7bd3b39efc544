/*
 * Callback with one method for confirming and one for cancelling.
 */
package com.galvotia.bolonggame.activity;

    public interface ActionCallback
    {
        void onConfirm();
        void onCancel();
    }
