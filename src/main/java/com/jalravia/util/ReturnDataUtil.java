package com.jalravia.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 异步通知
 */
public class ReturnDataUtil {
    /**
     * 管理待通知数据 key1=observableKey
     */
    private static Map<String, RD_Observable<Object>> observableMap = new HashMap<>();

    /**
     * 获取或创建被观察对象
     */
    private static synchronized RD_Observable<Object> getObservable(String observableKey) {
        // The first caller, publisher or waiter, creates the entry. Entries are never removed, so
        // both sides share one instance per key; synchronized so two first callers can't make two.
        if (observableMap.containsKey(observableKey)) {
            return observableMap.get(observableKey);
        } else {
            RD_Observable<Object> observable = new RD_Observable<>();
            observableMap.put(observableKey, observable);
            return observable;
        }
    }

    /**
     * 获取多个被观察对象
     */
    private static List<RD_Observable<Object>> getObservable(String[] keyList) {
        List<RD_Observable<Object>> observableList = new ArrayList<>();
        for (String key : keyList) {
            RD_Observable<Object> observable = getObservable(key);
            observableList.add(observable);
        }
        return observableList;
    }


    /**
     * 设置数据并通知
     */
    public static void setObservableData(String observableKey, String condition, Object data) {
        // The string is stored under the key "condition". It matches only waiters using the same
        // string or a map with that key.
        Map<String, String> conditionMap = new HashMap<>();
        conditionMap.put("condition", condition);
        setObservableData(observableKey, conditionMap, data);
    }

    public static void setObservableData(String observableKey, Map<String, String> condition, Object data) {
        // The condition is set before the data because setData notifies at once, and observers
        // read the condition during that call. Holding the observable keeps another publisher's
        // condition from landing in between.
        RD_Observable<Object> observable = getObservable(observableKey);
        synchronized (observable) {
            observable.setCondition(condition).setData(data);
        }
    }

    /**
     * 等待数据
     */
    public static <T> T getObserverData(String observableKey, String condition, long timeOut) {
        Map<String, String> conditionMap = new HashMap<>();
        conditionMap.put("condition", condition);
        return getObserverData(observableKey, conditionMap, timeOut);
    }

    /**
     * Blocks the calling thread. The cast is unchecked, so a wrong T fails at the caller's
     * assignment, not here.
     */
    public static <T> T getObserverData(String observableKey, Map<String, String> condition, long timeOut) {
        RD_Observable<Object> observable = getObservable(observableKey);
        RD_Observer observer = new RD_Observer(observable, condition);
        Object data = observer.getData(timeOut);
        // A wait that ends without a match leaves the observer registered, so it is dropped here.
        observable.deleteObserver(observer);
        return (T) data;
    }

    /**
     * 注册数据回调
     */
    public static RD_ObserverCallBack getObserverData(String observableKey, RD_ObserverCallBack.RD_CallBack callBack) {
        return new RD_ObserverCallBack(getObservable(observableKey), callBack);
    }

    /**
     * 注册多个数据的回调
     */
    public static RD_ObserverCallBack getObserverData(String[] keyList, RD_ObserverCallBack.RD_CallBack callBack) {
        return new RD_ObserverCallBack(getObservable(keyList), callBack);
    }

    /**
     * 取消监听
     */
    public static void deleteObserverData(String observableKey, RD_ObserverCallBack observer) {
        // Going through getObservable, an unknown key creates a new, empty observable.
        observer.deleteObserver(getObservable(observableKey));
    }


}
