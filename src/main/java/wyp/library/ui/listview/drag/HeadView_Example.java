/*
 * Sample header for DragListViewController. It inflates its layout and then shows an arrow, a
 * progress bar and a tip text whose visibility and label change with each head state. Entering the
 * release state rotates the arrow by a half turn, and each of the other states clears that
 * animation.
 */
package wyp.library.ui.listview.drag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import wyp.library.R;

/**
 * ListView头部刷新View实现举例
 * 
 *
 */
public class HeadView_Example extends LinearLayout implements DrapHeadDelegate {

	public ImageView arrowImageView;
	public ProgressBar progressBar;
	public TextView refreshTextView;
	public TextView lastUpdateTextView;
	
	private Animation animation;
	private Animation reverseAnimation;

	
	public HeadView_Example(Context context) {
		
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.example_head, this, true);
		
		arrowImageView = (ImageView) this.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(60);
		refreshTextView = (TextView) this.findViewById(R.id.head_tipsTextView);
		progressBar = (ProgressBar) this.findViewById(R.id.head_progressBar);
		
		this.initAnimation();
	}

	/**
	 * 初始化动画
	 */
	private void initAnimation() {
		// Each rotation is a 150 ms linear turn about the arrow's centre. fillAfter keeps the
		// final angle after the animation ends, so the arrow stays flipped while in the release
		// state.
		animation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(150);
		animation.setFillAfter(true);
		reverseAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(150);
		reverseAnimation.setFillAfter(true);
	}

	@Override
	public View getView() {
		
		return this;
	}

	@Override
	public void setNormalState() {
		
		// Only the arrow is reset here. The tip text and the progress bar keep whatever the
		// previous state set.
		this.arrowImageView.clearAnimation();
		this.arrowImageView.setImageResource(R.drawable.wyp_arrow);
	}

	@Override
	public void setPullRefreshState() {
		
		this.progressBar.setVisibility(View.GONE);
		this.arrowImageView.setVisibility(View.VISIBLE);
		this.refreshTextView.setText("下拉可以刷新");
		// Clearing the animation puts the arrow back upright when the drag moves back from release
		// to pull.
		this.arrowImageView.clearAnimation();
	}

	@Override
	public void setReleaseRefreshState() {
		
		this.progressBar.setVisibility(View.GONE);
		this.arrowImageView.setVisibility(View.VISIBLE);
		this.refreshTextView.setText("松开获取更多");
		this.arrowImageView.clearAnimation();
		// The animation plays each time the release state is entered. The controller enters it
		// only from pull, so it plays once per crossing of the header height.
		this.arrowImageView.startAnimation(animation);
	}

	@Override
	public void setLoadingState() {
		
		// The arrow is hidden and its animation cleared, so only the spinner and the loading text
		// show.
		this.progressBar.setVisibility(View.VISIBLE);
		this.arrowImageView.clearAnimation();
		this.arrowImageView.setVisibility(View.GONE);
		this.refreshTextView.setText("载入中...");
	}
}
