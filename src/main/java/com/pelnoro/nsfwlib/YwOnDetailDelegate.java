/*
 * Callback a fragment uses to hand detail data to the next scene.
 */
package com.pelnoro.nsfwlib;

import com.pelnoro.nsfwlib.base.BaseFragment;

public interface YwOnDetailDelegate {

	public void toNextScence(BaseFragment __frag, Object __detailData);
}
