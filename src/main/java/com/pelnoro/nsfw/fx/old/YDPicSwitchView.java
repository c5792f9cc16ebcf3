/*
 * Shows a fixed list of drawable resources as swipeable pages in a ViewPager inflated from
 * yd_pic_switch_view. init builds one full-size ImageView per resource up front and stores it in
 * viewLists. MyAdapter then hands those same views to the pager instead of creating new ones per
 * page. Each image gets a click listener that knows its index, and only the fifth image navigates;
 * the registered page-change callbacks do nothing.
 */
package com.pelnoro.nsfw.fx.old;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 图片切换view
 */
public class YDPicSwitchView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /* 滑动效果 */
    private ViewPager viewPager;
    private MyAdapter myAdapter;
    private List<ImageView> viewLists = new ArrayList<ImageView>();
    private int count = 0;
    private Integer[] imgs;

    /**
     * Used by layout inflation: imgs is still null here, so init returns without inflating
     * anything and the view stays empty.
     */
    public YDPicSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YDPicSwitchView(Context context, Integer[] imgs) {
        super(context);
        this.imgs = imgs;
        init(context);
    }

    private void init(Context context) {
        if (imgs == null) {
            return;
        }
        count = imgs.length;
        /*swtich view pager*/
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // the cast yields this view itself.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.yd_pic_switch_view, this);
        viewPager = (ViewPager) layout.findViewById(R.id.switch_view);
        for (int i = 0; i < count; i++) {
            ImageView picView = new ImageView(context);
            picView.setScaleType(ImageView.ScaleType.FIT_XY);
            picView.setImageResource(imgs[i]);
            picView.setOnClickListener(new OnProgramClickListener(context, i));
            viewLists.add(picView);
        }
        myAdapter = new MyAdapter();
        viewPager.setAdapter(myAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
    }

    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Equals count, so pager positions run from 0 to count - 1 and the modulo in
            // instantiateItem leaves each position unchanged.
            return imgs.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Pages are never removed here, so a view can still be attached when its page is
         * instantiated again.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {

        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            // Removing an already attached view before addView matters, because adding a view that
            // still has a parent throws IllegalStateException.
            int count = ((ViewPager) arg0).getChildCount();
            for (int i = 0; i < count; i++) {
                // 若该图片已添加到ViewPager中，先移除
                if (((ViewPager) arg0).getChildAt(i).hashCode() == viewLists.get(arg1 % YDPicSwitchView.this.count).hashCode()) {
                    ((ViewPager) arg0).removeView(viewLists.get(arg1 % YDPicSwitchView.this.count));
                    break;
                }
            }
            // 重新加载
            ((ViewPager) arg0).addView(viewLists.get(arg1 % YDPicSwitchView.this.count));
            // Returns the view itself as the page key, which isViewFromObject matches by identity.
            return viewLists.get(arg1 % YDPicSwitchView.this.count);
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * No adapter state is saved or restored across recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }
    }

    class OnProgramClickListener implements View.OnClickListener {
        private Context context;
        private int which;

        public OnProgramClickListener(Context context, int which) {
            this.context = context;
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            // Only the image at index 4 starts MainActivity through Utils.startActivityFinish;
            // with fewer than five images, no click does anything.
            if (which == 4) {
                Utils.startActivityFinish(context, MainActivity.class);
            }
        }
    }

    /**
     * The listener methods are empty, so scrolling or selecting a page triggers no extra work.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }
}
