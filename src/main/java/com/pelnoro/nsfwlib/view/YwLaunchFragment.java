/*
 * Shows the app icon pulsing on a black screen until stopAnimation is called, then hands control
 * to the delegate. When the animation starts, a daemon Timer begins polling the isStopAnimation
 * flag once per animation duration. On seeing the flag, it posts STOP_ANIMATION to a Handler built
 * in viewDidLoad. That Handler's handleMessage clears the animation and calls toNextScence on the
 * thread that ran viewDidLoad.
 */
package com.pelnoro.nsfwlib.view;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnoro.nsfwlib.R;
import com.pelnoro.nsfwlib.YwOnDetailDelegate;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.Timer;
import java.util.TimerTask;

import wyp.library.tools.WypSizeTool;

/**
 * 启动屏
 */
public abstract class YwLaunchFragment extends BaseFragment implements Handler.Callback, Animation.AnimationListener {
	public YwOnDetailDelegate delegate;
	private static final int STOP_ANIMATION = 1002;
	private ImageView mImageView;
	private Animation mAnimation;
	private Timer mTimer;
	/**
	 * Set by stopAnimation, read on the timer thread and cleared by starAnimation.
	 */
	boolean isStopAnimation = false;

	@Override
	public Object loadView() {
		LinearLayout linearLayout = new LinearLayout(activity);
		// Fills the parent and centres a 150 dp square image of the subclass's appIcon resource.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WypSizeTool.MATCH_PARENT, WypSizeTool.MATCH_PARENT);
		linearLayout.setLayoutParams(params);
		linearLayout.setBackgroundColor(0xFF000000);
		linearLayout.setGravity(Gravity.CENTER);

		mImageView = new ImageView(activity);
		mImageView.setLayoutParams(new ViewGroup.LayoutParams(WypSizeTool.dp2px(activity, 150.0F), WypSizeTool.dp2px(activity, 150.0F)));
		mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mImageView.setBackgroundColor(0);
		mImageView.setImageResource(appIcon());
		linearLayout.addView(mImageView);
		
		return linearLayout;
	}

	private Handler myHandler;

	@Override
	public void viewDidLoad() {
		// Handler(this) binds to the current thread's looper, so handleMessage runs there rather
		// than on the timer thread.
		myHandler = new Handler(this);
		starAnimation();
	}

	protected abstract int appIcon();

	/** 显示目的地Fragment */
	public void stopAnimation(YwOnDetailDelegate delegate) {
		// The switch is not immediate: it waits for the next timer tick, at most one animation
		// duration later. For example, with a 1000 ms duration and a call 2300 ms after the start,
		// the tick at 3000 ms triggers it.
		this.delegate = delegate;
		isStopAnimation = true;
	}
	
	public void starAnimation() {
		isStopAnimation = false;
		mAnimation = AnimationUtils.loadAnimation(activity, R.anim.wyp_anim_breathe);
		mAnimation.setAnimationListener(this);
		mImageView.startAnimation(mAnimation);
		// A daemon timer does not keep the process alive. A timer of an earlier start is stopped.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer(true);
	}

	@Override
	public void onDestroy() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == STOP_ANIMATION) {
			mImageView.clearAnimation();
			if (delegate != null) {
				// A null delegate still stops the animation but leads to no next scene.
				delegate.toNextScence(this, null);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// 每个动画周期检查一次是否已请求停止
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (isStopAnimation) {
					myHandler.sendEmptyMessage(STOP_ANIMATION);
					// Cancelling inside the task stops further ticks, so one message is sent per
					// stop request.
					mTimer.cancel();
				}
			}
		}, 0, mAnimation.getDuration());
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
