package wyp.library.ui.listview.drag;

/**
 * 下拉刷新的状态
 * 
 *
 */
public enum DrapHeadStateEnum {
	
	/**正常状态. */
	HEAD_NORMAL_STATE,
	
	/**下拉刷新. */
	HEAD_PULL_REFRESH_STATE,
	
	/**松开刷新. */
	HEAD_RELEASE_REFRESH_STATE,
	
	/**加载中. */
	HEAD_LOADING_STATE
}
