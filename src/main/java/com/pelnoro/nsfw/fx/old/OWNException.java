/*
 * Carries an error together with an integer status code from a fixed table of constants, and turns
 * that code into user-facing text. Constructors that take an index pass it to getMsg, which reads
 * the text from the app's string resources when a Context is given and uses built-in Chinese
 * fallback text otherwise. The chosen text becomes the exception message, and the index is kept in
 * statusCode. Constructors without an index leave statusCode at -1 and keep the message or cause
 * they were given.
 */
package com.pelnoro.nsfw.fx.old;

import android.content.Context;

import com.sollavik.easytax.R;

public class OWNException extends Exception {

    public static final int HTTP_URL_EXCEPTION = 1000;//URL错误异常
    public static final int HTTP_NO_RESULT_EXCEPTION = 1001;//没有结果返回异常
    public static final int HTTP_NO_INTENET_EXCEPTION = 1002;//无法连接到服务器，网络连接超时
    public static final int JSON_ANALYTIC_WRONG = 1003;//json解析异常
    public static final int HTTP_NO_USER = 1;//用户不存在
    public static final int HTTP_WRONG_USERNAME_OR_PASSWORD = 2;//用户名或者密码错误
    public static final int HTTP_POST_UNSUPPORTED_ENCODING_EXCEPTION = 1021;//POST编码异常
    public static final int HTTP_READ_IO_EXCEPTION = 1020;//读取异常
    public static final int HTTP_POST_CLIENT_PROTOCOL_EXCEPTION = 1022;//POST请求异常
    public static final int HTTP_POST_IO_EXCEPTION = 1023;//POST请求异常
    public static final int HTTP_GET_CLIENT_PROTOCOL_EXCEPTION = 1024;//网络请求异常
    public static final int HTTP_GET_IO_EXCEPTION = 1025;//网络请求异常
    public static final int HTTP_GETINPUTSTRING_CLIENT_PROTOCOL_EXCEPTION = 1026;//网络请求异常
    public static final int HTTP_GETINPUTSTRING_IO_EXCEPTION = 1027;//网络请求异常
    public static final int HTTP_OPENCONNECTIO_EXCEPTION = 1030;//网络链接超时
    public static final int HTTP_REQUEST_PARAMS_LEAK = 1028;//请求失败，缺少必要的参数
    public static final int HTTP_WRONG_PARAMS_EXCEPTION = 9002;//参数错误异常
    public static final int HTTP_NO_PARAMS_EXCEPTION = 9001;//参数为空异常
    private static final long serialVersionUID = 475022994858770423L;
    /**
     * -1 marks an exception created without an index; no constant uses -1, so callers can tell the
     * two cases apart.
     */
    private int statusCode = -1;

    public OWNException() {

    }

    public OWNException(int index) {
        super(getMsg(null, index, null));
        statusCode = index;
    }

    public OWNException(Context context, int index) {
        super(getMsg(context, index, null));
        statusCode = index;
    }

    public OWNException(Exception cause) {
        super(cause);
    }

    /**
     * Unlike the index-only constructors, this does not call getMsg, so the message comes from the
     * cause rather than from the code table.
     */
    public OWNException(Exception cause, int index) {
        super(cause);
        statusCode = index;
    }

    public OWNException(String message) {
        super(message);
    }

    /**
     * The message reaches getMsg only for its log line and is never returned, so getMessage yields
     * the text chosen by index, not the caller's string.
     */
    public OWNException(String message, int index) {
        super(getMsg(null, index, message));
        statusCode = index;
    }

    public OWNException(String message, Exception cause) {
        super(message, cause);
    }

    public OWNException(String message, Exception cause, int index) {
        super(message, cause);
        statusCode = index;
    }

    public OWNException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public OWNException(Throwable throwable) {
        super(throwable);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Picks the text by exact code match after logging the code and msg through WypLog.e. Codes
     * 1002, 1025 and 1030 share the connection-timeout text. Any code without its own branch, such
     * as 1000, 1020 or 1028, falls to the generic server-error text. For example, getMsg(null,
     * 1025, null) returns the built-in timeout string, while a non-null context returns
     * R.string.exception_net_connect_timeout.
     */
    public static String getMsg(Context context, int code, String msg) {
        WypLog.e("OWNException", "code是：" + code + ",msg是：" + msg);
        String str = "";
        if (code == HTTP_NO_RESULT_EXCEPTION) {
            str = context == null ? "没有结果返回" : context.getString(R.string.request_no_result);
        } else if (code == JSON_ANALYTIC_WRONG) {
            str = context == null ? "数据解析错误" : context.getString(R.string.exception_json_ananlytic_fail);
        } else if (code == OWNException.HTTP_NO_INTENET_EXCEPTION || code == HTTP_GET_IO_EXCEPTION || code == HTTP_OPENCONNECTIO_EXCEPTION) {
            str = context == null ? "网络链接超时" : context.getString(R.string.exception_net_connect_timeout);
        } else if (code == HTTP_WRONG_PARAMS_EXCEPTION) {
            str = context == null ? "参数错误" : context.getString(R.string.exception_wrong_params);
        } else if (code == HTTP_NO_PARAMS_EXCEPTION) {
            str = context == null ? "请求数据为空" : context.getString(R.string.exception_null_params);
        } else if (code == HTTP_NO_USER) {
            str = context == null ? "用户不存在" : context.getString(R.string.exception_no_username);
        } else if (code == HTTP_WRONG_USERNAME_OR_PASSWORD) {
            str = context == null ? "用户名或密码错误" : context.getString(R.string.exception_wrong_username_or_password);
        } else {
            WypLog.e("OWNException", "服务器异常");
            str = context == null ? "服务器异常" : context.getString(R.string.exception_other);
        }
        return str;
    }

    /**
     * Returns only the message, without the class name Throwable would prepend, so the result is
     * null for the no-argument constructor.
     */
    @Override
    public String toString() {
        return super.getMessage();
    }

}
