/*
 * Fills unfiled-return table rows with collection item and period, on ExcelListAdapter's striped
 * rows.
 */
package com.pelnoro.nsfw.fx.info;

import android.content.Context;
import android.view.View;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.WSBTaxInfoModel;

import java.util.List;

/**
 * 未申报信息列表适配器: 征收项目、所属日期
 */
public class WSBListAdapter extends ExcelListAdapter<WSBTaxInfoModel> {

	public WSBListAdapter(Context context, List<WSBTaxInfoModel> list) {
		super(context, list, R.layout.excel_item_wsb);
	}

	@Override
	protected void bind(View row, WSBTaxInfoModel item) {
		// Each id must name a TextView in excel_item_wsb.
		setText(row, R.id.wsb_1, item.getZsxmmc());
		setText(row, R.id.wsb_2, item.getSsrq());
	}
}
