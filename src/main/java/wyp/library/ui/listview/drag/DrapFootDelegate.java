/*
 * Footer view contract that DragListViewController adds to the list and switches between normal,
 * loading and loaded.
 */
package wyp.library.ui.listview.drag;

import android.view.View;

/**
 * 尾部刷新的状态
 * 
 *
 */
public interface DrapFootDelegate {

	public abstract View getView();

	public abstract void setNormalState();

	public abstract void setLoadingState();

	public abstract void setLoadedState();
}
