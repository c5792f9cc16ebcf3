package wyp.library.ui.listview.drag;

/**
 * 刷新回调
 * 
 *
 */
public interface DrapRefreshDelegate {

	/**
	 * 下拉刷新
	 */
	public abstract void onHeadRefresh();

	/**
	 * 上拉刷新
	 */
	public abstract void onFootRefresh();
}
