/*
 * Handles the confirm tap of the clear-cache dialog on the settings screen. It hides the dialog,
 * closes MainActivity's socket if one is open, and wipes the cache and the image loader's memory
 * and disk caches. It then gives MainActivity a new DAO object for each store and refreshes the
 * cache size label. Unless the stored uid equals one fixed value, it finally starts a
 * CustomerServiceMessageTask on a new thread, which reaches the SettingActivity through this
 * listener.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

import com.galvotia.bolonggame.database.MessageDao;
import com.galvotia.bolonggame.database.RoomDao;
import com.galvotia.bolonggame.database.SessionDao;
import com.galvotia.bolonggame.database.WorldMsgDao;
import com.galvotia.bolonggame.utils.CacheCleaner;
import com.galvotia.bolonggame.utils.CacheSizeUtil;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;

class ClearCacheClickListener implements View.OnClickListener {

    final SettingActivity activity;
    final Dialog dialog;

    ClearCacheClickListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hide();
        if(MainActivity.instance.socketClient != null) {
            LogUtil.log("关闭连接!");
            MainActivity.instance.socketClient.close();
        }
        // The new DAO objects are set only after CacheCleaner has run.
        CacheCleaner.clearCache(activity.activity);
        ImageLoaderHelper.getImageLoader(activity).clearMemoryCache();
        ImageLoaderHelper.getImageLoader(activity).clearDiscCache();
        MainActivity.instance.setMessageDb(new MessageDao(activity));
        MainActivity.instance.setSessionDb(new WorldMsgDao(activity));
        MainActivity.instance.setFriendDb(new RoomDao(activity));
        MainActivity.instance.setChatDb(new SessionDao(activity));
        // The size is measured after all clearing steps, so the label shows what is left.
        activity.cacheSizeText.setText(CacheSizeUtil.getCacheSize(activity));
        if(!"1716".equals(PrefUtils.getString(activity, "uid"))) {
            new Thread(new CustomerServiceMessageTask(this)).start();
        }
    }
}
