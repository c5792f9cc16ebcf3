/*
 * Turns a request id into a list fragment set up for it. newInstance tries the news builder, then
 * the organization builder, then the category builder, and returns the first non-null result. Five
 * news ids get a news list fragment with a fixed navigation title and a NewsListAdapter; the ZCJD
 * id gets the search variant. Three organization ids get an organization list fragment with an
 * adapter chosen per id. Each fragment built carries the request id in both typeId and requestId,
 * along with the caller's delegate.
 */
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

public class C_N_O_FragmentFactory {

    public static BaseFragment newInstance(BaseActivity activity, int requestId, YwOnDetailDelegate delegate) {
        BaseFragment fragment = null;
        // The order of these checks decides ties. If a NewsType constant and an OrganizationType
        // constant had the same value, the news fragment would win.
        fragment = newsListFragmentFor(activity, requestId, delegate);
        if (fragment == null) {
            fragment = organizationListFragmentFor(activity, requestId, delegate);
        }

        if (fragment == null) {
            fragment = categoryListFragmentFor(activity, requestId, delegate);
        }
        return fragment;
    }

    private static YwNewsListFragment newsListFragmentFor(BaseActivity activity, int requestId, YwOnDetailDelegate delegate) {
        YwNewsListFragment fragment = null;
        // Only these five NewsType ids produce a fragment. Any other id leaves fragment null, and
        // newInstance falls through to the next builder.
        if (requestId == Constant.NewsType.RDWT) {
            fragment = createNewsListFragment(activity, requestId, delegate, "热点问题");

            // The builder has already set a NewsListAdapter, and this line replaces it with a new
            // instance of the same class.
            fragment.adapter = new NewsListAdapter(activity);
        } else if (requestId == Constant.NewsType.ZCJD) {
            // The search variant is stored in a YwNewsListFragment variable. That compiles only
            // because YwNewsSearchListFragment is a subtype of it.
            fragment = createNewsSearchListFragment(activity, requestId, delegate, "政策解读");
            fragment.adapter = new NewsListAdapter(activity);
        } else if (requestId == Constant.NewsType.FCSZL_NEWS) {
            fragment = createNewsListFragment(activity, requestId, delegate, "房产税专栏——");
            fragment.adapter = new NewsListAdapter(activity);
        } else if (requestId == Constant.NewsType.TZGG_NEWS) {
            fragment = createNewsListFragment(activity, requestId, delegate, "通知公告——");
            fragment.adapter = new NewsListAdapter(activity);
        } else if (requestId == Constant.NewsType.BSZN_NEWS) {
            fragment = createNewsListFragment(activity, requestId, delegate, "办税指南——");
            fragment.adapter = new NewsListAdapter(activity);
        }
        // Both builders already set typeId, requestId and delegate to these same values, so this
        // block leaves them unchanged.
        if (fragment != null) {
            fragment.typeId = requestId;
            fragment.requestId = requestId;
            try {
                if (fragment.delegate == null) {
                    fragment.delegate = delegate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    /**
     * Public builder that callers can also use directly. It creates a new news list fragment with
     * the given navigation title, a NewsListAdapter, the request id in typeId and requestId, and
     * the delegate.
     */
    public static YwNewsListFragment createNewsListFragment(BaseActivity activity,
                                                            int requestId,
                                                            YwOnDetailDelegate delegate,
                                                            String title) {
        YwNewsListFragment fragment = null;
        fragment = new YwNewsListFragment();
        fragment.setNavTitle(title);
        fragment.adapter = new NewsListAdapter(activity);

        fragment.typeId = requestId;
        fragment.requestId = requestId;

        fragment.delegate = delegate;

        return fragment;
    }

    /**
     * Same setup as createNewsListFragment, but it produces the search-capable news list.
     */
    public static YwNewsSearchListFragment createNewsSearchListFragment(BaseActivity activity,
                                                                        int requestId,
                                                                        YwOnDetailDelegate delegate,
                                                                        String title) {
        YwNewsSearchListFragment fragment = null;
        fragment = new YwNewsSearchListFragment();
        fragment.setNavTitle(title);
        fragment.adapter = new NewsListAdapter(activity);

        fragment.typeId = requestId;
        fragment.requestId = requestId;

        fragment.delegate = delegate;

        return fragment;
    }

    private static YwOrganizationListFragment organizationListFragmentFor(BaseActivity activity, int requestId, YwOnDetailDelegate delegate) {
        YwOrganizationListFragment fragment = null;
        // Three OrganizationType ids map to their own adapters. None of these fragments gets a
        // navigation title here.
        if (requestId == Constant.OrganizationType.JGYL) {
            fragment = new YwOrganizationListFragment();
            fragment.adapter = new JgylListAdapter(activity);
        } else if (requestId == Constant.OrganizationType.WHDW) {
            fragment = new YwOrganizationListFragment();
            fragment.adapter = new WhdwAdapter(activity);

        } else if (requestId == Constant.OrganizationType.QYWH) {
            fragment = new YwOrganizationListFragment();
            fragment.adapter = new QybhAdapter(activity);
        }
        // typeId and requestId always carry the same request id.
        if (fragment != null) {
            fragment.typeId = requestId;
            fragment.requestId = requestId;

            try {
                // The fragment was just constructed, so the argument delegate is used unless the
                // constructor already set one.
                if (fragment.delegate == null) {
                    fragment.delegate = delegate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    private static BaseFragment categoryListFragmentFor(BaseActivity activity, int requestId, YwOnDetailDelegate delegate) {
        YwCnoListFragment fragment = null;
        // The condition is always false, so this method always returns null. newInstance therefore
        // returns null for any id the first two builders reject.
        if (0 != 0) {

            fragment.typeId = requestId;
            fragment.requestId = requestId;

            try {
                if (fragment.delegate == null) {
                    fragment.delegate = delegate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }


}
