// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): IUpdatePrompter.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

/** Shows the user a newer version; the proxy downloads it when asked. Called on the main thread. */
public interface IUpdatePrompter {
    void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity);
}
