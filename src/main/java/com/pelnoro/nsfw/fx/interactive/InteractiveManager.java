/*
 * Dispatches a tapped grid item to its screen. The constructor runs loadView at once, and loadView
 * switches on the tag to start an activity hosting a fragment, dial a phone number or open the
 * login screen. For the three organization tags, C_N_O_FragmentFactory builds the list fragment
 * with this object as its YwOnDetailDelegate. A later pick in that list therefore comes back to
 * toNextScence, which uses the calling fragment's typeId to build a detail screen or dial. Both
 * paths use the activity and bean kept in fields, so these must be non-null when the constructor
 * runs.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnoro.cno.YwOrganizationVo;
import com.pelnoro.nsfw.Constant;
import com.pelnoro.nsfw.common.OrganizationDetailFragment;
import com.pelnoro.nsfw.fx.C_N_O_FragmentFactory;
import com.pelnoro.nsfw.fx.login.LoginFragment;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.GridViewItemBean;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfwlib.YwOnDetailDelegate;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.OrganizationModel;

import java.util.ArrayList;

import wyp.library.tools.WypSystemTool;

/**
 * 互动交流控制类
 */
public class InteractiveManager implements YwOnDetailDelegate
{

    /**
     * Values the constructor's tag is matched against in loadView; each of 401 to 407 has a case,
     * and any other value reaches the default case and opens nothing.
     */
    private final int TAG_TZGG = 401;       // 通知公告
    private final int TAG_RXDH = 402;       // 热线电话
    private final int TAG_JGYL = 403;
    private final int TAG_WHDW = 404;
    private final int TAG_QYWH = 405;
    private final int TAG_ZXHX = 406;
    private final int TAG_JYZX = 407;
    
    private BaseActivity activity;
	private GridViewItemBean bean;
    private int tag;
    /**
     * Opened on each construction under the private name APP_DATA_INFO; only the JYZX branch
     * writes to it.
     */
    private SharedPreferences sharedPreferences;
    
    public InteractiveManager(int tag , BaseActivity _activity, GridViewItemBean bean)
    {
        this.activity = _activity;
        this.bean = bean;
        this.tag = tag;
        // Creating the object is itself the navigation; afterwards the instance still matters as
        // the delegate handed to the organization list fragments.
        loadView();
    }

    private void loadView() 
    {
        sharedPreferences = activity.getSharedPreferences("APP_DATA_INFO"
                , Context.MODE_PRIVATE);
        
        BaseFragment nextFragment = null;
        
        switch (tag) 
        {
            // Returns instead of breaking because this fragment receives the bean and title itself
            // and is started here, skipping the shared start at the end.
            case TAG_TZGG:
            {
            	TZGGListFragment fragment = new TZGGListFragment();
            	fragment.bean = bean;
            	fragment.setNavTitle(bean.getTitle());
            	activity.startActivity(BaseActivity.instance(activity, fragment));
                return;
            }
                
            case TAG_JGYL:
            {
                nextFragment = C_N_O_FragmentFactory.newInstance(activity , Constant.OrganizationType.JGYL , this);
                break;
            }
            case TAG_WHDW:
            {
                nextFragment =  C_N_O_FragmentFactory.newInstance(activity , Constant.OrganizationType.WHDW , this);
                break;
            }
            
            case TAG_QYWH:
            {
                nextFragment = C_N_O_FragmentFactory.newInstance(activity , Constant.OrganizationType.QYWH , this);
                break;
            }
            
            // Dials and leaves nextFragment null, so the final block starts nothing.
            case TAG_RXDH:
            {   
            	Utils.callPhone(activity, ComParams.OFFICIAL_PHONE);
                break;
            }
            
            case TAG_ZXHX:
            {
            	nextFragment = new ShareFragment();
                break;
            }
            
            case TAG_JYZX:
            {
                // Only a logged-in user reaches the feedback screen; otherwise the login screen
                // opens and nextFragment stays null.
                if (UserInfoManager.getInstance().isLogin())
                {
                    // Stores the current ComParams.jyzx_new under jyzx_new_old; commit writes
                    // synchronously on the calling thread.
                    sharedPreferences.edit().putInt("jyzx_new_old", 
                            ComParams.jyzx_new).commit();
                    // Removes this item's unread count from the total before clearing its slot:
                    // with xxgk_news_num 5 and xxgk_new[6] "2", the total becomes 3 and the slot
                    // "0", so opening it again subtracts 0. A non-numeric slot throws
                    // NumberFormatException.
                    ComParams.xxgk_news_num = ComParams.xxgk_news_num - 
                            Integer.parseInt(ComParams.xxgk_new[6]);
                    ComParams.xxgk_new[6] = "0";
                    bean.setIsNew("0");
                    nextFragment = new FeedbackFragment();
                }
                else 
                {
                    login();
                }
                break;
            }
            default:
                break;
        }
        
        // Shared exit for the cases that set a fragment: it gets the grid item's title as
        // navigation title and is then hosted in a new activity.
        if(nextFragment != null){
        	nextFragment.setNavTitle(bean.getTitle());
            activity.startActivity(BaseActivity.instance(activity, nextFragment));
        }
    }
    
    private void login()
    {
        BaseFragment fragment = new LoginFragment();
        activity.startActivity(BaseActivity.instance(activity, fragment));
    }

    /**
     * Called back by the organization list fragments with the chosen OrganizationModel; the branch
     * depends on the calling fragment's typeId, and any other type does nothing.
     */
    @Override
    public void toNextScence(BaseFragment fragment, Object object)
    {
        if (fragment.typeId == Constant.OrganizationType.JGYL) 
        {
            OrganizationModel organization = (OrganizationModel) object;
            ArrayList<YwOrganizationVo> orgArray = new ArrayList<YwOrganizationVo>();
            // Rows appear in list order, each pairing a TypeEnum with a label and a value taken
            // from the model.
            orgArray.add(new YwOrganizationVo(YwOrganizationVo.TypeEnum.TYPE_TITLE, "机构名称", organization.name));
            orgArray.add(new YwOrganizationVo(YwOrganizationVo.TypeEnum.TYPE_NONE, "工作职责", organization.content));
            orgArray.add(new YwOrganizationVo(YwOrganizationVo.TypeEnum.TYPE_PHONE, "联系电话", organization.tel));
            orgArray.add(new YwOrganizationVo(YwOrganizationVo.TypeEnum.TYPE_MAP, "联系地址", organization.address));
            OrganizationDetailFragment orgFragment = new OrganizationDetailFragment(organization);
            orgFragment.setOrganizationArrayList(orgArray);
            activity.startActivity(BaseActivity.instance(activity, orgFragment));
        }
        else if (fragment.typeId == Constant.OrganizationType.WHDW)
        {
            OrganizationModel organization = (OrganizationModel) object;
            ArrayList<YwOrganizationVo> orgArray = new ArrayList<YwOrganizationVo>();
            orgArray.add(new YwOrganizationVo(YwOrganizationVo.TypeEnum.TYPE_TITLE, "公司名称", organization.name));
            orgArray.add(new YwOrganizationVo(YwOrganizationVo.TypeEnum.TYPE_NONE, "服务内容", organization.content));
            // Splits the phone field on a space or 、 so each number becomes its own phone row:
            // "123 456、789" gives three rows. Adjacent separators leave an empty string between
            // them, an empty field gives one empty row, and tel must be non-null here.
            String[] arr = organization.tel.split(" |、");
            for (int i = 0; i < arr.length; i++) 
            {
                orgArray.add(new YwOrganizationVo(YwOrganizationVo.TypeEnum.TYPE_PHONE, "联系电话", arr[i]));
            }
            orgArray.add(new YwOrganizationVo(YwOrganizationVo.TypeEnum.TYPE_MAP, "地址", organization.address));
            OrganizationDetailFragment orgFragment = new OrganizationDetailFragment(organization);
            orgFragment.setOrganizationArrayList(orgArray);
            activity.startActivity(BaseActivity.instance(activity, orgFragment));
        }
        else if (fragment.typeId == Constant.OrganizationType.QYWH)
        {
            OrganizationModel organization = (OrganizationModel) object;
            // This type has no detail screen: the organization's tel goes straight into the intent
            // from WypSystemTool.call_2, and that activity is started.
            activity.startActivity(WypSystemTool.call_2(organization.tel));
        }
    }

}
