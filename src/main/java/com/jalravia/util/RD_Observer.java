/*
 * Lets one thread block until a publish on one observable carries a condition matching every entry
 * of its own map, then hands back that publish's data. The constructor registers at once, update
 * runs on the publisher's thread, and getData waits on this object's monitor until update sets the
 * flag.
 */
package com.jalravia.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class RD_Observer implements Observer {
    private Object data;
    private boolean isReminded = false;
    private Map<String, String> condition = new HashMap<>();

    public RD_Observer(RD_Observable<Object> rdm, Map<String, String> condition) {
        this.condition = condition;
        rdm.addObserver(this);
    }

    public Object getData(long time) {
        timeOutWait(time);
        return data;
    }

    private void timeOutWait(long time) {
        synchronized (this) {
            try {
                // Waits only while nothing has arrived, so a publish that landed before the wait
                // is kept, and a spurious wakeup waits out the rest of the time.
                long end = System.currentTimeMillis() + time;
                long left = time;
                // Zero means no limit, as with wait(0); otherwise the loop ends once left runs
                // out, and getData then returns null.
                while (!isReminded && (time == 0 || left > 0)) {
                    this.wait(left);
                    left = (time == 0) ? 0 : end - System.currentTimeMillis();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        RD_Observable<Object> rdm = (RD_Observable<Object>) observable;
        boolean isRemind = false;
        //符合条件才唤醒等待线程
        if (condition != null && !condition.isEmpty()) {
            isRemind = true;
            for (Map.Entry<String, String> entry : condition.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!value.equals(rdm.getCondition().get(key))) {
                    isRemind = false;
                    break;
                }
            }
        }
        if (isRemind) {
            synchronized (this) {
                data = rdm.getData();
                isReminded = true;
                notify();//根据条件唤醒线程
            }
            // Removal after the first match means later publishes can't overwrite the data already
            // handed over.
            rdm.deleteObserver(this);
        }
    }
}
