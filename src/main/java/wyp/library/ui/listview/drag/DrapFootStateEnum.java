package wyp.library.ui.listview.drag;

/**
 * 上拉刷新的状态
 * 
 *
 */
public enum DrapFootStateEnum {

	
	/** 正常状态. */
	FOOT_NORMAL_STATE,
	
	/** 加载中. */
	FOOT_LOADING_STATE,
	
	/** 加载完成. */
	FOOT_OVER_STATE,
}
