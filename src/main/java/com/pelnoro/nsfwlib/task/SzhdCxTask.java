/*
 * Background task that returns a one-element ArrayList<Szhd> whose fields are fixed strings, with
 * sl given as "25" rather than a number. After the base class's optional wait, it passes the list
 * to the delegate's success callback with taskId.
 */
package com.pelnoro.nsfwlib.task;

import com.pelnoro.nsfwlib.model.Szhd;

import java.util.ArrayList;

/**
 * 税种核定信息查询
 */
public class SzhdCxTask extends BaseTask<String, Void, ArrayList<Szhd>> {

    public SzhdCxTask(int _task, TaskDelegate _delegate) {
	super(_task, _delegate);
    }

    @Override
    protected ArrayList<Szhd> doInBackground(String... params) {
	super.doInBackground(params);
	ArrayList<Szhd> _szhdList = new ArrayList<Szhd>();
	Szhd _szhd = new Szhd();
	_szhd.sz = "企业所得税";
	_szhd.zsxm = "企业所得税（25%）";
	_szhd.qsny = "201401";
	_szhd.nsqx = "季";
	_szhd.sl = "25";
	_szhdList.add(_szhd);
	return _szhdList;
    }

    @Override
    protected void onPostExecute(ArrayList<Szhd> result) {
	super.onPostExecute(result);
	delegate.success_TaskDelegate(taskId, result);
    }

}
