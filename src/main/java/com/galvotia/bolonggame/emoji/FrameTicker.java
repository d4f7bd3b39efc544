package com.galvotia.bolonggame.emoji;

import android.os.Handler;

/**
 * Advances the span's GIF and reposts itself, so it ticks as long as the Handler's looper runs.
 */
class FrameTicker implements Runnable {
	FrameTicker(EmojiSpan span, Handler handler) {
		this.span = span;
		this.handler = handler;
	}

	@Override
	public void run() {
		GifDrawable glist = (GifDrawable) span.drawable;
		glist.nextFrame();
		// Read after advancing, so the wait is the new frame's own duration.
		handler.postDelayed(this, glist.getFrameDuration());
	}

	Handler handler;
	EmojiSpan span;
}
