package com.galvotia.bolonggame.emoji;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the frames of a GIF (87a/89a) into full-size bitmaps, each with its delay. A stream
 * that is not a readable GIF gives no frames.
 */
class GifDecoder {
	private static final int MAX_CODES = 4096;
	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	private final List<Integer> delays = new ArrayList<Integer>();
	private InputStream in;
	private int width;
	private int height;
	private int[] globalColors;
	/** The picture so far, which each frame is drawn over. */
	private int[] canvas;
	// from the graphic control extension of the next frame
	private int delay;
	private int transparentIndex = -1;
	private int dispose;

	void read(InputStream is) {
		in = new BufferedInputStream(is);
		try {
			readContents();
		} catch (IOException e) {
			// the frames read so far stay
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// nothing left to release
			}
		}
	}

	int getFrameCount() {
		return frames.size();
	}

	Bitmap getFrame(int index) {
		return frames.get(index);
	}

	/** Milliseconds the frame stays. */
	int getDelay(int index) {
		return delays.get(index);
	}

	private void readContents() throws IOException {
		byte[] signature = new byte[6];
		readFully(signature);
		if (!new String(signature, "US-ASCII").startsWith("GIF")) {
			return;
		}
		width = readShort();
		height = readShort();
		int packed = readByte();
		readByte(); // background colour index
		readByte(); // pixel aspect ratio
		if ((packed & 0x80) != 0) {
			globalColors = readColors(2 << (packed & 7));
		}
		canvas = new int[width * height];
		while (true) {
			int code = readByte();
			if (code == 0x2C) {
				readFrame();
			} else if (code == 0x21 && readByte() == 0xF9) {
				readByte(); // block size
				packed = readByte();
				dispose = (packed >> 2) & 7;
				delay = readShort() * 10;
				transparentIndex = readByte();
				if ((packed & 1) == 0) {
					transparentIndex = -1;
				}
				skipBlocks();
			} else if (code == 0x21) {
				skipBlocks();
			} else {
				return; // trailer 0x3B, or not a GIF block
			}
		}
	}

	private void readFrame() throws IOException {
		int x = readShort();
		int y = readShort();
		int w = readShort();
		int h = readShort();
		int packed = readByte();
		int[] colors = (packed & 0x80) != 0 ? readColors(2 << (packed & 7)) : globalColors;
		boolean interlaced = (packed & 0x40) != 0;
		byte[] pixels = decodeLzw(w * h);
		if (colors == null) {
			throw new IOException("no colour table");
		}
		int[] before = dispose == 3 ? canvas.clone() : null;
		for (int row = 0; row < h; row++) {
			int line = y + (interlaced ? interlacedLine(row, h) : row);
			if (line >= height) {
				continue;
			}
			for (int col = 0; col < w && x + col < width; col++) {
				int index = pixels[row * w + col] & 0xff;
				if (index != transparentIndex && index < colors.length) {
					canvas[line * width + x + col] = colors[index];
				}
			}
		}
		frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));
		delays.add(delay > 0 ? delay : 100);
		// Disposal: 2 clears the frame's area, 3 restores what was there before it.
		if (dispose == 2) {
			for (int line = y; line < Math.min(y + h, height); line++) {
				for (int col = x; col < Math.min(x + w, width); col++) {
					canvas[line * width + col] = 0;
				}
			}
		} else if (before != null) {
			canvas = before;
		}
		delay = 0;
		transparentIndex = -1;
		dispose = 0;
	}

	/** The picture line of the row-th line stored in an interlaced frame of h lines. */
	private static int interlacedLine(int row, int h) {
		int[] starts = { 0, 4, 2, 1 };
		int[] steps = { 8, 8, 4, 2 };
		for (int pass = 0; pass < 4; pass++) {
			int lines = (h - starts[pass] + steps[pass] - 1) / steps[pass];
			if (row < lines) {
				return starts[pass] + row * steps[pass];
			}
			row -= Math.max(lines, 0);
		}
		return 0;
	}

	/** Decodes the LZW image data into colour indexes. */
	private byte[] decodeLzw(int count) throws IOException {
		int minCodeSize = readByte();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (int n = readByte(); n > 0; n = readByte()) {
			byte[] block = new byte[n];
			readFully(block);
			data.write(block);
		}
		byte[] src = data.toByteArray();
		byte[] pixels = new byte[count];
		short[] prefix = new short[MAX_CODES];
		byte[] suffix = new byte[MAX_CODES];
		byte[] stack = new byte[MAX_CODES + 1];
		int clear = 1 << minCodeSize;
		int codeSize = minCodeSize + 1;
		int codeMask = (1 << codeSize) - 1;
		int available = clear + 2;
		int oldCode = -1;
		for (int code = 0; code < clear; code++) {
			suffix[code] = (byte) code;
		}
		int datum = 0;
		int bits = 0;
		int first = 0;
		int top = 0;
		int bi = 0;
		for (int pi = 0; pi < count;) {
			if (top == 0) {
				if (bits < codeSize) {
					if (bi >= src.length) {
						break;
					}
					datum |= (src[bi++] & 0xff) << bits;
					bits += 8;
					continue;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				if (code > available || code == clear + 1) {
					break;
				}
				if (code == clear) {
					codeSize = minCodeSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				if (oldCode == -1) {
					stack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				int inCode = code;
				if (code == available) {
					stack[top++] = (byte) first;
					code = oldCode;
				}
				while (code > clear) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				if (available >= MAX_CODES) {
					break;
				}
				stack[top++] = (byte) first;
				prefix[available] = (short) oldCode;
				suffix[available] = (byte) first;
				available++;
				if ((available & codeMask) == 0 && available < MAX_CODES) {
					codeSize++;
					codeMask += available;
				}
				oldCode = inCode;
			}
			pixels[pi++] = stack[--top];
		}
		return pixels;
	}

	private int[] readColors(int count) throws IOException {
		byte[] rgb = new byte[count * 3];
		readFully(rgb);
		int[] colors = new int[count];
		for (int i = 0; i < count; i++) {
			colors[i] = 0xff000000 | (rgb[i * 3] & 0xff) << 16 | (rgb[i * 3 + 1] & 0xff) << 8
					| (rgb[i * 3 + 2] & 0xff);
		}
		return colors;
	}

	private void skipBlocks() throws IOException {
		for (int n = readByte(); n > 0; n = readByte()) {
			readFully(new byte[n]);
		}
	}

	private int readByte() throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new IOException("GIF ends early");
		}
		return b;
	}

	private int readShort() throws IOException {
		return readByte() | readByte() << 8;
	}

	private void readFully(byte[] buffer) throws IOException {
		for (int off = 0; off < buffer.length;) {
			int n = in.read(buffer, off, buffer.length - off);
			if (n < 0) {
				throw new IOException("GIF ends early");
			}
			off += n;
		}
	}
}
