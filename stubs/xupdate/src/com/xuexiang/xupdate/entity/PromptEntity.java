// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): PromptEntity.
package com.xuexiang.xupdate.entity;

/** How the update prompt should look; the app's prompter draws its own dialog and reads nothing from it. */
public class PromptEntity {
}
