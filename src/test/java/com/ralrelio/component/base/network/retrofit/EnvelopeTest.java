/*
 * Feeds ResponseWrapper envelopes straight into a BaseResponseObserver and checks the routing by
 * status. Status 0 reaches onSuccess. Status 201 sets TimeProvider's offset from the server time
 * and fails with the message. Status 404 posts a LogoutEvent on EventBus and fails with the
 * message.
 */
package com.ralrelio.component.base.network.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralrelio.component.base.model.event.LogoutEvent;
import unnamed.ResponseWrapper;
import unnamed.TimeProvider;

/** The rule that every call rests on: the envelope's status, 0 (success), 201 (the server's clock) or 404 (logout). */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    private Object success;
    private Throwable failure;
    private int logouts;

    /**
     * Registering this instance lets onLogout count every LogoutEvent posted during the test.
     */
    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering keeps this test instance from counting events posted by later tests.
     */
    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        logouts++;
    }

    private BaseResponseObserver<String> observer() {
        return new BaseResponseObserver<String>() {
            @Override
            public void onSuccess(String data) {
                success = data;
            }

            @Override
            public void onFailed(Throwable e) {
                failure = e;
            }
        };
    }

    @Test
    public void statusZeroSucceedsAnd201SetsTheClockAnd404LogsOut() {
        observer().onNext(new ResponseWrapper<>(0, "", "data", "r1", null));
        assertEquals("data", success);
        assertNull(failure);

        // Server time is sent 100 seconds ahead of local seconds. The accepted range of 99 to 100
        // allows the clock to tick over a second between the two readings.
        long local = System.currentTimeMillis() / 1000;
        observer().onNext(new ResponseWrapper<>(201, "时间不对", null, "r2", local + 100));
        long offset = TimeProvider.getTimeOffset();
        assertTrue("offset " + offset, offset >= 99 && offset <= 100);
        assertEquals("时间不对", failure.getMessage());
        assertEquals(0, logouts);

        // Clearing failure makes the 404 assertion prove that a new failure arrived.
        failure = null;
        observer().onNext(new ResponseWrapper<>(404, "登录过期", null, "r3", null));
        assertEquals(1, logouts);
        assertEquals("登录过期", failure.getMessage());
    }
}
