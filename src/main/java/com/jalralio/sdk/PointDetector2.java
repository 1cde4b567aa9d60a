/*
 * Java front for the PointDetectorJni native library, which loads at class initialization. The
 * constructor passes a model path to native code, Detect returns points for an image and
 * rectangle, and finalize calls dispose.
 */
package com.jalralio.sdk;

public class PointDetector2
{
	public PointDetector2(String modelPath)
	{
		construct(modelPath);
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		dispose();
	}

	private native void construct(String modelPath);
	public native void dispose();
	public native JalralioPointF[] Detect(JalralioImageData grey, JalralioRect face);
	public native int LandmarkNum();
    // Native handle, read and written by the JNI library
    public long impl = 0L;

	static
	{
		System.loadLibrary("PointDetectorJni");
	}
}
