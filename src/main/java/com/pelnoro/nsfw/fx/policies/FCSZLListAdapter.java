/*
 * Reuses BSZNListAdapter's rows for the property-tax column list and changes only where the badge
 * counts come from: news() supplies ComParams.fcszl_new.
 */
package com.pelnoro.nsfw.fx.policies;

import android.content.Context;

import com.pelnoro.nsfw.fx.business.BSZNListAdapter;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.model.TitleListModel;

import java.util.List;

/**
 * 房产税专栏栏目适配器（栏目名称和新消息数）
 */
public class FCSZLListAdapter extends BSZNListAdapter {

	public FCSZLListAdapter(Context context, List<TitleListModel> models) {
		super(context, models);
	}

	@Override
	protected String[] news() {
		return ComParams.fcszl_new;
	}
}
