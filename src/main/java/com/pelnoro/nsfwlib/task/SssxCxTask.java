/*
 * Background task that builds a list of Sssx records, each carrying its own list of SssxMx steps,
 * from fixed strings set in code. After the base class's optional wait, it returns the list to the
 * delegate's success callback with taskId.
 */
package com.pelnoro.nsfwlib.task;

import com.pelnoro.nsfwlib.model.Sssx;
import com.pelnoro.nsfwlib.model.SssxMx;

import java.util.ArrayList;

/**
 * 审批事项查询
 */
public class SssxCxTask extends
	BaseTask<Integer, Void, ArrayList<Sssx>> {

    /**
     * 日志标识
     */
    public static final String TAG = SssxCxTask.class.getSimpleName();

    public SssxCxTask(int _task, TaskDelegate _delegate) {
	super(_task, _delegate);
    }
    
    @Override
    protected ArrayList<Sssx> doInBackground(Integer... params) {
	super.doInBackground(params);

	// The list ends up with two Sssx items, each holding two SssxMx steps in its mxList.
	ArrayList<Sssx> _sssxList = new ArrayList<Sssx>();

	// 第一项事项
	Sssx _sssx = new Sssx();

	// 数据初始化
	_sssx.mxList = new ArrayList<SssxMx>();

	// 审批事项名称
	_sssx.sxmc = "初次发票核定管理1";

	// 文书状态
	_sssx.wszt = "终审同意";

	// 文书号
	_sssx.wsh = "3102261403007015";

	// 受理日期
	_sssx.slrq = "2014-03-20";

	// The item goes into the list before its steps are added, which still works because the list
	// holds the same reference and the later mxList additions show up in the result.
	_sssxList.add(_sssx);

	// 第一项明细
	SssxMx _mx = new SssxMx();

	// 环节名称
	_mx.hjmc = "启动流程";

	// 办理部门
	_mx.blbm = "奉贤区税务局";

	// 办理日期
	_mx.blrq = "2014-04-06";

	_sssx.mxList.add(_mx);

	// 第二项明细
	SssxMx _mx1 = new SssxMx();

	// 环节名称
	_mx1.hjmc = "涉税受理岗录入审核";

	// 办理部门
	_mx1.blbm = "第一税务局";

	// 办理日期
	_mx1.blrq = "2014-04-06";

	_sssx.mxList.add(_mx1);

	// 第二项事项
	Sssx _sssx1 = new Sssx();

	// 数据初始化
	_sssx1.mxList = new ArrayList<SssxMx>();

	// 审批事项名称
	_sssx1.sxmc = "初次发票核定管理2";

	// 文书状态
	_sssx1.wszt = "终审同意";

	// 文书号
	_sssx1.wsh = "3102261403007016";

	// 受理日期
	_sssx1.slrq = "2014-03-21";

	_sssxList.add(_sssx1);

	// 第一项明细
	SssxMx _mx2 = new SssxMx();

	// 环节名称
	_mx2.hjmc = "启动流程";

	// 办理部门
	_mx2.blbm = "奉贤区税务局";

	// 办理日期
	_mx2.blrq = "2014-04-05";

	_sssx1.mxList.add(_mx2);

	// 第二项明细
	SssxMx _mx3 = new SssxMx();

	// 环节名称
	_mx3.hjmc = "涉税受理岗录入审核";

	// 办理部门
	_mx3.blbm = "第一税务局";

	// 办理日期
	_mx3.blrq = "2014-04-05";

	_sssx1.mxList.add(_mx3);

	return _sssxList;
    }

    @Override
    protected void onPostExecute(ArrayList<Sssx> result) {
	super.onPostExecute(result);
	delegate.success_TaskDelegate(taskId, result);
    }
}
