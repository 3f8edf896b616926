/*
 * Checks how the project's events are framed, both over a live loopback socket and from buffers
 * built by hand. One test connects a NavconCommunicator to a ServerSocket that the test accepts
 * itself, sends an event each way and checks the header, event code and fields. The other writes
 * fields into an InxOutV11, lets an event deserialize them through read, serializes it again
 * through sent, and deserializes that frame into a fresh event. read consumes the event code and
 * sent does not, so callers of sent read and check the code themselves.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.junit.Test;

import com.lorrorix.bighorn.common.dbifc.DbCount;
import com.lorrorix.bighorn.common.dbifc.DbGenericParameter;
import com.lorrorix.bighorn.mfg.test.japi.JAPI_MFGTEST_IN_SN_Event;
import com.lorrorix.bighorn.sim.japi.JAPI_VCSIM_OUT_POSATT_Event;
import com.lorrorix.bighorn.sim.japi.JapiVcSimOutEvent;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_STATUS_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JapiCalOutEvent;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_PING_SAM_RSP_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JapiVcTuneOutEvent;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/** Project events sent both ways through a real socket and read back. */
public class FramingTest {

    /** The frame that the fields make, read from the payload on, past the event's code. */
    private static InxInV11 read(InxOutV11 out) {
        // Only the bytes up to outEnd are copied, so the reader sees just the frame that was
        // written and none of the rest of txbuf.
        InxInV11 in = new InxInV11(Arrays.copyOf(out.txbuf, out.outEnd()));
        // Skips the 16-bit event code, so the caller's deserialize starts at the first payload
        // field.
        in.inpS16();
        return in;
    }

    /** The frame that an event's serialize sends, read from the payload on. */
    private static InxInV11 sent(BiConsumer<InxSocket, InxOutV11> serialize) throws Exception {
        // Port 0 lets the system pick a free port. The connection is only there so that serialize
        // has a connected socket to send on; the frame is read back from the buffer, not from the
        // socket.
        try (ServerSocket server = new ServerSocket(0); Socket socket = new Socket("127.0.0.1", server.getLocalPort())) {
            InxOutV11 out = new InxOutV11();
            serialize.accept(new InxSocket(socket), out);
            // Unlike read, the event code is left in place, and each caller reads it with inpS16
            // and compares it with the expected code.
            return new InxInV11(Arrays.copyOf(out.txbuf, out.outEnd()));
        }
    }

    /**
     * The entity index is always 42. The numeric value and the text value go through the two
     * setParameterValue overloads, and the modified time is built from the given int.
     */
    private static DbGenericParameter parameter(String name, int type, double value, String text, int modified) {
        DbGenericParameter p = new DbGenericParameter();
        p.setEntityIndex(42);
        p.setName(name.getBytes());
        p.setParameterType(type);
        p.setParameterValue(value);
        p.setParameterValue(text.getBytes());
        com.lorrorix.communications.inx.Time_t t = new com.lorrorix.communications.inx.Time_t();
        t.fromInt(modified);
        p.setModified(t);
        return p;
    }

    @Test
    public void eventsRoundTripThroughASocket() throws Exception {
        // The test itself plays the navcon: it listens, and the client connects to it.
        try (ServerSocket server = new ServerSocket(0)) {
            BlockingQueue<InxInV11> received = new LinkedBlockingQueue<>();
            // Each packet that the client's handler accepts is queued, so the test thread can wait
            // for it with a timeout.
            NavconCommunicator client = new NavconCommunicator(new InxInput2Event() {
                @Override
                public void handleGoodData(InxInV11 in) {
                    received.add(in);
                }
            }, new NavconCommunicationParameters("127.0.0.1", server.getLocalPort() - 5, 5));
            // Blocks until the client built above has connected; the two numbers passed to the
            // parameters must lead the client to this server's port.
            Socket accepted = server.accept();
            InxSocket navcon = new InxSocket(accepted);

            // applet to navcon: a serial number, with a negative packet id
            JAPI_MFGTEST_IN_SN_Event sn = new JAPI_MFGTEST_IN_SN_Event();
            sn.setSessionId(-7);
            sn.len_ = 3;
            sn.sn_[0] = 'A';
            sn.sn_[1] = '-';
            sn.sn_[2] = '9';
            sn.serialize(client.inxSocket(), client.outp());
            InxInV11 in = navcon.receive();
            // The header carries protocol 55 and the packet id that this event writes, negative
            // here.
            assertEquals(55, in.protocol_);
            assertEquals(-9472, in.pktId_);
            // The payload reads in write order: event code, session id, length byte, then one byte
            // per character.
            assertEquals(1, in.inpS16());
            assertEquals(-7, in.inpS32());
            assertEquals(3, in.inpS8());
            assertEquals("A-9", "" + (char) in.inpS8() + (char) in.inpS8() + (char) in.inpS8());
            // Reading past the end of the payload yields 0 rather than an error.
            assertEquals(0, in.inpS32()); // past the end

            // navcon to applet: an entity answer with two records, then a second packet
            JAPI_CFG_OUT_ENTITY_Event entity = new JAPI_CFG_OUT_ENTITY_Event();
            // Two records are filled, and only the second has its last flag set, so the reader can
            // tell both the values and the end apart.
            entity.setSessionId(9);
            entity.setCount(2);
            entity.record()[0] = parameter("WHEEL_BASE", 1, -3.25, "-3.25", 1700000000);
            entity.record()[1] = parameter("VEHICLE_ETN", 3, 0, "Sprayer-Veh", 0);
            entity.record()[1].setLast((short) 1);
            // Each event gets a fresh output buffer.
            entity.serialize(navcon, new InxOutV11());
            JAPI_CFG_OUT_BEGIN_ACK_Event ack = new JAPI_CFG_OUT_BEGIN_ACK_Event();
            ack.setSessionId(12);
            // A second packet sent straight after the first checks that the client splits the byte
            // stream back into two frames.
            ack.serialize(navcon, new InxOutV11());

            // Waits up to five seconds; a null result would make the next line fail.
            InxInV11 out = received.poll(5, TimeUnit.SECONDS);
            assertEquals(55, out.protocol_);
            assertEquals(-11520, out.pktId_);
            // The code is consumed here, so deserialize starts at the session id.
            assertEquals(JapiCfgOutEvent.JAPI_CFG_OUT_ENTITY, out.inpS16());
            JAPI_CFG_OUT_ENTITY_Event got = new JAPI_CFG_OUT_ENTITY_Event();
            got.deserialize(out);
            assertEquals(9, got.sessionId());
            assertEquals(2, got.count());
            DbGenericParameter first = got.record()[0];
            assertEquals("WHEEL_BASE", new String(first.name()));
            assertEquals(-3.25, first.parameterValue(), 0);
            assertEquals("-3.25", new String(first.parameterValueStr()));
            assertEquals(1700000000, first.modified().toInt());
            assertEquals(42, first.entityIndex());
            // 0 because setLast was only called on the second record.
            assertEquals(0, first.last());
            assertEquals("Sprayer-Veh", new String(got.record()[1].parameterValueStr()));
            assertEquals(3, got.record()[1].parameterType());
            assertEquals(1, got.record()[1].last());

            // The second frame arrives as its own packet, with only its code and session id.
            InxInV11 second = received.poll(5, TimeUnit.SECONDS);
            assertEquals(JapiCfgOutEvent.JAPI_CFG_OUT_BEGIN_ACK, second.inpS16());
            assertEquals(12, second.inpS32());

            // Closing the navcon side must make the client see the connection end. The loop polls
            // every 20 ms for up to five seconds.
            navcon.close();
            long end = System.currentTimeMillis() + 5000;
            while (client.inxSocket().isAlive() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(false, client.inxSocket().isAlive());
            // Sending after the connection has closed is expected not to throw.
            client.inxSocket().send(new byte[3], 0, 3); // a silent no-op once closed
        }
    }

    @Test
    public void eachEventReadsBackWhatItWrites() throws Exception {
        // a count answer keeps its count
        DbCount count = new DbCount();
        count.setEntityIndex(5);
        count.setCount((short) 7);
        InxOutV11 out = new InxOutV11();
        // A frame is built by hand: header, a 0 that stands in for the event code which read
        // skips, then the fields that DbCount writes.
        out.outHead((short) -11520, 0);
        out.outS16((short) 0);
        count.serialize(out);
        DbCount countRead = new DbCount();
        countRead.deserialize(read(out));
        assertEquals(5, countRead.entityIndex());
        assertEquals(7, countRead.count());

        // a position keeps X and Y apart
        out.outHead((short) -9984, 0);
        // The same buffer is reused, and each outHead starts a new frame. Four doubles follow the
        // code in the order deserialize reads them.
        out.outS16(JapiVcSimOutEvent.JAPI_VCSIM_OUT_POSATT);
        out.outF64(1.5);
        out.outF64(-2.5);
        out.outF64(0.25);
        out.outF64(3);
        JAPI_VCSIM_OUT_POSATT_Event position = new JAPI_VCSIM_OUT_POSATT_Event();
        position.deserialize(read(out));
        // Serializing what was read and reading it once more shows that writing and reading agree
        // field by field. X 1.5 and Y -2.5 must not swap.
        InxInV11 in = sent(position::serialize);
        assertEquals(JapiVcSimOutEvent.JAPI_VCSIM_OUT_POSATT, in.inpS16());
        JAPI_VCSIM_OUT_POSATT_Event positionRead = new JAPI_VCSIM_OUT_POSATT_Event();
        positionRead.deserialize(in);
        assertEquals(1.5, positionRead.X(), 0);
        assertEquals(-2.5, positionRead.Y(), 0);
        assertEquals(3, positionRead.speed(), 0);

        // a calibration status and vehicle keep every field
        out.outHead((short) -11008, 0);
        // Field order: three ints, one double, then a string.
        out.outS16(JapiCalOutEvent.JAPI_CAL_OUT_STATUS);
        out.outS32(11);
        out.outS32(3);
        out.outS32(2);
        out.outF64(25);
        out.outStr("Step 2 is ready");
        JAPI_CAL_OUT_STATUS_Event status = new JAPI_CAL_OUT_STATUS_Event();
        status.deserialize(read(out));
        in = sent(status::serialize);
        assertEquals(JapiCalOutEvent.JAPI_CAL_OUT_STATUS, in.inpS16());
        JAPI_CAL_OUT_STATUS_Event statusRead = new JAPI_CAL_OUT_STATUS_Event();
        statusRead.deserialize(in);
        // Comparing lists checks all three ints together and in order: 11, 3, 2.
        assertEquals(List.of(11, 3, 2), List.of(statusRead.status(), statusRead.layout(), statusRead.calibrationPhase()));
        assertEquals(25, statusRead.completenessPct(), 0);
        assertEquals("Step 2 is ready", statusRead.msg());
        out.outHead((short) -11008, 0);
        out.outS16(JapiCalOutEvent.JAPI_CAL_OUT_ENTITY);
        // Two strings, read back as entity name and entity type name.
        out.outStr("Orchard-VC");
        out.outStr("GdsCalOnTrac2-VC");
        JAPI_CAL_OUT_ENTITY_Event vehicle = new JAPI_CAL_OUT_ENTITY_Event();
        vehicle.deserialize(read(out));
        in = sent(vehicle::serialize);
        assertEquals(JapiCalOutEvent.JAPI_CAL_OUT_ENTITY, in.inpS16());
        JAPI_CAL_OUT_ENTITY_Event vehicleRead = new JAPI_CAL_OUT_ENTITY_Event();
        vehicleRead.deserialize(in);
        assertEquals("Orchard-VC", vehicleRead.entityName());
        assertEquals("GdsCalOnTrac2-VC", vehicleRead.entityTypeName());

        // events that carry their own codes
        assertEquals(JapiCfgInEvent.JAPI_CFG_IN_UPDATE_PARAMETER_DEFINITION,
                sent(new JAPI_CFG_IN_UPDATE_PARAMETER_DEFINITION_Event()::serialize).inpS16());
        // These events are serialized with no fields set; only the code each one writes is
        // checked.
        assertEquals(JapiVcTuneOutEvent.JAPI_VCTUNE_OUT_PING_SAM_RSP, sent(new JAPI_VCTUNE_OUT_PING_SAM_RSP_Event()::serialize).inpS16());
    }
}
