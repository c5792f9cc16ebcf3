/*
 * Sends HTTP GET requests and returns either the response body as a string or the raw response
 * stream. Query parameters are form-encoded as UTF-8 and appended to the address. The body is
 * decoded with the charset named in Content-Type, or with UTF-8 when none is named. A non-200
 * status, a protocol error or an I/O error becomes an OWNException built from the stored Context
 * and a status or error code. One instance is kept in a static field. The two-argument get uses a
 * plain DefaultHttpClient, while the four-argument get and getInputString build a client with
 * explicit connect and socket timeouts through getNewHttpClient.
 */
package com.pelnoro.nsfw.fx.old;

import com.pelnoro.nsfw.Constant;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * HTTP请求类
 */
public class Http {

	private static final String TAG = "Http";

	/**
	 * Base address passed through Constant.server; used by get(params) and by getInputString when
	 * its url is empty.
	 */
	private static final String URL = Constant.server("http://203.0.113.5:8080/");

	private static Http instance;

	private Context context;

	private Http(Context context) {
		this.context = context;
	}

	/**
	 * 获取Http唯一实例
	 */
	public static Http getInstance(Context context) {
		// Only the first caller's Context is stored; a Context passed on later calls is ignored.
		if (instance == null) {
			instance = new Http(context);
		}
		return instance;
	}

	/**
	 * Takes a ready-made url with no parameter handling and no timeouts; any status other than 200
	 * ends in a plain Exception with no message, so the status code is lost.
	 */
	public String sendGetMethod(String url) throws Exception {
		HttpGet req = new HttpGet(url);
		HttpClient httpclient;
		httpclient = new DefaultHttpClient();
		HttpResponse httpResponse = httpclient.execute(req);
		int respCode = httpResponse.getStatusLine().getStatusCode();
		if (HttpStatus.SC_OK == respCode) {
			return read(httpResponse);
		}else{
			throw new Exception();
		}

	}

	/**
	 * get方法获取数据(用默认的超时时间)
	 * 
	 * @return 服务器返回的字符串
	 * 
	 */
	public String get(List<NameValuePair> params) throws OWNException {

		// Uses the base address with a 5000 ms connect timeout and a 20000 ms socket timeout.
		return get(params, URL, SET_CONNECTION_TIMEOUT, SET_SOCKET_TIMEOUT);
	}

	public String get(List<NameValuePair> params, String url)
			throws OWNException {
		if (params != null && params.size() > 0) {
			// Keeps any existing query string, e.g. "index.php?r=x" with [a=1] becomes
			// "index.php?r=x&a=1", while "svc" becomes "svc?a=1".
			if (url.contains("?")) {
				url += "&" + encodeUrl(params);
			} else {
				url += "?" + encodeUrl(params);
			}
		}
		WypLog.i(TAG, "URL = " + url);
		try {
			HttpGet request = new HttpGet(url);
			HttpClient client;
			// This client gets no timeout settings, unlike the one from getNewHttpClient.
			client = new DefaultHttpClient();
			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			WypLog.i(TAG, "statusCode:" + statusCode);
			if (HttpStatus.SC_OK == statusCode) {
				return read(response);
			} else {
				WypLog.d(TAG, statusCode + "");
				throw new OWNException(this.context, statusCode);
			}
		} catch (OWNException e) {
			// The status-code exception thrown inside the try is caught here and rethrown as a new
			// OWNException built from it.
			throw new OWNException(e);
		} catch (ClientProtocolException e) {
			// Protocol and I/O failures are turned into fixed error codes, so the cause exception
			// is not kept.
			throw new OWNException(this.context, OWNException.HTTP_GET_CLIENT_PROTOCOL_EXCEPTION);
		} catch (IOException e) {
			throw new OWNException(this.context, OWNException.HTTP_GET_IO_EXCEPTION);
		}
	}

	public String get(List<NameValuePair> params, String url, int conTimeOut,
                      int soTimeOut) throws OWNException {
		if (params != null && params.size() > 0) {
			if (url.contains("?")) {
				url += "&" + encodeUrl(params);
			} else {
				url += "?" + encodeUrl(params);
			}
		}
		WypLog.i(TAG, "URL = " + url);
		try {
			HttpGet request = new HttpGet(url);
			HttpClient client;
			// Same flow as the two-argument get, but with caller-chosen timeouts in milliseconds.
			client = getNewHttpClient(conTimeOut, soTimeOut);
			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			WypLog.i(TAG, "statusCode:" + statusCode);
			if (HttpStatus.SC_OK == statusCode) {
				return read(response);
			} else {
				WypLog.d(TAG, statusCode + "");
				throw new OWNException(this.context, statusCode);
			}
		} catch (OWNException e) {
			throw new OWNException(e);
		} catch (ClientProtocolException e) {
			throw new OWNException(this.context, OWNException.HTTP_GET_CLIENT_PROTOCOL_EXCEPTION);
		} catch (IOException e) {
			throw new OWNException(this.context, OWNException.HTTP_GET_IO_EXCEPTION);
		}
	}

	public InputStream getInputString(List<NameValuePair> params, String url)
			throws OWNException {
		return getInputString(params, url, SET_CONNECTION_TIMEOUT,
				SET_SOCKET_TIMEOUT);
	}

	public InputStream getInputString(List<NameValuePair> params, String url,
									  int connTimeout, int soTimeout) throws OWNException {

		if(TextUtils.isEmpty(url)){
			// A null or empty url falls back to the base address.
			url = URL;
		}
		if (params != null && params.size() > 0) {
			// Parameters are always joined with "?", without checking whether the url already has
			// a query string.
			url = url + "?" + encodeUrl(params);
		}
		try {
			HttpGet request = new HttpGet(url);
			HttpClient client;
			client = getNewHttpClient(connTimeout, soTimeout);

			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			if (HttpStatus.SC_OK == statusCode) {

				// The stream is returned unread, so the caller must read and close it; the
				// connection stays tied to it until then.
				return response.getEntity().getContent();
			} else {
				throw new OWNException(this.context, statusCode);
			}
		} catch (OWNException e) {
			throw new OWNException(e);
		} catch (IllegalStateException e) {
			// An IllegalStateException from getContent is reported with the client-protocol error
			// code.
			throw new OWNException(this.context, OWNException.HTTP_GETINPUTSTRING_CLIENT_PROTOCOL_EXCEPTION);
		} catch (IOException e) {
			throw new OWNException(this.context, OWNException.HTTP_GETINPUTSTRING_IO_EXCEPTION);
		}
	}

	/**
	 * Both values are milliseconds: 5 s to connect, 20 s of socket inactivity while reading.
	 */
	private static final int SET_CONNECTION_TIMEOUT = 5 * 1000;
	private static final int SET_SOCKET_TIMEOUT = 20 * 1000;

	/**
	 * read http response information
	 */
	private String read(HttpResponse response) throws OWNException {

		try {
			InputStream content = response.getEntity().getContent();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] sBuffer = new byte[1024];
			int readBytes = 0;
			// Copies the whole entity in 1024-byte chunks until read returns -1, so the full body
			// is held in memory.
			while ((readBytes = content.read(sBuffer)) != -1) {
				output.write(sBuffer, 0, readBytes);
			}

			String content_type = response.containsHeader("Content-Type")
					? response.getFirstHeader("Content-Type").getValue() : "";
			String charset =null;
			if(content_type.indexOf("charset=") != -1){
				// Everything after "charset=" is taken: "text/html; charset=GBK" gives "GBK", and
				// any parameter after it stays in the name.
				charset = content_type.substring(content_type.indexOf("charset=") + "charset=".length());
			}			
			String result = "";
			// A missing Content-Type or a bare "charset=" both leave the charset empty, so UTF-8
			// is used.
			if(TextUtils.isEmpty(charset)){
				result= new String(output.toByteArray(),"UTF-8").trim();
			}else{				
				// An unknown charset name throws UnsupportedEncodingException, an IOException,
				// which ends as HTTP_READ_IO_EXCEPTION; trim drops leading and trailing whitespace
				// from the body.
				result = new String(output.toByteArray(), charset).trim();
			}		
			WypLog.v(TAG, "result" + result);
			return result;
		} catch (IOException e) {
			throw new OWNException(this.context, OWNException.HTTP_READ_IO_EXCEPTION);
		}
	}

	/**
	 * 创建带超时设置的HttpClient
	 */
	private HttpClient getNewHttpClient(int conTimeOut, int soTimeOut) {
		HttpParams params = new BasicHttpParams();

		// The request uses HTTP/1.1, UTF-8 content charset and a fixed User-Agent string.
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

		HttpProtocolParams.setUserAgent(params,
				"Apache-HttpClient/4.2.5 (java 1.5)");

		HttpConnectionParams.setConnectionTimeout(params, conTimeOut);
		HttpConnectionParams.setSoTimeout(params, soTimeOut);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Only the "http" scheme on port 80 is registered with this client, so https addresses
		// have no scheme here.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));


		// A new connection manager is made on each call, so connections are not pooled between
		// requests.
		ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
				schemeRegistry);

		return new DefaultHttpClient(ccm, params);

	}

	private static String encodeUrl(List<NameValuePair> params) {
		// A null or empty list gives "".
		if (params == null || params.size() == 0) {
			return "";
		}
		// Produces "name=value" pairs joined by "&", percent-encoded as UTF-8 with spaces as "+",
		// e.g. [a=1, b="x y"] gives "a=1&b=x+y".
		return URLEncodedUtils.format(params, HTTP.UTF_8);

	}

}
