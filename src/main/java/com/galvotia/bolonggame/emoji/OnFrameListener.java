/*
 * Callback that GifDrawable invokes each time nextFrame changes the current frame.
 */
package com.galvotia.bolonggame.emoji;

public interface OnFrameListener {

	public void onFrameChanged();

}
