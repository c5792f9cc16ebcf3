package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay base (com.baidu.mapapi.map.Overlay). */
public abstract class Overlay {
}
