/*
 * Reuses BSZNListAdapter's rows for notice categories and only supplies, through news(), the
 * notice new-count array from ComParams.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.content.Context;

import com.pelnoro.nsfw.fx.business.BSZNListAdapter;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.model.TitleListModel;

import java.util.List;

/**
 * 通知公告栏目列表适配器：栏目名称和未读数
 */
public class TZGGListAdapter extends BSZNListAdapter {

	public TZGGListAdapter(Context context, List<TitleListModel> models) {
		super(context, models);
	}

	@Override
	protected String[] news() {
		return ComParams.tzgg_new;
	}
}
