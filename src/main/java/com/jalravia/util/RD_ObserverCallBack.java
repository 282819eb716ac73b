/*
 * Runs one callback whenever any of its registered observables publishes, passing that
 * observable's data and condition on the publisher's thread; it stays registered until
 * deleteObserver is called.
 */
package com.jalravia.util;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class RD_ObserverCallBack implements Observer {
    private RD_CallBack callBack;

    public RD_ObserverCallBack(RD_Observable<Object> observable, RD_CallBack callBack) {
        this.callBack = callBack;
        observable.addObserver(this);
    }

    public RD_ObserverCallBack(List<RD_Observable<Object>> observableList, RD_CallBack callBack) {
        this.callBack = callBack;
        for (Observable observable : observableList) {
            observable.addObserver(this);
        }
    }

    public void addObserver(Observable rdm) {
        rdm.addObserver(this);
    }

    public void deleteObserver(Observable rdm) {
        rdm.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object arg) {
        // The cast needs every registered observable to be an RD_Observable.
        RD_Observable<Object> rdm = (RD_Observable<Object>) observable;
        try {
            callBack.doWorkData(rdm.getData(), rdm.getCondition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface RD_CallBack {
        void doWorkData(Object data, Map<String, String> condition);
    }
}
