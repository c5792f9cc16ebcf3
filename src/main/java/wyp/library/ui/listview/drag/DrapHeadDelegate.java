/*
 * Header view contract whose view DragListViewController measures, hides with padding, and drives
 * through four drag states.
 */
package wyp.library.ui.listview.drag;

import android.view.View;

/**
 * 下拉刷新的状态
 * 
 *
 */
public interface DrapHeadDelegate {

	public abstract View getView();

	public abstract void setNormalState();

	public abstract void setPullRefreshState();

	public abstract void setReleaseRefreshState();

	public abstract void setLoadingState();
}
