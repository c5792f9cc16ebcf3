/*
 * Sends POST requests to a base path taken from the application object plus a relative path, adds
 * the area code to the parameters, and returns the response text. When IS_TEST is set, no request
 * is made. The parameters are instead mapped to a bundled raw JSON resource, and that resource's
 * contents are returned. When WypLog.isShow is set, the request and its result are logged, and the
 * result is also written to a text file on the SD card named after the path and page number.
 * IS_TEST is a mutable static shared by every caller.
 */
package com.pelnoro.nsfwlib.update;

import android.util.Log;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.R;
import com.pelnoro.nsfwlib.model.RequestType;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

import wyp.library.http.WypHttpUtils;
import wyp.library.tools.WypLog;
import wyp.library.tools.WypSdCardTool;

/**
 * Its static sendPostMethod has the same signature as the parent's, so it hides that method rather
 * than overriding it, and callers reach this version only by naming this class.
 */
@Deprecated
public class WypHttpUtilsSubclas extends WypHttpUtils {
	private static final String TAG = WypHttpUtilsSubclas.class.getSimpleName();
	/**
	 * 是否为测试数据，默认为False，如果是true的话，将返回测试的本地json数据
	 */
	public static Boolean IS_TEST = false;

	/**
	 * post方式获取服务器数据、结果转换为String格式
	 * @param _path 访问路径
	 * @param _params 附加的键值对（可以多个，但不能是同一个key）
	 * @param _encoding 字节编码
	 * @return 服务器返回的数据
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String sendPostMethod(String _path, Map<String,Object> _params,String _encoding) throws ClientProtocolException, IOException{
		//拼写上地区编号
		_params.put("areaCode", NsfwApplication.share.getAreaCode());
		// By here the caller's own map has been changed to include areaCode, so the map that is
		// logged, sent or inspected for test data carries it too.
		String __return;
		if(IS_TEST){
			// The full path (base plus relative) is passed because the resource name is cut out of
			// its end.
			__return = __getLocalTestData(NsfwApplication.share.getPath()+_path,_params);
		}else{
			StringBuilder __sb;
			if(WypLog.isShow){
				__sb = new StringBuilder();
				__sb.append("------------------------------------\n" +
						"----->>Path="+ NsfwApplication.share.getPath()+_path+"\n");
				for(Map.Entry<String, Object> _entry:_params.entrySet()){
					__sb.append("----->>"+_entry.getKey()+" = "+_entry.getValue().toString()+"\n");	
				}
				WypLog.e(TAG, __sb.toString());
			}
			// The parent's method is named explicitly, and the parameters it receives already
			// include areaCode.
			__return = WypHttpUtils.sendPostMethod(NsfwApplication.share.getPath()+_path, _params, _encoding);
			if(WypLog.isShow){
				__sb = new StringBuilder();
				__sb.append("----->>返回结果= "+__return+"\n------------------------------------\n");
				WypLog.e(TAG, __sb.toString());
				// pageNum must be an Integer for this cast to succeed; any other type, such as a
				// String, fails here.
				if(_params.get("pageNum")!=null){
					int __pageNum = (Integer) _params.get("pageNum");
					_path += "_"+__pageNum;
				}
				// Example: "getList.do" with pageNum 2 becomes "getList.do_2", then "getList_2"
				// once ".do" and any remaining dots are removed, giving the file "getList_2.txt"
				// in the log folder.
				_path = _path.replace(".do", "").replace(".", "");
				WypSdCardTool.write("纳税服务测试数据"+File.separator+_path+".txt", __sb.toString());
			}
		}
		// In test mode this is the resource text; otherwise it is the server response, unchanged
		// by the logging.
		return __return;
	}
	
	/**
	 * 获得本地测试数据
	 * @param _path 路径
	 * @param _params 传递过来的参数集合，从这个里面分析
	 * @return 测试数据
	 * @throws IOException 
	 */
	private static String __getLocalTestData(String _path,Map<String,Object> _params) throws IOException{
		// Collects the resource's lines joined with no separators between them.
		StringBuffer __return = new StringBuffer();
		RequestType __requestType = null;
		//获得动态类型参数
		Object __journalismId = _params.get("journallsm.journailsmMenuId");
		Object __nsfwId = _params.get("nsfw.id");
		Object __journailsmTitle  = _params.get("journallsm.journailsmTitle");
		Object __companyType = _params.get("company.type");
		// Takes the text between the first underscore anywhere in the full path (the base prefix
		// included) and the last three characters, which drops a ".do" suffix, then appends the
		// page number. For example, ".../nsfw_GET_ZJYY_LIST.do" with pageNum 1 gives
		// "get_zjyy_list_1" after lowercasing. A missing pageNum appends "null".
		String __name = _path.substring(_path.indexOf("_")+1, _path.length()-3)+"_"+_params.get("pageNum");//自定义的名称
		__name = __name.toLowerCase();
		// Later assignments win, so the checks below run from lowest to highest priority.
		// company.type is compared with Integer equality, so only Integer 1 or 2 match.
		if(__companyType!=null && __companyType.equals(1)){
			__name = "get_jgyl_list";
		}
		if(__companyType!=null && __companyType.equals(2)){
			__name = "get_whdw_list";
		}
		//政策法规的本地数据这里只做了这一种类型，其他的依次类推
		if(__nsfwId!=null && __nsfwId.equals("5")){
			__name = "get_zcfg_list_"+_params.get("pageNum");
		}
		// Calling toString makes these id checks match whether nsfw.id was put in as a String or
		// as a number.
		if(__nsfwId!=null && __nsfwId.toString().equals("501")){
			__name = "get_ywzt_type_1";
		}
		//办税指南
		if(__nsfwId!=null && __nsfwId.toString().equals("301")){
			__name = "get_bszn_type";
		}
		//热点问题
		if(__nsfwId!=null && __nsfwId.toString().equals("202")){
			__name = "rdwt_type";
		}
		if(__nsfwId!=null && __nsfwId.toString().equals("504")){
			__name = "get_sz_list";
		}
		//这里是征管栏目的，排名越靠后 优先级别越高
		if(__journalismId!=null){
			// A journalism menu id overrides every nsfw.id choice above. The specific ids below
			// then override this generic name, again compared as Integers.
			__name = "get_zcfg_list_"+__journalismId+"_"+_params.get("pageNum");
			if(__journalismId.equals(19)){
				__name = "get_tzgg_list";//本地数据只能有这个		
			}
			if(__journalismId.equals(22)){
				__name = "get_qybh_list";				
			}			
			if(__journalismId.equals(204)){
				__name = "get_gtqd_list";				
			}
			if(__journalismId.equals(101)){
				__name = "get_swgg_list_1";				
			}
			//政策法规中的税种类型里面的税目列表
			if(__journalismId.equals(502052)){
				__name = "sz_mx_list";				
			}

		}
		//这里是同上，并且你有了标题检索
		if(__nsfwId!=null&&__nsfwId.equals(8)&&__journailsmTitle!=null){
			// Only an Integer 8 matches here. When a title is also present, this overrides the
			// earlier nsfw.id choices.
			__name = "get_bszn_title_list_"+_params.get("pageNum");
		}
		// Highest priority: a menu id plus a title selects the title-search resource for that menu
		// and page.
		if(__journalismId!=null && __journailsmTitle!=null){
			__name = "get_zcfg_title_list_"+__journalismId+"_"+_params.get("pageNum");
		}
		//下面是根据要求来读取本地json返回数据
		//取得Enum的值，需要做个转换
		for(RequestType _type:RequestType.values()){
			if(__name.equals(_type.name())){
				__requestType = _type;
				break;
			}
		}
		InputStream is  = null;
		// Each case opens the raw resource whose name equals the constant. Constants without a
		// case fall to default and leave is null.
		switch (__requestType) {
		case get_zjyy_list_1://专家约谈
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zjyy_list_1);
			break;
		case get_zjyy_list_2://专家约谈
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zjyy_list_2);
			break;
		case get_bszn_list_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_bszn_list_1);
			break;
		case get_bszn_list_2:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_bszn_list_2);
			break;
		case get_bszn_type_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_bszn_type_1);
			break;
		case get_zcfg_list_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_list_1);
			break;
		case get_zcfg_list_2:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_list_2);
			break;
		case get_zcfg_list_201_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_list_201_1);
			break;
		case get_zcfg_list_201_2:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_list_201_2);
			break;
		case get_zcfg_list_25_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_list_25_1);
			break;
		case get_zcfg_list_26_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_list_26_1);
			break;
		case get_zcfg_list_26_2:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_list_26_2);
			break;
		case get_zcfg_title_list_24_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_title_list_24_1);
			break;
		case get_zcfg_title_list_24_2:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_title_list_24_2);
			break;
		case get_zcfg_title_list_25_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_title_list_25_1);
			break;
		case get_zcfg_title_list_26_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_title_list_26_1);
			break;
		case get_zcfg_title_list_26_2:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_title_list_26_2);
			break;
		case get_tzgg_list:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_tzgg_list);
			break;
		case get_jgyl_list:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_jgyl_list);
			break;
		case get_whdw_list:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_whdw_list);
			break;
		case get_qybh_list:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_qybh_list);
			break;
		case get_swgg_list_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_swgg_list_1);
			break;
		case get_bszn_title_list_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_bszn_title_list_1);
			break;
		case get_bszn_title_list_2:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_bszn_title_list_2);
			break;
		case get_zcfg_list_110_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_zcfg_list_110_1);
			break;
		case get_ywzt_type_1:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_ywzt_type_1);
			break;
		case get_bszn_type:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_bszn_type);
			break;
		case get_gtqd_list:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_gtqd_list);
			break;
		case rdwt_type:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.rdwt_type);
			break;
		case get_sz_list:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.get_sz_list);
			break;
		case sz_mx_list:
			is = NsfwApplication.share.getResources().openRawResource(R.raw.sz_mx_list);
			break;
		default:
			break;
		}
		// try-with-resources closes the reader and the resource stream after reading, even if a
		// read throws. An IOException propagates to the caller.
		try (BufferedReader __br = new BufferedReader(new InputStreamReader(is))) {
			while (true) {
			    String __line = __br.readLine();
			    if (__line == null) break;
			    // Each line is also logged at verbose level under the tag "test".
			    Log.v("test",__line);
			    __return.append(__line);
			}
		}
		return __return.toString();
	}
}
