package com.galvotia.bolonggame.activity;

/**
 * Keeps MainActivity's screen flag (pref IsdoSomethingOnScreenOn) in step with the screen.
 */
class MainCallbackAdapter implements NetworkStateReceiver.Callback {
    private final MainActivity activity;

    MainCallbackAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenOn() {
        activity.screenOnCount++;
        activity.setScreenOnFlag();
    }

    @Override
    public void onScreenOff() {
        activity.onScreenOff();
    }
}
