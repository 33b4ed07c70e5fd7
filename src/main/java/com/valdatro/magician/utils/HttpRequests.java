/*
 * Static entry points for HTTP requests, and every one is sent as POST whatever its get or post
 * name. Overloads taking a Handler pass the request straight to HttpClientConnector with a
 * callback that posts success or failure Messages. Overloads taking a ResultCallback wrap it and
 * submit a request runnable to HttpTaskExecutor. Passing a Class selects dispatchers built with
 * that class, while the overloads without one use HandlerNotifyCallback or MainThreadDispatcher.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.valdatro.magician.callbacks.ResultCallback;

import java.util.HashMap;

public class HttpRequests {

    /**
     * 异步的方式 使用Handler执行Http请求
     * 配合getRequestHandler/postRequestHandler
     */
    private static void executeHandlerWithClass(String url, HashMap objectHashMap,
            HttpClientConnector.REQUSET_TYPE type, Handler handler,
            Class clazz, int successWhat, int failureWhat) {
        // A null handler or a null or empty url returns without sending anything, so neither
        // successWhat nor failureWhat is ever delivered for such a call.
        if (handler == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The class, the handler and both what codes go to NetInfoDispatcher, which is the
        // callback HttpClientConnector receives.
        final NetInfoDispatcher dispatcher =
                new NetInfoDispatcher(clazz, handler, successWhat, failureWhat);
        // The third argument is always null here and the extend method is fixed at METHOD_1, the
        // same as in executeHandler.
        HttpClientConnector.HttpClientRequestCommon(url, objectHashMap, null,
                type, HttpClientConnector.EXTEND_METHOD.METHOD_1, dispatcher);
    }

    /**
     * 异步方式执行网络请求,可以根据参数指定 网络请求的类型
     * 配合getRequestSyn/postRequestSyn
     */
    private static void executeSynWithClass(String url, HashMap objectHashMap,
            HttpClientConnector.REQUSET_TYPE type,
            ResultCallback resultCallback, Class clazz) {
        // As on the Handler path, a null callback or an empty url drops the request silently, and
        // resultCallback is never invoked.
        if (resultCallback == null || TextUtils.isEmpty(url)) {
            return;
        }

        final ParseDispatchCallback callback =
                new ParseDispatchCallback(resultCallback, clazz);
        // This request runs through HttpTaskExecutor rather than calling HttpClientConnector
        // directly. ParseDispatchCallback wraps the caller's callback and class.
        HttpTaskExecutor.executeHttpTask(new RequestRunnable(url, objectHashMap,
                type, callback));
    }

    /**
     * 异步的方式 使用Handler执行Http请求 以POST的方式(带参数)
     *
     * @param url          请求地址
     * @param objectHashMap 参数
     * @param handler      主UI线程的Handler
     * @param clazz        需要解析的数据对象的Class类
     * @param successWhat  Handler回调所携带的成功的what ID
     * @param failureWhat  Handler回调所携带的失败的what ID
     */
    public static void postRequestHandler(String url, HashMap objectHashMap, Handler handler,
            Class clazz, int successWhat, int failureWhat) {
        executeHandlerWithClass(url, objectHashMap, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                handler, clazz, successWhat, failureWhat);
    }

    /**
     * 异步地执行Http POST方式网络请求，请求结果交由ResultCallback进行处理
     *
     * @param url     请求地址
     * @param objectHashMap  参数
     * @param resultCallback 结果回调接口
     * @param clazz          Json数据解析对应的Bean类
     */
    public static void postRequestSyn(String url, HashMap objectHashMap,
            ResultCallback resultCallback, Class clazz) {
        executeSynWithClass(url,objectHashMap, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                resultCallback, clazz);
    }

    /**
     * 异步的方式 使用Handler执行Http请求(带参数)，实际同样以POST的方式发送
     *
     * @param url          请求地址
     * @param jsonObject   参数
     * @param handler      主UI线程的Handler
     * @param clazz        需要解析的数据对象的Class类
     * @param successWhat  Handler回调所携带的成功的what ID
     * @param failureWhat  Handler回调所携带的失败的what ID
     */
    public static void getRequestHandler(String url, HashMap jsonObject,
            Handler handler, Class clazz, int successWhat, int failureWhat) {
        executeHandlerWithClass(url,jsonObject, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                handler, clazz, successWhat, failureWhat);
    }

    public static void getRequestSyn(String url, HashMap jsonObject,
            ResultCallback resultCallback, Class clazz) {
        // getRequestSyn with a Class is the same call as postRequestSyn with a Class: both reach
        // executeSynWithClass with POST.
        executeSynWithClass(url, jsonObject, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                resultCallback, clazz);
    }

    /**
     * @param url         请求地址
     * @param jsonObject  参数
     * @param handler     主线程的消息Handler
     * @param successWhat 成功的码
     * @param failureWhat 失败的码
     */
    public static void getRequestHandler(String url, HashMap jsonObject,
            Handler handler, int successWhat, int failureWhat) {
        // Without a Class this goes through executeHandler, whose HandlerNotifyCallback sends
        // successWhat only when the result is a NetInfo and sends failureWhat otherwise.
        executeHandler(url, jsonObject, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                handler, successWhat, failureWhat);
    }

    public static void getRequestSyn(String url, HashMap jsonObject,
            ResultCallback resultCallback) {
        // Identical to postRequestSyn without a Class; both call executeSyn with POST.
        executeSyn(url, jsonObject, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                resultCallback);
    }

    /**
     * @param url         请求地址
     * @param jsonObject  参数
     * @param handler     主线程的消息Handler
     * @param successWhat 成功的码
     * @param failureWhat 失败的码
     */

    public static void postRequestHandler(String url, HashMap jsonObject,
            Handler handler, int successWhat, int failureWhat) {
        // Same call as the getRequestHandler overload without a Class.
        executeHandler(url, jsonObject, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                handler, successWhat, failureWhat);
    }

    public static void postRequestSyn(String url, HashMap jsonObject,
            ResultCallback resultCallback) {
        executeSyn(url, jsonObject, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                resultCallback);
    }

    /**
     * 异步的方式 使用Handler执行Http请求
     * 配合getRequestHandler/postRequestHandler
     */
    private static void executeHandler(String url, HashMap jsonObject,
            HttpClientConnector.REQUSET_TYPE type, Handler handler, int successWhat, int failureWhat) {
        if (handler == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The handler and both codes are wrapped in HandlerNotifyCallback, which
        // HttpClientConnector calls with the result.
        final HandlerNotifyCallback callback =
                new HandlerNotifyCallback(handler, successWhat, failureWhat);

        HttpClientConnector.HttpClientRequestCommon(url, jsonObject, null,
                type, HttpClientConnector.EXTEND_METHOD.METHOD_1, callback);
    }

    private static void executeSyn(String url, HashMap jsonObject,
            HttpClientConnector.REQUSET_TYPE type, ResultCallback resultCallback) {
        if (resultCallback == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The caller's callback is wrapped in MainThreadDispatcher and carried by an
        // HttpRequestTask that HttpTaskExecutor runs, unlike executeHandler, which calls
        // HttpClientConnector directly.
        final MainThreadDispatcher task =
                new MainThreadDispatcher(resultCallback);

        HttpTaskExecutor.executeHttpTask(new HttpRequestTask(url, jsonObject,
                type, task));
    }

}
