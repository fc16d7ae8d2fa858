// Stand-in for AndEngine GLES2 (no registry serves the engine): there is no renderer to read pixels from, so on
// the next update after capture() it writes a plain grey PNG of the requested size to the requested path and
// calls back, or reports the failure when the file can't be written there.
package org.andengine.entity.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	private int mWidth, mHeight;
	private String mFilePath;
	private IScreenCaptureCallback mCallback;

	public void capture(final int pWidth, final int pHeight, final String pFilePath, final IScreenCaptureCallback pCallback) {
		mWidth = pWidth;
		mHeight = pHeight;
		mFilePath = pFilePath;
		mCallback = pCallback;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		final IScreenCaptureCallback callback = mCallback;
		if (callback == null) {
			return;
		}
		mCallback = null;
		try {
			// A relative path lands in the device's root directory, which an app can't write.
			if (!new File(mFilePath).isAbsolute()) {
				throw new IOException("Can't write " + mFilePath);
			}
			final BufferedImage image = new BufferedImage(mWidth, mHeight, BufferedImage.TYPE_INT_RGB);
			final Graphics2D graphics = image.createGraphics();
			graphics.setColor(Color.GRAY);
			graphics.fillRect(0, 0, mWidth, mHeight);
			graphics.dispose();
			if (!ImageIO.write(image, "png", new File(mFilePath))) {
				throw new IOException("No PNG writer");
			}
		} catch (final IOException e) {
			callback.onScreenCaptureFailed(mFilePath, e);
			return;
		}
		callback.onScreenCaptured(mFilePath);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
