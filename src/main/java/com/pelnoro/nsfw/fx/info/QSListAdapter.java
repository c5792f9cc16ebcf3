/*
 * Fills arrears table rows with tax kind, amount and payment deadline, on ExcelListAdapter's
 * striped rows.
 */
package com.pelnoro.nsfw.fx.info;

import android.content.Context;
import android.view.View;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.QSTaxInfoModel;

import java.util.List;

/**
 * 欠税信息列表适配器: 税种、税额、限缴日期
 */
public class QSListAdapter extends ExcelListAdapter<QSTaxInfoModel> {

	public QSListAdapter(Context context, List<QSTaxInfoModel> list) {
		super(context, list, R.layout.excel_item_qs);
	}

	@Override
	protected void bind(View row, QSTaxInfoModel item) {
		// Each id must name a TextView in excel_item_qs, or the cast in setText fails.
		setText(row, R.id.tv_excel_qs_category, item.getZsxmmc());
		setText(row, R.id.tv_excel_qs_money, item.getSe());
		setText(row, R.id.tv_excel_qs_time, item.getXjrq());
	}
}
