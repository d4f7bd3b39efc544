/*
 * Serializes the current topics of a TopicAdapter with Gson and saves them as a JSON array string
 * in the cache file "topic.txt". It does this work whenever it is run as a Runnable.
 */
package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.google.gson.Gson;

import org.json.JSONArray;

class TopicSaveTask implements Runnable {
    final TopicAdapter cache;

    TopicSaveTask(TopicAdapter adapter) {
        cache = adapter;
    }

    @Override
    public void run() {
        JSONArray topicArray = new JSONArray();
        for (Topic.DataEntity.TopicListEntity entity : cache.topics) {
            Gson gson = new Gson();
            // Each entity is added as a JSON string rather than as a nested object, so the saved
            // array holds strings. A reader must parse each element a second time.
            topicArray.put(gson.toJson(entity));
        }
        // Each run overwrites the file with the full current list under the same name.
        CacheUtils.saveFile(cache.activity, "topic.txt", topicArray.toString());
    }
}
