/*
 * Paged list screen. viewDidLoad creates a QsggListTask, links a YwDragListViewController to the
 * list and to this fragment, and starts a head refresh. The controller calls starRefreshFirstPage
 * or starRefreshNextPage, which run the task. The task answers through success_TaskDelegate or
 * faild_TaskDelegate, which update qsggList, the adapter and the remark text, then tell the
 * controller whether more pages exist. Tapping a row marks it read and opens QsggDetailedFragment
 * with that row's content.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.cno.CnoTask;
import com.pelnoro.nsfw.Constant;
import com.pelnoro.nsfw.model.QSGGDetailedModel;
import com.pelnoro.nsfw.model.QSGGModel;
import com.pelnoro.nsfw.task.QsggListTask;
import com.pelnoro.nsfwlib.YwOnDetailDelegate;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwDragListViewController;

import java.util.ArrayList;

import wyp.library.http.WypHttpTask;

/**
 * 欠税公告
 */
public class QsggFragment extends BaseFragment implements WypHttpTask.TaskDelegate, YwDragListViewController.RefreshDelegate,
    YwOnDetailDelegate, YwConfirmDialog.YwConfirmDialogDelegate, AdapterView.OnItemClickListener
{

    /**
     * Also read in success_TaskDelegate for its current page number and hasNextPage, so the same
     * instance must serve every refresh.
     */
    protected CnoTask listTask;
    /**
     * Backing list for the adapter; it stays null until the first successful page arrives.
     */
    private ArrayList<QSGGModel> qsggList;
    protected YwDragListViewController dragListViewController;
    QSGGModel qsggModel;
    public QsggListAdapter adapter;
    private TextView no_result_view;
    public TextView remark;
    
    @Override
    public Object loadView() 
    {
        return R.layout.fragment_qsgg_list;
    }

    @Override
    public void viewDidLoad() 
    {
        no_result_view = (TextView)findViewById(R.id.no_result);
        listTask = new QsggListTask(Constant.NewsType.QSGG, this, 10);
        setNavTitle("欠税公告");
        
        BaseListView listView = (BaseListView)super.findViewById(super.getId4Resources("listview"));
        remark = (TextView) findViewById(R.id.qsgg_remark);
        dragListViewController = new YwDragListViewController(activity, listView, true);
        dragListViewController.setDelegate(this, this);
        adapter = new QsggListAdapter(activity, this);
        listView.setAdapter(adapter);
        // Started last, once the task, controller and adapter exist, because the response path
        // uses all three.
        dragListViewController.doHeadRefresh();
    }

    @Override
    public void faild_TaskDelegate(int _taskId, Object _object)
    {
        // Ends the refresh state and reports no next page; any exception from the controller is
        // swallowed so the message below still shows.
        try 
        {
            dragListViewController.refreshCompleted(false);
        }
        catch (Exception e) {}
        // A no-data failure shows the empty view; any other YwException shows its own message in a
        // dialog, and any other object shows a generic one.
        if (_object instanceof YwNoDataException) 
        {
            no_result_view.setVisibility(View.VISIBLE);
        }
        else if (_object instanceof YwException) 
        {

            YwConfirmDialog.share(activity, -1, this);
            YwConfirmDialog.showDialog("提示",((YwException)_object).getMessage(), "确定");
        }
        else 
        {
            YwConfirmDialog.share(activity, -1, this);
            YwConfirmDialog.showDialog("提示","发现一个异常", "确定");
        }
    }

    @Override
    public void success_TaskDelegate(int _taskId, Object _object)
    {
        // A page-1 response replaces the list, so a refresh drops old rows, while later pages
        // append: after two pages of three rows the list holds six, and a new page-1 response
        // resets it to that response's three.
        if (qsggList == null)
        {
            qsggList = (ArrayList<QSGGModel>) _object;
        }
        else 
        {
            if (listTask.taskParameters.pageNum == 1) 
            {
                qsggList = (ArrayList<QSGGModel>) _object;
            }
            else
            {
                qsggList.addAll((ArrayList<QSGGModel>) _object);
            }
        }
        adapter.setData(qsggList);
        no_result_view.setVisibility(View.GONE);
        // The remark text comes from the first item; a null or empty list shows a fixed
        // placeholder instead.
        if (qsggList == null || qsggList.size() == 0) 
        {
            remark.setText("暂无信息");
        }
        else 
        {
            remark.setText(qsggList.get(0).getRemark());
        }
        adapter.notifyDataSetChanged();
        // Passing hasNextPage tells the controller whether further next-page loads may be
        // requested.
        dragListViewController.refreshCompleted(listTask.hasNextPage());
        
    }

    @Override
    public void starRefreshFirstPage()
    {
        listTask.executeFirstPage();
    }

    @Override
    public void starRefreshNextPage()
    {
        listTask.executeNextPage();
    }

    @Override
    public void toNextScence(BaseFragment fragment, Object object) {}

    @Override
    public void onClick_YwConfirmDialog(int id, int position) {}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes qsggList directly, so it must line up with the adapter's rows.
        QSGGModel qsggModel = qsggList.get(position);
        QSGGDetailedModel qsggDetailedModel = qsggModel.getContent();
        // Marking the row read before notifying makes QsggListAdapter hide its red dot.
        qsggModel.isRead = true;
        adapter.notifyDataSetChanged();
        QsggDetailedFragment qsggDetailedFragment = new QsggDetailedFragment();
        qsggDetailedFragment.qsggDetailedModel = qsggDetailedModel;
        qsggDetailedFragment.setNavTitle("欠税公告");
        activity.startActivity(BaseActivity.instance(activity, qsggDetailedFragment));
    }

}
