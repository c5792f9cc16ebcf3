/*
 * Background task that fills one Nsrxx, including a nested Swjg, with fixed strings set in code.
 * It runs after the base class's optional wait and hands the object to the delegate's success
 * callback with taskId.
 */
package com.pelnoro.nsfwlib.task;

import com.pelnoro.nsfwlib.model.Nsrxx;
import com.pelnoro.nsfwlib.model.Swjg;

/**
 * 基础信息查询
 */
public class JcxxCxTask extends BaseTask<String, Void, Nsrxx> {

    public JcxxCxTask(int _task, TaskDelegate _delegate) {
	super(_task, _delegate);
    }

    @Override
    protected Nsrxx doInBackground(String... params) {
	super.doInBackground(params);
	Nsrxx _nsrxx = new Nsrxx();
	_nsrxx.nsrsbm = "000000000000000";
	_nsrxx.nsrmc = "测试样例商行";
	_nsrxx.zzsnsrlx = "非增值税纳税人";
	// The nested Swjg is created here so the next line has an object to write swjgmc into.
	_nsrxx.swjg = new Swjg();
	_nsrxx.swjg.swjgmc = "第三税务所";
	_nsrxx.nsrzclx = "私营有限责任公司";
	_nsrxx.dz = "";
	_nsrxx.fddbr_mc = "张三";
	_nsrxx.fddbr_dh = "12345678";
	_nsrxx.fddbr_yddh = "13000000000";
	_nsrxx.swgly_mc = "李四";
	_nsrxx.swgly_dh = "12345678";
	_nsrxx.hslx = "独立核算自负盈亏";
	return _nsrxx;
    }

    @Override
    protected void onPostExecute(Nsrxx result) {
	super.onPostExecute(result);
	delegate.success_TaskDelegate(taskId, result);
    }
}
