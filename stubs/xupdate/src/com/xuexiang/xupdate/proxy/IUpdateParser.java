// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): IUpdateParser.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

/** Turns the version request's body into an UpdateEntity, synchronously or through a callback. */
public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    /** true: UpdateManager calls parseJson(String, IUpdateParseCallback); false: parseJson(String). */
    boolean isAsyncParser();
}
