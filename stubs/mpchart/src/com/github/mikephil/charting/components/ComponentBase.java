// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x shape): ComponentBase.
package com.github.mikephil.charting.components;

/** What every chart component has: whether it is drawn, and its text size in dp. */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mTextSize = 10f;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }
}
