/*
 * Keeps a list of pager pages and a matching list of dot indicator images, and acts both as the
 * ViewPager's adapter and as its page change listener, so the same instance must be set in both
 * roles. Each addView call appends one page and builds one dot, which the caller places in its own
 * layout. onPageSelected then repaints the dots.
 */
package wyp.library.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import wyp.library.R;

public class WypGuidePagerDelegate extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Both lists grow together in addView, so a page and its dot share the same index.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();
    private ArrayList<ImageView> mDotImageArray = new ArrayList<ImageView>();

    private Context mContext;

    public WypGuidePagerDelegate(Context context) {
        mContext = context;
    }

    /**
     * add view
     *
     * @param index the view size.(mDotImageArray.size())
     * @param view  the view from user.
     * @return the mDot ImageView.
     */
    public ImageView addView(int index, View view) {

        mViewArray.add(view);

        /*
         * 显示底部点点
         */
        ImageView mDotImageView = new ImageView(mContext);
        LinearLayout.LayoutParams mFrameParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mFrameParam.setMargins(10, 0, 0, 0);
        mDotImageView.setLayoutParams(mFrameParam);
        mDotImageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Only a dot added with index 0 starts highlighted; adding pages with indices 0, 1, 2
        // shows the first of three dots as current.
        if (index == 0) {
            mDotImageView.setImageResource(R.drawable.wyp_page_now);
        } else {
            mDotImageView.setImageResource(R.drawable.wyp_page);
        }
        mDotImageArray.add(mDotImageView);
        return mDotImageView;
    }

    @Override
    public int getCount() {
        return mViewArray.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing by identity is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the stored view, and instantiateItem adds that same object back later, so a page
        // view must have no other parent when the pager shows it.
        container.removeView(mViewArray.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewArray.get(position));
        return mViewArray.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int page) {
        // Only the neighbours of the new page are reset, which covers a move of one page; on the
        // first or last page the out-of-range index throws and the catch ignores it.
        try {
            mDotImageArray.get(page - 1).setImageResource(R.drawable.wyp_page);
        } catch (Exception e) {
        }
        mDotImageArray.get(page).setImageResource(R.drawable.wyp_page_now);
        try {
            mDotImageArray.get(page + 1).setImageResource(R.drawable.wyp_page);
        } catch (Exception e) {
        }
    }
}
