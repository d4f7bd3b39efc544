/*
 * Decodes a GIF stream into AnimationDrawable frames, each with its delay, and keeps its own frame
 * index. nextFrame advances the index and notifies the optional listener; getCurrentFrame and
 * getFrameDuration read the frame at that index.
 */
package com.galvotia.bolonggame.emoji;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class GifDrawable extends AnimationDrawable {

	private int frameIndex = 0;
	private OnFrameListener listener;

	public GifDrawable(InputStream is, OnFrameListener listener) {
		this.listener = listener;

		GifDecoder decoder = new GifDecoder();
		decoder.read(is);

		for (int i = 0; i < decoder.getFrameCount(); i++) {
			Bitmap bit = decoder.getFrame(i);
			Drawable drawable = new BitmapDrawable(bit);
			drawable.setBounds(0, 0, bit.getWidth(), bit.getHeight());
			this.addFrame(drawable, decoder.getDelay(i));
			if (i == 0) {
				// the drawable's bounds are taken from the first frame
				setBounds(0, 0, bit.getWidth(), bit.getHeight());
			}
		}
	}

	/**
	 * 播放下一帧.
	 */
	public void nextFrame() {
		// Wraps back to the first frame, e.g. index 3 of 4 frames becomes 0. At least one frame
		// must have been decoded.
		frameIndex = (frameIndex + 1) % this.getNumberOfFrames();
		if (listener != null) {
			listener.onFrameChanged();
		}
	}

	/**
	 * 获取当前帧的播放时间.
	 */
	public int getFrameDuration() {
		return this.getDuration(frameIndex);
	}

	/**
	 * 获取当前帧图像.
	 */
	public Drawable getCurrentFrame() {
		return getFrame(frameIndex);
	}
}
