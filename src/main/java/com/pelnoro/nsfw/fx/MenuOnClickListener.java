/*
 * Click handler for home-screen navigation items. On a click it reads the page currently selected
 * from the shared ComParams.PAGE_VIEW_ID. It then hands the item's bean and a derived tag to that
 * page's manager. Constructing the manager is the whole action, and the instance is not kept.
 */
package com.pelnoro.nsfw.fx;

import android.content.Context;
import android.view.View;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.business.BusinessManager;
import com.pelnoro.nsfw.fx.info.InfosManager;
import com.pelnoro.nsfw.fx.interactive.InteractiveManager;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.GridViewAdapter;
import com.pelnoro.nsfw.fx.old.GridViewItemBean;
import com.pelnoro.nsfw.fx.policies.PoliciesManager;
import com.pelnoro.nsfwlib.base.BaseActivity;

/**
 * 处理首页每个父导航和每个子导航的 onclick事件响应
 */
public class MenuOnClickListener implements View.OnClickListener {
    private BaseActivity activity;
    private GridViewItemBean bean;
    private int position;
    private int tag;

    /**
     * 构造方法
     */
    public MenuOnClickListener(Context context, GridViewItemBean bean, GridViewAdapter adapter, int position) {
        // The context must be a BaseActivity, or the cast throws ClassCastException. The adapter
        // argument is not stored.
        activity = (BaseActivity) context;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        switch (ComParams.PAGE_VIEW_ID) {
            case R.id.main_rb_business:
                // The tag is the page band plus the 1-based position. Position 2 gives 2 + 100 + 1
                // = 103 on the business page and 403 on the interactive page.
                tag = position + 100 + 1;
                new BusinessManager(tag, activity, bean);
                break;
            case R.id.main_rb_infos:
                tag = position + 200 + 1;
                new InfosManager(tag, activity, bean);
                break;
            case R.id.main_rb_policies:
                tag = position + 300 + 1;
                new PoliciesManager(tag, activity, bean);
                break;
            case R.id.main_rb_interactive:
                tag = position + 400 + 1;
                new InteractiveManager(tag, activity, bean);
                break;

            // Any other page id makes the click do nothing.
            default:
                break;
        }

    }
}
