/*
 * Shows an article list in fragment_rights_protection. loadView supplies the layout, viewDidLoad
 * sets the title and binds the list and empty-result views, and success_TaskDelegate fills the
 * list from an ArticleListInfoBean. The first successful response creates the adapter over its
 * page content, and later responses append to that same list, so paging relies on beans staying
 * the adapter's backing list.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.old.ArticleInfoBean;
import com.pelnoro.nsfw.fx.old.ArticleListInfoBean;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.List;

import wyp.library.http.WypHttpTask;

/**
 * 权益保护文章列表
 */
public class QYWHFragment extends BaseFragment implements WypHttpTask.TaskDelegate
{

    private ListView listView;
    private QYWHListAdapter adapter;
    private static final String TAG = "CallPhoneActivity";
    private int pageNum = 1 ; // 当前页码
    private int count = 0;// 总条数
    private List<ArticleInfoBean> beans;
    private QYWHBean qywhBean;
    private TextView no_result_tv;
    private Activity context;
    private String categoryId;

    @Override
    public Object loadView() 
    {
    	
    	return R.layout.fragment_rights_protection;
    }
    
    @Override
    public void viewDidLoad() 
    {
    	setNavTitle("权益保护");

    	init();
    }


	
	private void init()
	{
		listView = (ListView) findViewById(R.id.listview);
		no_result_tv = (TextView) findViewById(R.id.no_result);
		// Kept so the adapter built in success_TaskDelegate receives the host activity.
		context = activity;
	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object)
	{
		
	}


	@Override
	public void success_TaskDelegate(int _taskId, Object _object)
	{
		ArticleListInfoBean bean = (ArticleListInfoBean)_object;
        // count arrives as text and must parse as an integer; zero shows the empty message and
        // returns, leaving any rows already shown in place.
        count = Integer.parseInt(bean.getCount());
		if(count == 0)
		{
			no_result_tv.setVisibility(View.VISIBLE);
			return;
		}
		if (beans == null)
        {
            beans = bean.getPagecontent();
            adapter = new QYWHListAdapter(context, beans);
            listView.setAdapter(adapter);
        }
        else if(beans != null)
        {
            List<ArticleInfoBean> data = bean.getPagecontent();
            // Appends to the list the adapter already holds and then notifies, so the adapter is
            // not rebuilt.
            beans.addAll(data);
            adapter.notifyDataSetChanged();
            
        }
	}

}
