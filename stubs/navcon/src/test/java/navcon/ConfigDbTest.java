package navcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorrorix.bighorn.common.dbifc.DbStatus;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_BEGIN_TRANSACTION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_COMMIT_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_ROLLBACK_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_NUMERIC_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_LIST_Event;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;

/** The database rules that the applets' jobs rest on, through the wire as an applet sends. */
public class ConfigDbTest {
    private static final String WHEEL_BASE = "TractorFrontWheelSteer-Veh.Field1-Veh.WHEEL_BASE";
    private Navcon navcon;

    private final class Client extends InxInput2Event {
        final BlockingQueue<InxInV11> received = new LinkedBlockingQueue<>();
        final NavconCommunicator com;

        Client() throws Exception {
            com = new NavconCommunicator(this, new NavconCommunicationParameters("127.0.0.1", Navcon.CONFIG_DB_PORT, navcon.portOffset()));
        }

        @Override
        public void handleGoodData(InxInV11 in) {
            received.add(in);
        }

        InxInV11 next() throws InterruptedException {
            InxInV11 in = received.poll(5, TimeUnit.SECONDS);
            assertNotNull("an answer", in);
            return in;
        }

        void setWheelBase(double v) {
            JAPI_CFG_IN_UPDATE_NUMERIC_Event u = new JAPI_CFG_IN_UPDATE_NUMERIC_Event();
            u.request().setName(WHEEL_BASE.getBytes());
            u.request().setValue(v);
            u.serialize(com.inxSocket(), com.outp());
        }

        /** Asks for the list of the type and reads every event up to the record marked last. */
        List<JAPI_CFG_OUT_LIST_Event> list(String type) throws InterruptedException {
            JAPI_CFG_IN_QUERY_LIST_Event q = new JAPI_CFG_IN_QUERY_LIST_Event();
            q.request().setEntityName(type.getBytes());
            q.serialize(com.inxSocket(), com.outp());
            List<JAPI_CFG_OUT_LIST_Event> events = new ArrayList<>();
            while (true) {
                InxInV11 in = next();
                assertEquals(4, in.inpS16());
                JAPI_CFG_OUT_LIST_Event e = new JAPI_CFG_OUT_LIST_Event();
                e.deserialize(in);
                events.add(e);
                if (e.record()[e.count() - 1].last() == 1) return events;
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        for (int attempt = 0; navcon == null; attempt++) {
            try {
                navcon = Navcon.start(2000 + (int) (Math.random() * 28000), Map.of());
            } catch (java.io.IOException e) {
                if (attempt > 20) throw e;
            }
        }
    }

    @After
    public void tearDown() {
        navcon.close();
    }

    private double wheelBase() {
        synchronized (navcon.configStore()) {
            return navcon.configStore().instance("TractorFrontWheelSteer-Veh.Field1-Veh").param("WHEEL_BASE").value;
        }
    }

    private void waitWheelBase(double expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (wheelBase() != expected && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(expected, wheelBase(), 0);
    }

    @Test
    public void transactionsApplyAtCommitOnlyAndAreDroppedAtRollbackAndDisconnect() throws Exception {
        Client c = new Client();
        JAPI_CFG_IN_BEGIN_TRANSACTION_Event.signal(0, c.com.inxSocket(), c.com.outp());
        c.setWheelBase(3.1);
        c.list("VcConfig"); // answered after the update was taken
        assertEquals(2.8, wheelBase(), 0);
        JAPI_CFG_IN_COMMIT_Event.signal(0, c.com.inxSocket(), c.com.outp());
        waitWheelBase(3.1);
        synchronized (navcon.configStore()) {
            assertEquals(1, navcon.configStore().log().size());
        }

        JAPI_CFG_IN_BEGIN_TRANSACTION_Event.signal(0, c.com.inxSocket(), c.com.outp());
        c.setWheelBase(3.2);
        JAPI_CFG_IN_ROLLBACK_Event.signal(0, c.com.inxSocket(), c.com.outp());
        JAPI_CFG_IN_COMMIT_Event.signal(0, c.com.inxSocket(), c.com.outp());
        c.list("VcConfig");
        assertEquals(3.1, wheelBase(), 0);

        JAPI_CFG_IN_BEGIN_TRANSACTION_Event.signal(0, c.com.inxSocket(), c.com.outp());
        c.setWheelBase(3.3);
        c.list("VcConfig");
        c.com.inxSocket().close();
        Client other = new Client();
        JAPI_CFG_IN_COMMIT_Event.signal(0, other.com.inxSocket(), other.com.outp());
        other.setWheelBase(3.4); // outside a transaction: at once
        waitWheelBase(3.4);
        synchronized (navcon.configStore()) {
            assertEquals(2, navcon.configStore().log().size());
        }
    }

    @Test
    public void longAnswersAreSplitWithOneLastAndEmptyAnswersStillEnd() throws Exception {
        Client c = new Client();
        List<JAPI_CFG_OUT_LIST_Event> all = c.list("Config"); // every instance: more than ten
        int records = 0;
        int last = 0;
        for (JAPI_CFG_OUT_LIST_Event e : all) {
            for (int i = 0; i < e.count(); i++) last += e.record()[i].last();
            records += e.count();
        }
        assertEquals(records / 10 + (records % 10 == 0 ? 0 : 1), all.size());
        assertEquals(10, all.get(0).count());
        assertEquals(1, last);
        synchronized (navcon.configStore()) {
            assertEquals(navcon.configStore().instancesUnder(navcon.configStore().type("Config")).size(), records);
        }

        List<JAPI_CFG_OUT_LIST_Event> none = c.list("NoSuchType");
        assertEquals(1, none.size());
        assertEquals(DbStatus.DB_FAILURE, none.get(0).record()[0].status());

        JAPI_CFG_IN_QUERY_ENTITY_Event q = new JAPI_CFG_IN_QUERY_ENTITY_Event();
        q.request().setName("Controller.NoSuchInstance".getBytes());
        q.serialize(c.com.inxSocket(), c.com.outp());
        InxInV11 in = c.next();
        assertEquals(5, in.inpS16()); // no LIST record first for a missing instance
        JAPI_CFG_OUT_ENTITY_Event e = new JAPI_CFG_OUT_ENTITY_Event();
        e.deserialize(in);
        assertEquals(1, e.count());
        assertEquals(1, e.record()[0].last());
        assertEquals(DbStatus.DB_FAILURE, e.record()[0].status());
        assertNull(c.received.poll(200, TimeUnit.MILLISECONDS));
    }
}
