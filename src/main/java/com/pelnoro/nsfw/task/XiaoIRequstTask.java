/*
 * Sends a question to a robot service with an HTTP GET and parses the XML reply. The question
 * comes from the model given to setXiaoIRequstModel, which has to be called before the task runs;
 * the params map is never read. doInBackground URL-encodes the question and builds the query with
 * fixed platform and userId values. It opens the connection with a read timeout and walks the
 * reply with a pull parser, filling one response model.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfw.Constant;

import android.util.Xml;

import com.pelnoro.nsfw.model.XiaoIRequstModel;
import com.pelnoro.nsfw.model.XiaoIRsponseModel;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypLog;

/**
 * Sends the question as an HTTP GET and reads the XML reply into a XiaoIRsponseModel. On failure
 * doInBackground returns the failure's name, which onPostExecute hands to faild_TaskDelegate.
 */
public class XiaoIRequstTask extends BaseTask<Map<String, Object>, Void, Object> {
	private static String TAG = "XiaoIRequstTask";
	/**
	 * Holds the question to send; doInBackground reads it instead of its params.
	 */
	private XiaoIRequstModel xiaoIRequstModel ;
	

	public XiaoIRequstTask(int _task, WypHttpTask.TaskDelegate _delegate) {
		super(_task, _delegate);
	}

	public XiaoIRequstModel getXiaoIRequstModel() {
		return xiaoIRequstModel;
	}

	public void setXiaoIRequstModel(XiaoIRequstModel xiaoIRequstModel) {
		this.xiaoIRequstModel = xiaoIRequstModel;
	}

	@Override
	protected Object doInBackground(Map<String, Object>... params) {
		// Without a model no request is made.
		if (xiaoIRequstModel == null ) {
			return null;
		}
		String question = xiaoIRequstModel.getQuestion();
		String platform = "android";
		String userId = "5678";
		try {
			// The text is concatenated into a query string, so it must be encoded: with UTF-8 "a
			// b" becomes "a+b" and non-ASCII characters become percent escapes.
			question = URLEncoder.encode(question,"UTF-8");
			WypLog.e(TAG, "question ===" + question);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "UnsupportedEncodingException";
		}
		// The base passed to Constant.server ends in question= so the encoded text follows
		// directly, then the two fixed parameters.
		String path = Constant.server("http://203.0.113.10/robot/ask.action?question=")
				 				+ question
				 				+ "&platform=" +platform
				 				+"&userId=" + userId;
		WypLog.e(TAG, "path ===" + path);
		URL url = null;
		try {
			url = new URL(path);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return "MalformedURLException";
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			e.printStackTrace();
			return "IOException";
		}
		// The read timeout is 10000 ms; a stalled read surfaces as an IOException from
		// getInputStream or the parser.
		conn.setReadTimeout(10000);
		try {
			conn.setRequestMethod("GET");
		} catch (ProtocolException e) {
			e.printStackTrace();
			return "ProtocolException";
		}
		
		InputStream inStream = null;
		// getInputStream sends the request; an HTTP error status also makes it throw IOException.
		try {
			 inStream = conn.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
			return "IOException";
		}
		XiaoIRsponseModel xiaoIRsponseModel = null;
		ArrayList<String> relatedQuestions = null;
		
		//init xmlPullParser 
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(inStream,"UTF-8");
			int eventType = xmlPullParser.getEventType();
			// Each pass handles the current event, then advances. The model is created at
			// START_DOCUMENT, and the setters below rely on that event coming first.
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch(eventType){
					case XmlPullParser.START_DOCUMENT:
						xiaoIRsponseModel = new XiaoIRsponseModel();
						break;
					case XmlPullParser.START_TAG:
						if(!xmlPullParser.getName().equals("Response")){
							// For a leaf element, next() moves onto its text and getText() reads
							// it; the loop's own next() then steps past that text.
							if(xmlPullParser.getName().equals("Type")){
								xmlPullParser.next();
								WypLog.e(TAG, xmlPullParser.getText()+"");
								// A non-integer Type throws NumberFormatException; so does an
								// empty Type, because next() lands on END_TAG and getText() gives
								// null.
								xiaoIRsponseModel.setType(Integer.parseInt(xmlPullParser.getText()));
							}else if(xmlPullParser.getName().equals("Content")){
								xmlPullParser.next();
								WypLog.e(TAG, xmlPullParser.getText()+"");
								xiaoIRsponseModel.setContent(xmlPullParser.getText());
							}else if(xmlPullParser.getName().equals("NodeId")){
								xmlPullParser.next();
								WypLog.e(TAG, xmlPullParser.getText()+"");
								xiaoIRsponseModel.setNodeId(xmlPullParser.getText());
							}else if(xmlPullParser.getName().equals("ModuleId")){
								xmlPullParser.next();
								WypLog.e(TAG, xmlPullParser.getText()+"");
								xiaoIRsponseModel.setModuleId(xmlPullParser.getText());
							}else if(xmlPullParser.getName().equals("Similarity")){
								xmlPullParser.next();
								WypLog.e(TAG, xmlPullParser.getText()+"");
								xiaoIRsponseModel.setSimilarity(xmlPullParser.getText());
							}else if(xmlPullParser.getName().equals("RelatedQuestions")){
								// Each RelatedQuestions element starts a fresh list, so a second
								// one replaces questions gathered by the first.
								relatedQuestions = new ArrayList<String>();
							}else if(xmlPullParser.getName().equals("Question")){
								xmlPullParser.next();
								String relatedQuestion = xmlPullParser.getText();
								WypLog.e(TAG, xmlPullParser.getText()+"");
								relatedQuestions.add(relatedQuestion);
							}
						}
						break;
					case XmlPullParser.END_TAG:
						// Related questions are attached only when the closing Response tag is
						// seen.
						if (xmlPullParser.getName().equals("Response")) {
							xiaoIRsponseModel.setRelatedQuestions(relatedQuestions);
						}
						break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (XmlPullParserException e2) {
			e2.printStackTrace();
			return "XmlPullParserException";
		} catch (IOException e1) {
			e1.printStackTrace();
			return "IOException";
		} catch (NumberFormatException e3) {
			e3.printStackTrace();
			return "NumberFormatException";
		}

		try {
			// A failed close is only logged and does not discard the parsed model.
			inStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return xiaoIRsponseModel;
	}

	
	

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// A failure's name goes to faild_TaskDelegate. Every other result goes to
		// success_TaskDelegate; it is null when no model was set.
		if (result instanceof String) {
			delegate.faild_TaskDelegate(taskId, result);
		} else {
			delegate.success_TaskDelegate(taskId, result);
		}
	}

	

}
