/*
 * Builds a bus from the user module's application with DefaultFilter and posts UrlBeans to it.
 * Each outcome comes back through the shared TransmitData, which records the last result as text
 * for the asserts. Servlets are registered by adding LksEventModel entries to the static
 * EventHelper.lksServletList.
 */
package com.dalreno.lkslib.lksBus;

import static org.junit.Assert.assertEquals;

import com.solmezo.user.UserApplication;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A module's LksBus with the DefaultFilter; delivery runs through MyApplication.onMainEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class LksBusTest {
    /**
     * One slot, overwritten by every callback, so it holds only the latest outcome.
     */
    private final String[] result = new String[1];
    private final TransmitData transmit = new TransmitData() {
        @Override
        public void succeed(EventResponse eventResponse) {
            result[0] = "ok:" + eventResponse.getData();
        }

        @Override
        public void fail(String reason) {
            result[0] = "fail:" + reason;
        }
    };
    private LksBus bus;

    @Before
    public void setUp() {
        // Nulling the static list lets LKsUrlInit.init rebuild it; the tests add to it afterwards,
        // so init must leave a list in place.
        EventHelper.lksServletList = null;
        LKsUrlInit.init(RuntimeEnvironment.getApplication());
        bus = UserApplication.userApplication.getLksBus().addFilter(new DefaultFilter());
    }

    @Test
    public void unknownOrUnloggedCodeFailsThroughTransmitData() {
        bus.post(new UrlBean("lks://nothing/here", null, transmit));
        assertEquals("fail:请求码错误", result[0]);

        EventHelper.lksServletList.add(new LksEventModel("lks://user/info", urlBean -> true));
        // A fresh bus without DefaultFilter whose only filter marks the bean as unlogged; even
        // with a servlet registered for the url, the post fails with the reason CODE_UNLOGIN.
        new LksBus().addFilter(urlBean -> {
            urlBean.setCode(EventBusConstants.Code.CODE_UNLOGIN);
            return urlBean;
        }).post(new UrlBean("lks://user/info", null, transmit));
        assertEquals("fail:CODE_UNLOGIN", result[0]);
    }

    @Test
    public void registeredServletReceivesThePost() {
        final ArrayList<Object> received = new ArrayList<>();
        EventHelper.lksServletList.add(new LksEventModel("lks://echo", urlBean -> {
            received.add(urlBean.getData());
            urlBean.getTransmitData().succeed(new EventResponse(urlBean.getData()));
            return true;
        }));
        bus.post(new UrlBean("lks://echo", "hello", transmit));
        assertEquals("ok:hello", result[0]);
        assertEquals("hello", received.get(0));
    }
}
