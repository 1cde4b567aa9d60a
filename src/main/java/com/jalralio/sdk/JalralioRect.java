package com.jalralio.sdk;

/**
 * A face box found by the native detector, filled in by JNI.
 */
public class JalralioRect {
    public int x;
    public int y;
    public int width;
    public int height;

    public JalralioRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
