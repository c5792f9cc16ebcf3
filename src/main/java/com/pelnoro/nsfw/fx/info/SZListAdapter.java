/*
 * Fills approved-tax table rows with collection item, subitem, filing month, period and rate, on
 * ExcelListAdapter's striped rows.
 */
package com.pelnoro.nsfw.fx.info;

import android.content.Context;
import android.view.View;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.SZTaxInfoModel;

import java.util.List;

/**
 * 税种核定列表适配器: 征收项目、征收品目、可申报月份、纳税期限、税率
 */
public class SZListAdapter extends ExcelListAdapter<SZTaxInfoModel> {

	public SZListAdapter(Context context, List<SZTaxInfoModel> list) {
		super(context, list, R.layout.excel_item_sz);
	}

	@Override
	protected void bind(View row, SZTaxInfoModel item) {
		// Each id must name a TextView in excel_item_sz, or the cast in setText fails.
		setText(row, R.id.tv_excel_name, item.getZsxmmc());
		setText(row, R.id.tv_excel_code, item.getZspmmc());
		setText(row, R.id.tv_excel_month, item.getKssbny());
		setText(row, R.id.tv_excel_num, item.getNsqxdy());
		setText(row, R.id.tv_excel_money, item.getSl());
	}
}
