/*
 * Java front for the FaceDetectorJni native library, which loads at class initialization. The
 * constructor passes a model path to native code, Detect returns rectangles, and finalize calls
 * dispose.
 */
package com.jalralio.sdk;

public class FaceDetector2 
{
	public FaceDetector2(String modelPath)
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
	public native JalralioRect[] Detect(JalralioImageData grey);
    // Native handle, read and written by the JNI library
    public long impl = 0L;

	static
	{
		System.loadLibrary("FaceDetectorJni");
	}
}
