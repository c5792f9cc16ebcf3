/*
 * Fills document-flow table rows with step name, handling department and handling date, on
 * ExcelListAdapter's striped rows.
 */
package com.pelnoro.nsfw.fx.info;

import android.content.Context;
import android.view.View;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.WSLZTaxInfoModel;

import java.util.List;

/**
 * 文书流转列表适配器: 环节名称、办理部门、办理日期
 */
public class WSLZListAdapter extends ExcelListAdapter<WSLZTaxInfoModel> {

	public WSLZListAdapter(Context context, List<WSLZTaxInfoModel> list) {
		super(context, list, R.layout.excel_item_wslz);
	}

	@Override
	protected void bind(View row, WSLZTaxInfoModel item) {
		// Each id must name a TextView in excel_item_wslz, or the cast in setText fails.
		setText(row, R.id.hjmc_tv, item.getHjmc());
		setText(row, R.id.blbm_tv, item.getBlbm());
		setText(row, R.id.blrq_tv, item.getBlrq());
	}
}
