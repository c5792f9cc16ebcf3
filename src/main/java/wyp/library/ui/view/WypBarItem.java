/*
 * Bottom-bar item view tied to a fragment class. getOrCreateFragment builds that fragment by
 * reflection on its first call and caches it. setFragment can fill or replace that cache.
 */
package wyp.library.ui.view;

import android.content.Context;

import wyp.library.ui.fragment.WypFragment;

/**
 * 底部条目
 *
 */
public abstract class WypBarItem extends WypGroupView {
	//对应的fragment
	protected WypFragment fragment;
	
	protected Class<?> fragmentClass;
	
	
	public WypBarItem(Context _context, Class<?> _class) {
		super(_context);
		fragmentClass =  _class;
	}

	public WypFragment getOrCreateFragment(){
		if (fragment == null){
			try {
				// Needs an accessible no-argument constructor. On failure, null is returned and
				// the next call tries again.
				fragment = (WypFragment) fragmentClass.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return fragment;
	}

	public WypFragment getFragment() {
		return fragment;
	}

	public void setFragment(WypFragment fragment) {
		this.fragment = fragment;
	}

	public Class<?> getFragmentClass() {
		return fragmentClass;
	}
}
