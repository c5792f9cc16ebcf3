/*
 * Background task that builds a map holding a title string and a list of Qfxx records filled with
 * fixed values set in code. After the base class's optional wait, it gives the map to the
 * delegate's success callback under taskId.
 */
package com.pelnoro.nsfwlib.task;

import com.pelnoro.nsfwlib.model.Nsrxx;
import com.pelnoro.nsfwlib.model.Qfxx;
import com.pelnoro.nsfwlib.model.Swjg;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 欠缴信息查询
 */
public class QsxxCxTask extends BaseTask<Integer, Void, HashMap<String, Object>> {

    public QsxxCxTask(int _task, TaskDelegate _delegate) {
	super(_task, _delegate);
    }

    @Override
    protected HashMap<String, Object> doInBackground(Integer... params) {
	super.doInBackground(params);
	ArrayList<Qfxx> _qfxxList = new ArrayList<Qfxx>();
	// Adds five Qfxx entries with identical values; each gets its own new Nsrxx and Swjg, so the
	// entries share no nested objects.
	for (int i = 0; i < 5; i++) {
	    Qfxx _qfxx = new Qfxx();
	    _qfxx.qssz = "增值税、企业所得税";
	    _qfxx.yq_qsje = "20400";
	    _qfxx.jn_qsje = "17600";
	    _qfxx.hj_qsje = "39000";
	    _qfxx.nsrxx = new Nsrxx();
	    _qfxx.nsrxx.nsrsbm = "000000000000000";
	    _qfxx.nsrxx.nsrmc = "测试样例商行";
	    _qfxx.nsrxx.zzsnsrlx = "非增值税纳税人";
	    _qfxx.nsrxx.nsrzclx = "私营有限责任公司";
	    _qfxx.nsrxx.dz = "";
	    _qfxx.nsrxx.fddbr_mc = "张三";
	    _qfxx.nsrxx.fddbr_dh = "12345678";
	    _qfxx.nsrxx.fddbr_yddh = "13000000000";
	    _qfxx.nsrxx.swgly_mc = "李四";
	    _qfxx.nsrxx.swgly_dh = "12345678";
	    _qfxx.nsrxx.hslx = "独立核算自负盈亏";
	    _qfxx.nsrxx.swjg = new Swjg();
	    _qfxx.nsrxx.swjg.swjgmc = "第三税务所";
	    _qfxx.nsrxx.zjlx = "证件类型";
	    _qfxx.nsrxx.zjhm = "000000000000000000";

	    _qfxxList.add(_qfxx);
	}
	// The result map has two keys: title maps to a String and qfxx to the ArrayList<Qfxx>. Readers
	// must cast each value from Object.
	HashMap<String, Object> _map = new HashMap<String, Object>();
	_map.put("title",
		"根据《欠税公告办法（试行）》（国家税务总局令第9号）的规定，现将截止到2014年3月31日未按期缴纳税款的部分纳税人及其欠缴税款（不含罚款、滞纳金）情况公告如下");
	_map.put("qfxx", _qfxxList);
	return _map;
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
	super.onPostExecute(result);
	delegate.success_TaskDelegate(taskId, result);
    }

}
