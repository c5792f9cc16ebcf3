/*
 * Declares an empty public class with no fields, methods or behaviour of its own.
 */
package com.pelnoro.nsfw.model;

public class YYBSApplyModel {

}
