/*
 * Builds the rows of the organization detail's sub-lists the same way the main adapter does: it
 * inflates a fresh row per call, colours the text black and styles the row by typeEnum. The only
 * difference is that title rows keep the layout's text size. Row text is the item's "text" value
 * rendered as HTML. Phone, email, URL and map rows show the arrow view.
 */
package com.pelnoro.cno.o;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.cno.YwOrganizationVo;
import com.pelnoro.nsfwlib.R;

import java.util.ArrayList;

import wyp.library.ui.listview.WypListViewAdapter;

public class YwOrgDetailSubAdapter extends WypListViewAdapter<YwOrganizationVo> {

    public YwOrgDetailSubAdapter(Context _context, ArrayList<YwOrganizationVo> __data) {
        super(_context, __data);
    }

    @Override
    public View getView(int position, View __convertView, ViewGroup parent) {
        // 加载视图
        View view = LayoutInflater.from(context).inflate(R.layout.yw_org_detail_sub_item, null);
        // 初始化各个子视图
        TextView __titleTv = (TextView) view.findViewById(R.id.title_tv);
        // Any type not matched below keeps the layout's default arrow visibility and text.
        ImageView __imageView = (ImageView) view.findViewById(R.id.arrow);
        // 赋值
        YwOrganizationVo __model = getItem(position);
        // Black text is applied before the type branches, so it holds for every row type.
        __titleTv.setTextColor(Color.BLACK);

        // 标题
        if (__model.typeEnum == YwOrganizationVo.TypeEnum.TYPE_TITLE) {
            __imageView.setVisibility(View.GONE);
            // Re-applies the view's own pixel size, so sub-list titles stay at the layout size,
            // unlike the main adapter's +2 px.
            __titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, __titleTv.getTextSize());
            // String.valueOf turns a missing "text" entry into the literal "null".
            __titleTv.setText(Html.fromHtml(String.valueOf((__model.data.get("text")))));
            __titleTv.setClickable(true);
        }
        // 文字描述
        if (__model.typeEnum == YwOrganizationVo.TypeEnum.TYPE_NONE) {
            __imageView.setVisibility(View.GONE);
            __titleTv.setText(Html.fromHtml(String.valueOf((__model.data.get("text")))));
            __titleTv.setClickable(true);
        }
        // 电话
        if (__model.typeEnum == YwOrganizationVo.TypeEnum.TYPE_PHONE) {
            // The arrow is shown with the layout's default image; email, URL and map rows set
            // item_arrow instead.
            __imageView.setVisibility(View.VISIBLE);
            __titleTv.setText(Html.fromHtml(String.valueOf((__model.data.get("text")))));
        }
        // 邮箱
        if (__model.typeEnum == YwOrganizationVo.TypeEnum.TYPE_EMAIL) {
            __imageView.setVisibility(View.VISIBLE);
            __imageView.setImageResource(R.drawable.item_arrow);
            __titleTv.setText(Html.fromHtml(String.valueOf((__model.data.get("text")))));
        }
        // URL
        if (__model.typeEnum == YwOrganizationVo.TypeEnum.TYPE_URL) {
            __imageView.setVisibility(View.VISIBLE);
            __imageView.setImageResource(R.drawable.item_arrow);
            __titleTv.setText(Html.fromHtml(String.valueOf((__model.data.get("text")))));
        }
        // MAP
        if (__model.typeEnum == YwOrganizationVo.TypeEnum.TYPE_MAP) {
            __imageView.setVisibility(View.VISIBLE);
            __imageView.setImageResource(R.drawable.item_arrow);
            __titleTv.setText(Html.fromHtml(String.valueOf((__model.data.get("text")))));
        }

        return view;
    }

}
