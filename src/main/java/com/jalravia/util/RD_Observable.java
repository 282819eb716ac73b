/*
 * Holds one value plus a condition map and tells its observers each time the value is set, so the
 * condition must be set first for observers to read it.
 */
package com.jalravia.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class RD_Observable<T>  extends Observable {
    private T data = null;
    private Map<String, String> condition = new HashMap<>();

    public Map<String, String> getCondition() {
        return condition;
    }

    public RD_Observable<T> setCondition(Map<String, String> condition) {
        this.condition = condition;
        return this;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        setChanged();
        notifyObservers();
    }
}
