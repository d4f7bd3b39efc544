/*
 * Static table mapping an emoji text key to its drawable resource id.
 */
package com.galvotia.bolonggame.emoji;

import com.galvotia.bolonggame.R;

import java.util.HashMap;

public class EmojiMap {
	public static HashMap<String, Integer> emojis = new HashMap<String, Integer>();

	static {
		emojis.put("弹幕", R.drawable.foot01);
	}

}
