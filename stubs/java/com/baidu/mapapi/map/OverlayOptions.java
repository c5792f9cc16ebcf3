package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay options base (com.baidu.mapapi.map.OverlayOptions). */
public abstract class OverlayOptions {

	abstract Overlay build();
}
