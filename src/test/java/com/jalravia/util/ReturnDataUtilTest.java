/*
 * Checks how ReturnDataUtil matches publishers and waiters. A waiter gets only the publish whose
 * condition equals its own, or null after its timeout. An RD_Observer created before a publish
 * still gets data published before getData is called. A callback observer sees each publish under
 * its key until it is deleted.
 */
package com.jalravia.util;

import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.jalravia.ev07b.ProtocolHandlerTest.reply;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

class ReturnDataUtilTest {

    @Test
    void waiterGetsThePublishWithItsConditionOrNull() {
        Map<String, Object> data = Collections.singletonMap("code", 0);
        new Thread(() -> {
            try {
                // The delay gives the main thread time to start waiting before anything is
                // published.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            // Published first under a different condition, which the waiter must pass over.
            ReturnDataUtil.setObservableData("wait-test", reply(8), Collections.singletonMap("code", 8));
            ReturnDataUtil.setObservableData("wait-test", reply(9), data);
        }).start();

        assertSame(data, ReturnDataUtil.getObserverData("wait-test", reply(9), 2000));
        // Nothing publishes reply(10), so this returns null after 100 ms.
        assertNull(ReturnDataUtil.getObserverData("wait-test", reply(10), 100));
    }

    @Test
    void publishBeforeTheWaitIsKept() {
        RD_Observable<Object> observable = new RD_Observable<>();
        RD_Observer observer = new RD_Observer(observable, reply(4));
        // The data is set before getData is called; assertTimeoutPreemptively fails the test
        // rather than hanging if getData blocks.
        observable.setCondition(reply(4)).setData("early");

        assertSame("early", assertTimeoutPreemptively(Duration.ofSeconds(2), () -> observer.getData(0)));
    }

    @Test
    void callbackSeesEveryPublishUntilDeleted() {
        List<Object> seen = new ArrayList<>();
        RD_ObserverCallBack observer = ReturnDataUtil.getObserverData("callback-test", (data, condition) -> seen.add(data));
        ReturnDataUtil.setObservableData("callback-test", reply(1), "a");
        ReturnDataUtil.setObservableData("callback-test", reply(2), "b");
        ReturnDataUtil.deleteObserverData("callback-test", observer);
        // Published after the observer is deleted, so "c" must not reach the list.
        ReturnDataUtil.setObservableData("callback-test", reply(3), "c");

        assertEquals(Arrays.asList("a", "b"), seen);
    }
}
