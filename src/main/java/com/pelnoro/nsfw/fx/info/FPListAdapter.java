/*
 * Fills invoice table rows with invoice kind, purchase quantity and purchased quantity, on
 * ExcelListAdapter's striped rows.
 */
package com.pelnoro.nsfw.fx.info;

import android.content.Context;
import android.view.View;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.FPTaxInfoModel;

import java.util.List;

/**
 * 发票核定列表适配器: 发票种类、购票数量、已购票数量
 */
public class FPListAdapter extends ExcelListAdapter<FPTaxInfoModel> {

	public FPListAdapter(Context context, List<FPTaxInfoModel> list) {
		super(context, list, R.layout.excel_item_fp);
	}

	@Override
	protected void bind(View row, FPTaxInfoModel item) {
		// Each id must name a TextView in excel_item_fp, or the cast in setText fails.
		setText(row, R.id.tv_excel_name, item.getFpzlmc());
		setText(row, R.id.tv_excel_num, item.getGpsl());
		setText(row, R.id.tv_excel_money, item.getYgpsl());
	}
}
