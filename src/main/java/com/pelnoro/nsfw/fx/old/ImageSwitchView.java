/*
 * Shows an endless image carousel: a ViewPager whose adapter reports Integer.MAX_VALUE pages and
 * maps page p to image p % count, with a row of dots marking the current image. A single-thread
 * scheduler increments currentPage every 5 s, starting after 1 s, and sends a message to a
 * Handler, which moves the pager to that page. onPageSelected writes the real position back into
 * currentPage under the same lock, so swipes and automatic advances share one counter. Setup
 * happens only when the constructor with image resource ids is used; the XML constructor leaves
 * imgs null, so init builds nothing. Stopping the scheduler is left to whoever calls
 * getScheduledExecutorService.
 */
package com.pelnoro.nsfw.fx.old;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavik.easytax.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ImageSwitchView extends LinearLayout implements
		ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private TextView pic_discription;
	private List<ImageView> viewLists = new ArrayList<ImageView>();// 图片集合
	private Integer[] imgs;
	private LinearLayout pointLayout; // 用于显示小圆点
	private ImageView[] pointViews = null;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Shared between the scheduler thread and the UI thread; guarded by synchronizing on
	 * viewPager.
	 */
	private int currentPage = -1;
	private int count = 0;
	private MyAdapter myAdapter;
	private long actionDownTime = 0;

	public ImageSwitchView(Context context, Integer[] imgs) {
		super(context);
		this.imgs = imgs;
		init(context);
	}

	public ImageSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	/**
	 * Created on the thread that constructs the view, so setCurrentItem runs there; it reads the
	 * currentPage field and not the message's what value.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentPage);
		}
	};

	private void init(Context context) {

		// With null imgs nothing is inflated and count stays 0.
		if (imgs != null) {
			count = imgs.length;
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates the layout straight into this LinearLayout; the later lookups depend on
			// that.
			View switchView = mInflater.inflate(R.layout.image_switch_view,
					this);

			viewPager = (ViewPager) switchView.findViewById(R.id.switch_view);
			pic_discription = (TextView) findViewById(R.id.pic_discription);
			OnProgramTouchListener myTouchListener = new OnProgramTouchListener(
					context);
			viewPager.setOnTouchListener(myTouchListener);
			pointLayout = (LinearLayout) switchView
					.findViewById(R.id.point_parent);
			// One ImageView per image, reused for every page that maps to it.
			for (int i = 0; i < count; i++) {
				ImageView picView = new ImageView(context);
				picView.setScaleType(ImageView.ScaleType.FIT_XY);
				picView.setImageResource(imgs[i]);
				viewLists.add(picView);
			}
			pointViews = new ImageView[count];
			// Dots are 15 by 15 pixels with 3 px left and right margins, one shared LayoutParams
			// for all.
			LayoutParams lp = new LayoutParams(15, 15);
			lp.setMargins(3, 0, 3, 0);
			for (int i = 0; i < count; i++) {
				ImageView pointView = new ImageView(context);
				pointView.setLayoutParams(lp);
				pointViews[i] = pointView;
				// Dot 0 starts white because the first page shown maps to image 0.
				if (i == 0) {
					pointViews[i]
							.setBackgroundResource(R.drawable.white_point);
				} else {
					pointViews[i].setBackgroundResource(R.drawable.blue_point);
				}
				pointLayout.addView(pointViews[i]);
			}

			myAdapter = new MyAdapter();
			viewPager.setAdapter(myAdapter);
			viewPager.setOnPageChangeListener(this);
			// Starting at count * 1000 leaves many pages to swipe back through; with 3 images that
			// is page 3000, and 3000 % 3 = 0.
			viewPager.setCurrentItem(count * 1000);
			scheduledExecutorService = Executors
					.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(),
					1000, 5000, TimeUnit.MILLISECONDS);
		}
	}

	class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The huge page count gives endless scrolling; actual images repeat through arg1 %
			// count.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;
		}

		/**
		 * Pages are never removed here; instantiateItem handles reuse instead.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {

			// Each image has only one ImageView, and a view can have one parent, so if pages 2 and
			// 5 of a 3-image list both want viewLists[2], it is detached before being added again;
			// hashCode is identity-based for views.
			int num = ((ViewPager) arg0).getChildCount();
			for (int i = 0; i < num; i++) {
				if (((ViewPager) arg0).getChildAt(i).hashCode() == viewLists
						.get(arg1 % count).hashCode()) {
					((ViewPager) arg0).removeView(viewLists.get(arg1 % count));
					break;
				}
			}
			((ViewPager) arg0).addView(viewLists.get(arg1 % count));
			return viewLists.get(arg1 % count);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {

			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}

	/**
	 * 利用线程池定时执行动画轮播
	 */
	private class ScrollTask implements Runnable {

		@Override
		public void run() {

			// Same lock as onPageSelected, so the increment and the write-back of a swiped
			// position do not interleave.
			synchronized (viewPager) {

				// The message carries the incremented page number, but the Handler reads the
				// field, which a swipe may have changed meanwhile.
				handler.sendEmptyMessage(++currentPage);
			}

		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	private int which;

	@Override
	public void onPageSelected(int position) {
		// 与定时任务的 ++currentPage 同一把锁
		synchronized (viewPager) {
			currentPage = position;
		}

		// Marks only the selected dot white: position 3001 with 3 images gives k = 2.
		int k = position % count;
		for (int i = 0; i < imgs.length; i++) {
			pointViews[i].setBackgroundResource(R.drawable.white_point);
			if (k != i) {
				pointViews[i].setBackgroundResource(R.drawable.blue_point);
			}
		}
		// which is computed from currentPage alone, giving 1 to 4 whatever the image count.
		which = currentPage % 4 + 1;
	}

	/**
	 * 记录按下时间的触摸监听
	 */
	class OnProgramTouchListener implements OnTouchListener {
		private Context context;

		public OnProgramTouchListener(Context context) {
			this.context = context;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				actionDownTime = System.currentTimeMillis();
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				long pressDuration = System.currentTimeMillis() - actionDownTime;
			}
			return false;
		}
	}

	/**
	 * 返回轮播使用的线程池
	 */
	public ScheduledExecutorService getScheduledExecutorService() {
		// Returns null when no images were given, since the scheduler is created only in init's
		// non-null branch.
		return scheduledExecutorService;
	}
}
