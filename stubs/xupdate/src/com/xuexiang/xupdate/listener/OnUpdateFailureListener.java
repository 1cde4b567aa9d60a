// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): OnUpdateFailureListener.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

/** Told of every failed update check or download. */
public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
