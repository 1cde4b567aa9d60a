// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): IUpdateParseCallback.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

/** Receives the result of an asynchronous parser. */
public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity updateEntity);
}
