/*
 * Runs EmojiParser initialization with the application, then stores what DeviceInfoLoader.load
 * returns for the activity in the activity's categoryNames field.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.emoji.parser.EmojiParser;
import com.galvotia.bolonggame.utils.DeviceInfoLoader;

class EmojiInitTask implements Runnable {
    final MainActivity activity;

    EmojiInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EmojiParser.getInstance().init(activity.getApplication());
        activity.categoryNames = DeviceInfoLoader.load(activity);
    }
}
