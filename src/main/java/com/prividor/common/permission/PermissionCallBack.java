/*
 * Base callback whose handlers do nothing by default, so subclasses override only the outcomes
 * they need.
 */
package com.prividor.common.permission;

public abstract  class PermissionCallBack {

    public void onPermissionGranted() {

    }


    public void onPermissionDenied(boolean isForever) {

    }

}
