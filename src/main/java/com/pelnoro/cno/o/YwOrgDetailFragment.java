/*
 * Shows an organization's detail as an image, one main list and any number of sub-lists built in
 * code, all inside a scroll view. onCreateView must run before setAdapter, which fills the main
 * list and creates one sub-list per extra adapter. Clicks from every list go to onItemClick, which
 * tells main from sub-lists and passes the item to the optional delegate.
 */
package com.pelnoro.cno.o;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.loopj.android.image.SmartImageView;
import com.pelnoro.cno.YwOrganizationVo;
import com.pelnoro.nsfwlib.R;

import java.util.ArrayList;

import wyp.library.ui.fragment.WypFragment;
import wyp.library.ui.listview.WypListViewAdapter;

public class YwOrgDetailFragment extends WypFragment implements AdapterView.OnItemClickListener {

    /**
     * Captured in onCreateView and used as the context for sub-lists created in code.
     */
    private Activity activity;

    public SmartImageView smartImageView;

    private LinearLayout contentLayout;

    private ScrollView scrollView;

    /**
     * 主list
     */
    private YwOrgDetailListView mainListView;

    /**
     * 副列表集合，挂载在contentLayout上
     */
    private ArrayList<YwOrgDetailListView> mSubList;

    private View view;

    @Override
    public View onCreateView(LayoutInflater __inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent; the returned view becomes the fragment's root.
        view = __inflater.inflate(R.layout.yw_org_detail_fragment, null);
        smartImageView = (SmartImageView) view.findViewById(R.id.imageview);
        scrollView = (ScrollView) view.findViewById(R.id.scrollview);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_scrollview);
        mainListView = (YwOrgDetailListView) view.findViewById(R.id.main_listview);
        mainListView.setOnItemClickListener(this);
        // Stored here because __createSubListView needs a context, and setAdapter is only valid
        // after this point.
        activity = super.getActivity();
        return view;
    }

    /**
     * 
     * @param __mainAdapter
     *            主要list adapter
     * @param __subAdapterArray
     *            副adapter
     */
    public void setAdapter(WypListViewAdapter<YwOrganizationVo> __mainAdapter,
            WypListViewAdapter<YwOrganizationVo>... __subAdapterArray) {
        mainListView.setAdapter(__mainAdapter);
        // A fresh collection on each call; a sub-list's position in it is the listviewIndex
        // reported to the delegate.
        mSubList = new ArrayList<YwOrgDetailListView>();
        for (WypListViewAdapter<YwOrganizationVo> __subAdapter : __subAdapterArray) {
            YwOrgDetailListView __subListView = __createSubListView();
            __subListView.setAdapter(__subAdapter);
            __subListView.setOnItemClickListener(this);
            contentLayout.addView(__subListView);
            mSubList.add(__subListView);
        }
        // Returns to the top after the content changes.
        scrollView.smoothScrollTo(0, 0);
    }

    private YwOrgDetailListView __createSubListView() {
        YwOrgDetailListView __subListView = new YwOrgDetailListView(activity);
        LinearLayout.LayoutParams __params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so each sub-list is inset by 10 px on every side, whatever the
        // screen density.
        __params.setMargins(10, 10, 10, 10);
        __subListView.setLayoutParams(__params);
        __subListView.setBackgroundResource(R.drawable.yw_org_round_corner_listview_bg);
        return __subListView;
    }

    /**
     * 主list和副list的item事件
     * 
     * @param __listview
     *            监听的list
     * @param view
     *            被点击的item view
     * @param position
     *            被点击的item index
     * @param id
     *            被点击的item id
     */
    @Override
    public void onItemClick(AdapterView<?> __listview, View view, int position, long id) {
        // Relies on every list here holding a WypListViewAdapter of YwOrganizationVo, which
        // setAdapter ensures.
        @SuppressWarnings("unchecked")
        WypListViewAdapter<YwOrganizationVo> __adapter = (WypListViewAdapter<YwOrganizationVo>) __listview
                .getAdapter();
        // Lists are told apart by view id; sub-lists get no id in code, so they take the else
        // branch.
        if (__listview.getId() == mainListView.getId()) {
            if (delegate != null)
                delegate.onMainListViewItemClick(__adapter.getItem(position), position);
        } else {
            // indexOf gives the sub-list's position in mSubList, or -1 if the list is not in it.
            if (delegate != null)
                delegate.onSubListViewItemClick(__adapter.getItem(position), position,
                        mSubList.indexOf(__listview));
        }
    }

    /**
     * Optional: while null, item clicks are ignored.
     */
    public YwOrgDetailDelegate delegate;
}
