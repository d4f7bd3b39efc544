package com.galvotia.bolonggame.emoji.util;

/**
 * The emoji parser under its other name.
 */
public class EmojiParser extends com.galvotia.bolonggame.emoji.parser.EmojiParser {

	private EmojiParser() {
	}
}
