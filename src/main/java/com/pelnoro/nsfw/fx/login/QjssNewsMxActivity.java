/*
 * Opens a search result as a web page, using WebActivity's intent with the item's simpleContent as
 * the address and its title, and adds the whole NewsModel as the "news" extra. onCreate reads that
 * model back, passes it to MarkDao.readCno along with the session user id, and keeps its id and
 * title. onResume creates a FavoritesDao once and attaches the click listener to the navigation
 * bar's right item.
 */
package com.pelnoro.nsfw.fx.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelnoro.nsfw.common.WebActivity;
import com.pelnoro.nsfw.favorites.FavoritesDao;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.model.NewsModel;

public class QjssNewsMxActivity extends WebActivity {
	public static String TAG = WebActivity.class.getSimpleName();
	
	FavoritesDao collection;
	
	/// *******************
	/// 功能码
	/// 加入我的收藏
	private final static int TAG_ADD_FAVORITES = 1000;
	/// 取消我的收藏
	private final static int TAG_CANCEL_FAVORITES = 1001;
	
	private String mFavoritesItemId;
	private String mFavoritesItemTitle;
	
	private View.OnClickListener mOnClickListener= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clicked view's tag must be an Integer: a null tag throws on unboxing, and any
			// other type throws ClassCastException.
			int tag = (Integer) v.getTag();
			switch (tag) {
			case TAG_ADD_FAVORITES:
				break;
			case TAG_CANCEL_FAVORITES:
				break;
			default:
				break;
			}
			
		}
	};

	public static Intent createIntent(Context context, NewsModel news) {
		String address = news.simpleContent;
		Intent intent = WebActivity.createIntent(context, address,
				news.title, false);
		// Keeps the extras set by WebActivity.createIntent but sends the intent to this class, so
		// this onCreate runs.
		intent.setClass(context, QjssNewsMxActivity.class);
		intent.putExtra("news", news);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras is non-null only when the activity is started through createIntent.
		NewsModel news = (NewsModel) getIntent().getExtras().get("news");
		MarkDao dao = new MarkDao();
		dao.readCno(NsfwApplication.share.session.userId, news);
		mFavoritesItemId=news.id;
		mFavoritesItemTitle=news.title;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Created on the first resume and reused on later ones.
		if (collection==null) {
			collection=new FavoritesDao();
		}
		navigationBar.navRightItem.setOnClickListener(mOnClickListener);
	}
}
