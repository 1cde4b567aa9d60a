package com.jalralio.sdk;

/**
 * One facial landmark found by the native detector, filled in by JNI.
 */
public class JalralioPointF {
    public float x;
    public float y;

    public JalralioPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
