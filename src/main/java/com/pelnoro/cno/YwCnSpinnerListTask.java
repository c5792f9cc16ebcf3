/*
 * Same news request as YwNewsListTask, but in test-data mode it returns the fixed string "cn"
 * instead of the news test constant.
 */
package com.pelnoro.cno;

import com.pelnoro.nsfwlib.NsfwApplication;

import wyp.library.http.WypHttpTask;

public class YwCnSpinnerListTask extends YwNewsListTask {

	@Override
	protected String getUrl() {
		String __url = NsfwApplication.share.getHostPath() + "/nsfwPhone/mainActionPhone_get_news.do";
		if(NsfwApplication.share.useTestData())__url = "cn";
		return __url;
	}

	public YwCnSpinnerListTask(int __requestId, WypHttpTask.TaskDelegate __delegate, int __pageCount) {
		super(__requestId, __delegate, __pageCount);
	}
}
