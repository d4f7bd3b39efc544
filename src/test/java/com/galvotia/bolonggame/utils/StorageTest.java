package com.galvotia.bolonggame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings and cache files as the screens write and read them. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsReadBackUnderEveryNameAndLogoutClearsThem() {
        // Client and the screens compare with "" and call equals on what they read
        assertEquals("", PrefUtils.get(context, "uid"));
        assertFalse(PrefUtils.getBoolean(context, "isFirst"));

        PrefUtils.putString(context, "uid", "42");
        PrefUtils.put(context, "status", "1");
        PrefUtils.writeString(context, "nick_name", "小明");
        assertEquals("42", PrefUtils.getPref(context, "uid"));
        assertEquals("1", PrefUtils.get(context, "status"));
        assertEquals("小明", PrefUtils.getUserInfo(context, "nick_name"));
        assertEquals("42", PreferenceUtil.getValue(context, "uid"));
        // StartActivity stores the guide flag as a Boolean object
        PrefUtils.put(context, "isFirst", Boolean.valueOf(true));
        assertTrue(PrefUtils.getBoolean(context, "isFirst"));

        // the game search history
        List<String> history = Arrays.asList("2048", "拼图");
        PrefUtils.saveList(context, "searchgamelist", history);
        assertEquals(history, PrefUtils.getStringList(context, "searchgamelist"));
        PrefUtils.remove(context, "searchgamelist");
        assertTrue(PrefUtils.getStringList(context, "searchgamelist").isEmpty());

        PrefUtils.clear(context);
        assertEquals("", PrefUtils.getString(context, "uid"));
        assertFalse(PrefUtils.getBoolean(context, "isFirst"));
    }

    @Test
    public void cacheFilesKeepTextUntilTheCacheIsCleared() {
        // TopicSaveRunnable calls startsWith on what it reads
        assertEquals("", CacheUtils.read(context, "topic.txt"));

        String topics = "[{\"content\":\"今天赢了\\\"三局\\\"\"}]";
        CacheUtils.write(context, "topic.txt", topics);
        assertEquals(topics, CacheUtils.getString(context, "topic.txt"));
        CacheUtils.saveFile(context, "topic.txt", "[]");
        assertEquals("[]", CacheUtils.readFile(context, "topic.txt"));

        CacheUtils.save(context, "hot_rank.txt", new String(new char[2048]).replace('\0', 'x'));
        String path = context.getCacheDir() + "/hot_rank.txt";
        assertEquals(2.0, CacheUtils.getFileSize(path, CacheUtils.SIZE_KB), 0.001);
        assertTrue(CacheSizeUtil.getCacheSize(context).endsWith("KB"));

        CacheCleaner.clearCache(context);
        assertEquals("", CacheUtils.get(context, "hot_rank.txt"));
        assertEquals("0B", CacheSizeUtil.getCacheSize(context));
    }
}
