/*
 * Builds one request per server query and returns the raw response string from Http.get. Every
 * method first clears a shared parameter list, fills it and sends it to a fixed endpoint whose
 * address is passed through Constant.server. The taxinfo queries turn a model object into JSON
 * with Gson, pass it through SimpleEncrypt.encryptMsg and send the result as the single "reqParam"
 * parameter. The log and category calls send their arguments as plain name-value pairs. Because
 * the list is a field reused by every call, two calls running at once on one instance would mix
 * their parameters. Failures arrive as OWNException from Http.
 */
package com.pelnoro.nsfw.fx.old;

import com.pelnoro.nsfw.Constant;

import android.content.Context;

import com.google.gson.Gson;
import com.tugul.util.security.SimpleEncrypt;
import com.pelnoro.nsfw.model.FPParamsModel;
import com.pelnoro.nsfw.model.QSParamsModel;
import com.pelnoro.nsfw.model.SZParamsModel;
import com.pelnoro.nsfw.model.WSBParamsModel;
import com.pelnoro.nsfw.model.WSIDParamsModel;
import com.pelnoro.nsfw.model.WSLZParamsModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP请求URL集合
 * 
 */
public class HttpActions {

	private Http http;

	private Context context;

	/**
	 * Shared by all methods; each clears it before adding its own pairs.
	 */
	private List<NameValuePair> list;

	public static final String TAG = "HttpActions";

	public HttpActions(Context context) {
		// Http.getInstance keeps the Context from its first call, which may not be this one.
		http = Http.getInstance(context);
		this.context = context;
		list = new ArrayList<NameValuePair>();
	}

	// 市国税局
	public String sz_query(SZParamsModel bean) throws OWNException {
		list.clear();
		// Gson writes the bean's fields as JSON, and the encrypted text becomes one query value,
		// which Http form-encodes.
		String param = new Gson().toJson(bean);
		String encryptedParam = SimpleEncrypt.encryptMsg(param);
		list.add(new BasicNameValuePair("reqParam", encryptedParam));
		// The two-argument get is used, so these taxinfo calls run without explicit timeouts.
		return http.get(list, Constant.server("http://203.0.113.5:8080/FXTaxServer/services/taxinfo/sz"));
	}

	/** 发票认证  */
	public String fp_query(FPParamsModel bean) throws OWNException {
		list.clear();
		String param = new Gson().toJson(bean);
		String encryptedParam = SimpleEncrypt.encryptMsg(param);
		list.add(new BasicNameValuePair("reqParam", encryptedParam));
		return http.get(list, Constant.server("http://203.0.113.5:8080/FXTaxServer/services/taxinfo/fp"));
	}

	// 欠税
	public String qs_query(QSParamsModel bean) throws OWNException {
		list.clear();
		String param = new Gson().toJson(bean);
		String encryptedParam = SimpleEncrypt.encryptMsg(param);
		list.add(new BasicNameValuePair("reqParam", encryptedParam));
		return http.get(list, Constant.server("http://203.0.113.5:8080/FXTaxServer/services/taxinfo/qs"));
	}

	// 违法违章
	public String wsb_query(WSBParamsModel bean) throws OWNException {
		list.clear();
		String param = new Gson().toJson(bean);
		String encryptedParam = SimpleEncrypt.encryptMsg(param);
		list.add(new BasicNameValuePair("reqParam", encryptedParam));
		return http.get(list, Constant.server("http://203.0.113.5:8080/FXTaxServer/services/taxinfo/wsb"));
	}
	/**
	 * Overload for WSBParamsBean that sends to the same wsb endpoint as the WSBParamsModel
	 * version; the JSON contains whatever fields that type has.
	 */
	public String wsb_query(WSBParamsBean bean) throws OWNException {
		list.clear();
		String param = new Gson().toJson(bean);
		String encryptedParam = SimpleEncrypt.encryptMsg(param);
		list.add(new BasicNameValuePair("reqParam", encryptedParam));
		return http.get(list, Constant.server("http://203.0.113.5:8080/FXTaxServer/services/taxinfo/wsb"));
	}

	/**
	 * 申报核定及实收征收异常信息接口
	 * */
	public String wsid_query(WSIDParamsModel bean) throws OWNException {
		list.clear();
		String param = new Gson().toJson(bean);
		String encryptedParam = SimpleEncrypt.encryptMsg(param);
		list.add(new BasicNameValuePair("reqParam", encryptedParam));
		return http.get(list, Constant.server("http://203.0.113.5:8080/FXTaxServer/services/taxinfo/wsid"));
	}
	/**
	 * 往来账户
	 */
	public String wslz_query(WSLZParamsModel bean) throws OWNException {
		list.clear();
		String param = new Gson().toJson(bean);
		String encryptedParam = SimpleEncrypt.encryptMsg(param);
		list.add(new BasicNameValuePair("reqParam", encryptedParam));
		return http.get(list, Constant.server("http://203.0.113.5:8080/FXTaxServer/services/taxinfo/wslz"));
	}

	/**
	 * 定期访问 --- yhb
	 */
	public String add_recoder_yhb(String nsrsbh,String nsrmc) throws OWNException {
		list.clear();
		list.add(new BasicNameValuePair("nsrsbh",nsrsbh));
		list.add(new BasicNameValuePair("nsrmc",nsrmc));
		// The address already holds "?r=interface/addUserlog", so Http appends the pairs with "&",
		// giving "...addUserlog&nsrsbh=...&nsrmc=...".
		return http.get(list, Constant.server("http://203.0.113.5:8002/web/revenue/index.php?r=interface/addUserlog"));
	}

	/**
	 * 定期访问/智能管家右侧数据
	 */
	public String add_recoder_gzb(String phoneid) throws OWNException {
		list.clear();
		list.add(new BasicNameValuePair("phoneid", phoneid));
		// Sends the phoneid value as the only parameter, joined after the existing "r=" query in
		// the same way.
		return http.get(list, Constant.server("http://203.0.113.5:8002/web/revenue/index.php?r=interface/addPhoneIDUserlog"));
	}

	/**
	 * 获取所有服务及子服务数据
	 *
	 * @param lastloginTime 上一次登录的时间
	 */
	public String get_all_category(String lastloginTime) throws OWNException {
		list.clear();
		list.add(new BasicNameValuePair("lastloginTime", lastloginTime));
		// The only call here with explicit timeouts: 5 s to connect and 20 s for the socket, equal
		// to Http's own defaults.
		return http.get(list, Constant.server("http://203.0.113.5:8002/web/revenue/index.php?r=interface/category"),  5000, 20 * 1000);
	}

}
