/*
 * Sends form-encoded POST requests and keeps the server's JSESSIONID session alive across calls.
 * Each call flattens the parameter map into name/value pairs and builds a new DefaultHttpClient.
 * It sends any stored JSESSIONID as a Cookie header and returns the body only on HTTP 200. It then
 * copies the JSESSIONID from the response cookies into static state for the next call, and shuts
 * the client down in every case.
 */
package wyp.library.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class WypHttpUtils {

	public static final String TAG = WypHttpUtils.class.getSimpleName();
	/**
	 * Both fields are static, so one session is shared by every caller in the process.
	 */
	private static CookieStore cookieStore;  
	private static String JSESSIONID = null;


	/**
	 * 以表单方式发送POST请求，并保存服务器返回的JSESSIONID 供后续请求使用
	 * @param url
	 * @param params
	 * @param encoding
	 * @return 状态码为200时返回响应内容，否则返回null
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String sendPostMethod(String url, Map<String, Object> params, String encoding) throws ClientProtocolException, IOException {
		String resultStr = null;
		List<NameValuePair> fromData = new ArrayList<NameValuePair>();

		Iterator<Entry<String, Object>> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, Object> mapEntry = iterator.next();
			// Each value is sent as its toString(), so every map value must be non-null.
			NameValuePair nameValuePair = new BasicNameValuePair(mapEntry.getKey(), mapEntry.getValue().toString());
			fromData.add(nameValuePair);
		}
		UrlEncodedFormEntity fromEntity = null;
		DefaultHttpClient httpClient = null; 
		try {  
			// An unsupported encoding fails here, before the client exists, which is why
			// httpClient can still be null in the finally block.
			fromEntity = new UrlEncodedFormEntity(fromData, encoding);   
			httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(url);
			if (JSESSIONID != null) {
				httpPost.setHeader("Cookie", "JSESSIONID=" + JSESSIONID);   
			}   
			httpPost.setEntity(fromEntity);  
			// This sets a 30000 ms limit on opening the connection only.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 30000);   
			HttpResponse response = httpClient.execute(httpPost);  	
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {  
				resultStr = EntityUtils.toString(response.getEntity(), encoding);
			} 
			// Cookies are read even when the status is not 200, so an error response can still
			// replace the session id.
			cookieStore = httpClient.getCookieStore();  
			List<Cookie> cookies = cookieStore.getCookies();  
			for (int i = 0; i < cookies.size(); i++) {  
				// The first cookie whose name matches JSESSIONID, ignoring case, wins. If no
				// cookie matches, the old value is kept.
				if ("JSESSIONID".equalsIgnoreCase(cookies.get(i).getName())) {  
					JSESSIONID = cookies.get(i).getValue();  
					break;  
				}  
			} 
		} catch (UnsupportedEncodingException e) {
			// An unsupported encoding is logged and, like other IOExceptions, reaches the caller.
			e.printStackTrace();
			throw e;
		} finally {
			if (httpClient != null) {
				// Each call makes its own client, so shutting down its connection manager releases
				// that call's connections.
				httpClient.getConnectionManager().shutdown();  
			}
		}
		return resultStr;
	}

}
