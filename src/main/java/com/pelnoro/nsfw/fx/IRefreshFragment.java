/*
 * Contract for fragments that can be told to reload their contents.
 */
package com.pelnoro.nsfw.fx;

/**
 * fragment刷新接口
 */
public interface IRefreshFragment {
    public void refreshFragment();
}
