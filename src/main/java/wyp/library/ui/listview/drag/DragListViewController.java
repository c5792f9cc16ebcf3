/*
 * Adds pull-down refresh and load-more behaviour to a ListView by acting as both its touch and
 * scroll listener. The header view from DrapHeadDelegate is hidden with negative top padding and
 * is revealed as the finger drags down from the top of the list, moving through normal, pull,
 * release and loading states. Releasing in the release state starts a head refresh through
 * refreshDelegate. The footer is driven only by explicit calls: doFootRefresh starts loading and
 * footRefreshCompleted ends it. The loading states block further refreshes until
 * headRefreshCompleted or footRefreshCompleted is called.
 */
package wyp.library.ui.listview.drag;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 用于处理ListView的向去刷新和查看更多
 * 
 *
 */
public class DragListViewController implements View.OnTouchListener,
		AbsListView.OnScrollListener {

	protected ListView mListView;
	private DrapFootDelegate mFootDelegate;
	private DrapHeadDelegate mHeadDelegate;

	/**
	 * Measured header height in pixels. A top padding of minus this value hides the header, and a
	 * padding of 0 shows it fully.
	 */
	private int mHeadViewHeight;
	private DrapFootStateEnum mFootState = DrapFootStateEnum.FOOT_NORMAL_STATE;
	private DrapHeadStateEnum mHeadState = DrapHeadStateEnum.HEAD_NORMAL_STATE;
	private int mStartY;
	private int mMoveY;
	/**
	 * Finger movement is divided by this value, so the header follows the finger at half speed.
	 */
	private static final int RATIO = 2;
	public DrapRefreshDelegate refreshDelegate;

	/**
	 * First visible adapter position as reported by onScroll. It stays -1 until the first scroll
	 * callback, so no drag is tracked before then.
	 */
	private int mFirstItemIndex = -1;
	/**
	 * True while a drag that reached the top of the list is being tracked. It is cleared on UP.
	 */
	private boolean mIsRecord = false;
	/**
	 * When false, onTouch consumes events so the list does not scroll. It is set false when a pull
	 * is dragged back above its start point and reset on UP.
	 */
	private boolean isScroller = true;

	public DragListViewController(ListView _listView) {

		// These calls replace any scroll or touch listener already set on the list, and both are
		// needed for drag tracking.
		mListView = _listView;
		mListView.setOnScrollListener(this);
		mListView.setOnTouchListener(this);
	}

	public void setHeadDelegate(DrapHeadDelegate _headDelegate) {
		// Null and the delegate that is already set are ignored, so the same header is not added
		// twice.
		if (_headDelegate != null && mHeadDelegate != _headDelegate) {
			mHeadDelegate = _headDelegate;
			mHeadState = DrapHeadStateEnum.HEAD_NORMAL_STATE;
			// The view is measured before layout so its height is known. For example, a 100 px
			// header gets a top padding of -100.
			_measureView(mHeadDelegate.getView());
			mHeadViewHeight = mHeadDelegate.getView().getMeasuredHeight();
			// The header is added as non-selectable and takes adapter position 0.
			mListView.addHeaderView(mHeadDelegate.getView(), null, false);
			mHeadDelegate.getView().setPadding(0, -1 * mHeadViewHeight, 0, 0);
		}
	}

	public DrapHeadDelegate getHeadDelegate() {
		return mHeadDelegate;
	}

	public void setFootDelegate(DrapFootDelegate _footDelegate) {
		if (_footDelegate != null && mFootDelegate != _footDelegate) {
			mFootDelegate = _footDelegate;
			mFootState = DrapFootStateEnum.FOOT_NORMAL_STATE;
			mListView.addFooterView(mFootDelegate.getView());
		}
	}

	public DrapFootDelegate getFootDelegate() {
		return mFootDelegate;
	}

	/**
	 * 手动刷新头部
	 */
	public void doHeadRefresh() {
		// Runs only from the normal state, so a refresh that is loading or being dragged is not
		// restarted.
		if (mHeadDelegate != null
				&& mHeadState == DrapHeadStateEnum.HEAD_NORMAL_STATE) {
			mHeadDelegate.getView().setPadding(0, 0, 0, 0);
			_switchHeadState(DrapHeadStateEnum.HEAD_LOADING_STATE);
			if (refreshDelegate != null) {
				refreshDelegate.onHeadRefresh();
			}
		}
	}

	/**
	 * 只切换头部状态为刷新状态
	 */
	public void showHeadRefresh() {
		// Makes the same display change as doHeadRefresh, but refreshDelegate is not called.
		if (mHeadDelegate != null
				&& mHeadState == DrapHeadStateEnum.HEAD_NORMAL_STATE) {
			mHeadDelegate.getView().setPadding(0, 0, 0, 0);
			_switchHeadState(DrapHeadStateEnum.HEAD_LOADING_STATE);
		}

	}

	/**
	 * 刷新头的完成
	 */
	public void headRefreshCompleted() {
		// Hides the header and returns it to normal, which re-enables dragging and doHeadRefresh.
		if (mHeadDelegate != null) {
			mHeadDelegate.getView().setPadding(0, -1 * mHeadViewHeight, 0, 0);
			_switchHeadState(DrapHeadStateEnum.HEAD_NORMAL_STATE);
		}
	}

	/**
	 * 手动刷新尾部
	 */
	public void doFootRefresh() {
		// Does nothing without refreshDelegate or while loading or over, so onFootRefresh fires
		// once per footRefreshCompleted(false).
		if (refreshDelegate != null
				&& mFootState == DrapFootStateEnum.FOOT_NORMAL_STATE) {
			_switchFootState(DrapFootStateEnum.FOOT_LOADING_STATE);
			mFootState = DrapFootStateEnum.FOOT_LOADING_STATE;
			refreshDelegate.onFootRefresh();
		}
	}

	/**
	 * 刷新尾的完成
	 * 
	 * @param isRemove
	 */
	public void footRefreshCompleted(boolean isRemove) {
		// OVER blocks doFootRefresh until footRefreshCompleted(false) returns the footer to
		// normal. The state is set here as well, as in doFootRefresh, for a controller with no
		// foot delegate.
		if (isRemove) {
			_switchFootState(DrapFootStateEnum.FOOT_OVER_STATE);
			mFootState = DrapFootStateEnum.FOOT_OVER_STATE;
		} else {
			_switchFootState(DrapFootStateEnum.FOOT_NORMAL_STATE);
			mFootState = DrapFootStateEnum.FOOT_NORMAL_STATE;
		}
	}

	/**
	 * 测量view
	 * 
	 * @param child
	 */
	private void _measureView(View child) {
		// A view with no layout params yet is measured as full width and content height.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive fixed height is measured exactly. Wrap or match height is measured
		// unconstrained, which gives the content height.
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * 更新头部的状态
	 * 
	 * @param state
	 */
	private void _switchHeadState(DrapHeadStateEnum state) {
		// Without a delegate nothing changes, not even mHeadState. A null state also returns
		// before any update.
		if (mHeadDelegate != null) {
			if (state == DrapHeadStateEnum.HEAD_NORMAL_STATE) {
				mHeadDelegate.setNormalState();
			} else if (state == DrapHeadStateEnum.HEAD_PULL_REFRESH_STATE) {
				mHeadDelegate.setPullRefreshState();
			} else if (state == DrapHeadStateEnum.HEAD_RELEASE_REFRESH_STATE) {
				mHeadDelegate.setReleaseRefreshState();
			} else if (state == DrapHeadStateEnum.HEAD_LOADING_STATE) {
				mHeadDelegate.setLoadingState();
			} else {
				return;
			}
			mHeadState = state;
		}
	}

	/**
	 * 更新尾部的状态
	 * 
	 * @param state
	 */
	private void _switchFootState(DrapFootStateEnum state) {
		// Follows the same rule as _switchHeadState: mFootState is left untouched when there is no
		// foot delegate.
		if (mFootDelegate != null) {
			if (state == DrapFootStateEnum.FOOT_NORMAL_STATE) {
				mFootDelegate.setNormalState();
			} else if (state == DrapFootStateEnum.FOOT_LOADING_STATE) {
				mFootDelegate.setLoadingState();
			} else if (state == DrapFootStateEnum.FOOT_OVER_STATE) {
				mFootDelegate.setLoadedState();
			} else {
				return;
			}
			mFootState = state;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean falg = false;
		// Events for other views are not handled, and false is returned.
		if (v == mListView) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				_doActionDown(event);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				_doActionMove(event);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				_doActionUp(event);
			}

			// Returning true consumes the event, so ListView does not scroll while a pull is being
			// undone.
			if (!isScroller) {
				falg = true;
			} else {
				falg = false;
			}
		}

		return falg;
	}

	/**
	 * 处理DOWN的事件
	 * 
	 * @param event
	 */
	private void _doActionDown(MotionEvent event) {
		// Tracking starts only when position 0, the header row, is the first visible item, that
		// is, when the list is at its top.
		if (!mIsRecord && mFirstItemIndex == 0) {
			mStartY = (int) event.getY();
			mIsRecord = true;
		}
	}

	/**
	 * 处理MOVE事件
	 * 
	 * @param event
	 */
	private void _doActionMove(MotionEvent event) {
		if (mHeadDelegate != null) {
			mMoveY = (int) event.getY();
			// Tracking also starts here, for a drag that began lower down and has scrolled the
			// list up to its top.
			if (!mIsRecord && mFirstItemIndex == 0) {
				mStartY = (int) event.getY();
				mIsRecord = true;
			}

			// While loading, drags are ignored and the header stays fully shown.
			if (mIsRecord && mHeadState != DrapHeadStateEnum.HEAD_LOADING_STATE) {
				// Example: with a 100 px header and the finger moved 150 px down, tempY is 75, the
				// padding becomes -25, and 75 px of header show.
				int tempY = (mMoveY - mStartY) / RATIO;

				if (mHeadState == DrapHeadStateEnum.HEAD_NORMAL_STATE) {

					// An upward move from the normal state leaves the header hidden.
					if (tempY > 0) {
						/**
						 * 下拉刷新
						 */
						View headView = mHeadDelegate.getView();
						headView.setPadding(0, tempY - mHeadViewHeight, 0, 0);
						_switchHeadState(DrapHeadStateEnum.HEAD_PULL_REFRESH_STATE);
					}
				} else if (mHeadState == DrapHeadStateEnum.HEAD_PULL_REFRESH_STATE) {

					// Pins the list at its top so the drag moves the header instead of scrolling
					// the items.
					mListView.setSelection(0);
					mHeadDelegate.getView().setPadding(0, tempY - mHeadViewHeight, 0, 0);

					// Back above the start point, the state returns to normal and scrolling stays
					// blocked for the rest of the gesture. Past the full header height (more than
					// 200 px of travel for a 100 px header), the state becomes release-to-refresh.
					if (tempY < 0) {
						/**
						 * 恢复刷新前状态
						 */
						isScroller = false;
						_switchHeadState(DrapHeadStateEnum.HEAD_NORMAL_STATE);

					} else if (tempY > mHeadViewHeight) {
						/**
						 * 松开刷新
						 */
						_switchHeadState(DrapHeadStateEnum.HEAD_RELEASE_REFRESH_STATE);
					}

				} else if (mHeadState == DrapHeadStateEnum.HEAD_RELEASE_REFRESH_STATE) {
					mListView.setSelection(0);
					mHeadDelegate.getView().setPadding(0, tempY - mHeadViewHeight, 0, 0);

					// Moving back within the header height returns the state to pull, and moving
					// above the start point returns it to normal.
					if (tempY >= 0 && tempY <= mHeadViewHeight) {
						_switchHeadState(DrapHeadStateEnum.HEAD_PULL_REFRESH_STATE);
					} else if (tempY < 0) {
						_switchHeadState(DrapHeadStateEnum.HEAD_NORMAL_STATE);
					}

				}
			}
		}
	}

	/**
	 * 处理UP事件
	 * 
	 * @param event
	 */
	private void _doActionUp(MotionEvent event) {
		if (mHeadDelegate != null) {
			// With a head delegate, UP ends tracking and re-enables scrolling, so the next drag
			// records a new start point.
			mIsRecord = false;
			isScroller = true;

			if (mHeadState == DrapHeadStateEnum.HEAD_LOADING_STATE
					|| mHeadState == DrapHeadStateEnum.HEAD_NORMAL_STATE) {
				// 不处理
			} else if (mHeadState == DrapHeadStateEnum.HEAD_PULL_REFRESH_STATE) {
				// 取消刷新，回到正常状态
				mHeadDelegate.getView().setPadding(0, -1 * mHeadViewHeight, 0,
						0);
				_switchHeadState(DrapHeadStateEnum.HEAD_NORMAL_STATE);
			} else if (mHeadState == DrapHeadStateEnum.HEAD_RELEASE_REFRESH_STATE) {
				// The header stays fully shown while loading, until headRefreshCompleted hides it.
				mHeadDelegate.getView().setPadding(0, 0, 0, 0);
				_switchHeadState(DrapHeadStateEnum.HEAD_LOADING_STATE);
				if (refreshDelegate != null) {
					refreshDelegate.onHeadRefresh();
				}
			}

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The touch handlers use this value to tell whether the list is at its top.
		mFirstItemIndex = firstVisibleItem;
	}
}
