package com.galvotia.bolonggame.emoji;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Advances the span's GIF and reposts itself while the span is still in use: once no text holds
 * the span any more, it is collected and the ticking stops.
 */
class FrameTicker implements Runnable {
	FrameTicker(EmojiSpan span, Handler handler) {
		this.span = new WeakReference<EmojiSpan>(span);
		this.handler = handler;
	}

	@Override
	public void run() {
		EmojiSpan span = this.span.get();
		if (span == null) {
			return;
		}
		GifDrawable glist = (GifDrawable) span.drawable;
		glist.nextFrame();
		// Read after advancing, so the wait is the new frame's own duration.
		handler.postDelayed(this, glist.getFrameDuration());
	}

	Handler handler;
	WeakReference<EmojiSpan> span;
}
