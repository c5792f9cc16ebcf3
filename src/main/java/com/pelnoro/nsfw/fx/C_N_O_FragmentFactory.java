package com.pelnoro.nsfw.fx;

import com.pelnoro.cno.YwCnoListFragment;
import com.pelnoro.cno.YwNewsListFragment;
import com.pelnoro.cno.YwNewsSearchListFragment;
import com.pelnoro.cno.YwOrganizationListFragment;
import com.pelnoro.nsfw.Constant;
import com.pelnoro.nsfw.common.NewsListAdapter;
import com.pelnoro.nsfw.fx.interactive.JgylListAdapter;
import com.pelnoro.nsfw.fx.interactive.QybhAdapter;
import com.pelnoro.nsfw.fx.interactive.WhdwAdapter;
import com.pelnoro.nsfwlib.YwOnDetailDelegate;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;

/**
 * Maps a request id to a list fragment. newInstance tries news ids, then organization ids, then
 * the category builder. The first non-null result wins, and an unknown id gives null.
 */
public class C_N_O_FragmentFactory {

    public static BaseFragment newInstance(BaseActivity __activity, int __requestId, YwOnDetailDelegate __delegate) {
        BaseFragment __fragment = null;
        __fragment = __createNewsListFragment(__activity, __requestId, __delegate);
        if (__fragment == null) {
            __fragment = __createOrganizationListFragment(__activity, __requestId, __delegate);
        }

        if (__fragment == null) {
            __fragment = __createCategoryListFragment(__activity, __requestId, __delegate);
        }
        return __fragment;
    }

    /**
     * News ids are 2001, 2002 and the FCSZL, TZGG and BSZN values of Constant.NewsType. 2002
     * builds a search list instead of a plain list. Any other id returns null.
     */
    private static YwNewsListFragment __createNewsListFragment(BaseActivity __activity, int __requestId, YwOnDetailDelegate __delegate) {
        YwNewsListFragment __fragment = null;
        if (__requestId == Constant.NewsType.RDWT) {
            __fragment = createNewsListFragment(__activity, __requestId, __delegate, "热点问题");

            __fragment.adapter = new NewsListAdapter(__activity);
        } else if (__requestId == Constant.NewsType.ZCJD) {
            __fragment = createNewsSearchListFragment(__activity, __requestId, __delegate, "政策解读");
            __fragment.adapter = new NewsListAdapter(__activity);
        } else if (__requestId == Constant.NewsType.FCSZL_NEWS) {
            __fragment = createNewsListFragment(__activity, __requestId, __delegate, "房产税专栏——");
            __fragment.adapter = new NewsListAdapter(__activity);
        } else if (__requestId == Constant.NewsType.TZGG_NEWS) {
            __fragment = createNewsListFragment(__activity, __requestId, __delegate, "通知公告——");
            __fragment.adapter = new NewsListAdapter(__activity);
        } else if (__requestId == Constant.NewsType.BSZN_NEWS) {
            __fragment = createNewsListFragment(__activity, __requestId, __delegate, "办税指南——");
            __fragment.adapter = new NewsListAdapter(__activity);
        }
        // Both builders already set id_2, requestId and delegate to these same values, so this
        // block leaves them unchanged.
        if (__fragment != null) {
            __fragment.id_2 = __requestId;
            __fragment.requestId = __requestId;
            try {
                if (__fragment.delegate == null) {
                    __fragment.delegate = __delegate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return __fragment;
    }

    /**
     * Public builder. Sets the title, a new NewsListAdapter, both ids and the delegate, which may
     * be null.
     */
    public static YwNewsListFragment createNewsListFragment(BaseActivity __activity,
                                                            int __requestId,
                                                            YwOnDetailDelegate __delegate,
                                                            String __title) {
        YwNewsListFragment __fragment = null;
        __fragment = new YwNewsListFragment();
        __fragment.setNavTitle(__title);
        __fragment.adapter = new NewsListAdapter(__activity);

        __fragment.id_2 = __requestId;
        __fragment.requestId = __requestId;

        __fragment.delegate = __delegate;

        return __fragment;
    }

    /**
     * Same as createNewsListFragment, but builds the search variant of the list.
     */
    public static YwNewsSearchListFragment createNewsSearchListFragment(BaseActivity __activity,
                                                                        int __requestId,
                                                                        YwOnDetailDelegate __delegate,
                                                                        String __title) {
        YwNewsSearchListFragment __fragment = null;
        __fragment = new YwNewsSearchListFragment();
        __fragment.setNavTitle(__title);
        __fragment.adapter = new NewsListAdapter(__activity);

        __fragment.id_2 = __requestId;
        __fragment.requestId = __requestId;

        __fragment.delegate = __delegate;

        return __fragment;
    }

    /**
     * Ids 3002, 3003 and 3004 differ only in adapter. Any other id returns null.
     */
    private static YwOrganizationListFragment __createOrganizationListFragment(BaseActivity __activity, int __requestId, YwOnDetailDelegate __delegate) {
        YwOrganizationListFragment __fragment = null;
        if (__requestId == Constant.OrganizationType.JGYL) {
            __fragment = new YwOrganizationListFragment();
            __fragment.adapter = new JgylListAdapter(__activity);
        } else if (__requestId == Constant.OrganizationType.WHDW) {
            __fragment = new YwOrganizationListFragment();
            __fragment.adapter = new WhdwAdapter(__activity);

        } else if (__requestId == Constant.OrganizationType.QYWH) {
            __fragment = new YwOrganizationListFragment();
            __fragment.adapter = new QybhAdapter(__activity);
        }
        // id_2 and requestId always carry the same request id.
        if (__fragment != null) {
            __fragment.id_2 = __requestId;
            __fragment.requestId = __requestId;

            try {
                if (__fragment.delegate == null) {
                    __fragment.delegate = __delegate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return __fragment;
    }

    /**
     * Last fallback tried by newInstance. Its result is returned unchanged.
     */
    private static BaseFragment __createCategoryListFragment(BaseActivity __activity, int __requestId, YwOnDetailDelegate __delegate) {
        YwCnoListFragment __fragment = null;
        if (0 != 0) {

            __fragment.id_2 = __requestId;
            __fragment.requestId = __requestId;

            try {
                if (__fragment.delegate == null) {
                    __fragment.delegate = __delegate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return __fragment;
    }


}
