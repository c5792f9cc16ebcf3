/*
 * The three outcomes getUpdateType can return for a version check.
 */
package com.pelnoro.nsfw.update;

public enum UpdateType {
	UPDATE_TYPE_NONE,UPDATE_TYPE_REQUEST,UPDATE_TYPE_OPTION;
}
