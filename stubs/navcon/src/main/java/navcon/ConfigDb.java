// Stand-in: part of the navcon device stand-in (see Navcon).
package navcon;

import com.lorrorix.bighorn.common.dbifc.DbCurrentEntity;
import com.lorrorix.bighorn.common.dbifc.DbEntityRecord;
import com.lorrorix.bighorn.common.dbifc.DbEntityType;
import com.lorrorix.bighorn.common.dbifc.DbGenericParameter;
import com.lorrorix.bighorn.common.dbifc.DbLog;
import com.lorrorix.bighorn.common.dbifc.DbRequest;
import com.lorrorix.bighorn.common.dbifc.DbResponse;
import com.lorrorix.bighorn.common.dbifc.DbStatus;
import com.lorrorix.bighorn.common.dbifc.DbUpdateChar;
import com.lorrorix.bighorn.common.dbifc.DbUpdateEntity;
import com.lorrorix.bighorn.common.dbifc.DbUpdateNumeric;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_BEGIN_SESSION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_END_SESSION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_LOG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_CHAR_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_NUMERIC_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_BEGIN_ACK_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_LOG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JapiCfgInEvent;
import com.lorrorix.bighorn.vehicle.config.japi.JapiCfgOutEvent;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_EDIT_VEHICLE_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JapiVcTuneInEvent;
import com.lorrorix.bighorn.vehicle.tune.japi.JapiVcTuneOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/** One applet's connection to the configuration database (port 6701). */
class ConfigDb implements Navcon.Protocol {
    /** How one kind of answer event is made, filled and sent. */
    static final class Kind<E extends JapiCfgOutEvent, R extends DbResponse> {
        interface Sender<E> {
            void send(E event, InxSocket socket, InxOutV11 out);
        }

        final Supplier<E> make;
        final Function<E, R[]> slots;
        final Sender<E> send;

        Kind(Supplier<E> make, Function<E, R[]> slots, Sender<E> send) {
            this.make = make;
            this.slots = slots;
            this.send = send;
        }
    }

    static final Kind<JAPI_CFG_OUT_CONFIG_Event, DbEntityType> CONFIG =
            new Kind<>(JAPI_CFG_OUT_CONFIG_Event::new, JAPI_CFG_OUT_CONFIG_Event::record, JAPI_CFG_OUT_CONFIG_Event::serialize);
    static final Kind<JAPI_CFG_OUT_LIST_Event, DbEntityRecord> LIST =
            new Kind<>(JAPI_CFG_OUT_LIST_Event::new, JAPI_CFG_OUT_LIST_Event::record, JAPI_CFG_OUT_LIST_Event::serialize);
    static final Kind<JAPI_CFG_OUT_ENTITY_Event, DbGenericParameter> ENTITY =
            new Kind<>(JAPI_CFG_OUT_ENTITY_Event::new, JAPI_CFG_OUT_ENTITY_Event::record, JAPI_CFG_OUT_ENTITY_Event::serialize);
    static final Kind<JAPI_CFG_OUT_LOG_Event, DbLog> LOG =
            new Kind<>(JAPI_CFG_OUT_LOG_Event::new, JAPI_CFG_OUT_LOG_Event::record, JAPI_CFG_OUT_LOG_Event::serialize);

    private final ConfigStore store_;
    private final Link link_;
    /** The updates of the open transaction, applied at commit; null outside one. */
    private List<Runnable> transaction_;
    private int session_;

    ConfigDb(ConfigStore store, Link link) {
        store_ = store;
        link_ = link;
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String str(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0) n++;
        return new String(b, 0, n, StandardCharsets.ISO_8859_1);
    }

    @Override
    public void handle(InxInV11 in) {
        if (in.protocol_ == 55 && in.pktId_ == -9728) {
            editVehicle(in);
            return;
        }
        if (in.protocol_ != 55 || in.pktId_ != -11776) return;
        short code = in.inpS16();
        switch (code) {
            case JapiCfgInEvent.JAPI_CFG_IN_BEGIN_SESSION: {
                new JAPI_CFG_IN_BEGIN_SESSION_Event().deserialize(in);
                synchronized (store_) {
                    session_ = store_.newSession();
                }
                JAPI_CFG_OUT_BEGIN_ACK_Event ack = new JAPI_CFG_OUT_BEGIN_ACK_Event();
                ack.setSessionId(session_);
                ack.setAssignedId(session_);
                ack.serialize(link_.socket(), link_.out());
                break;
            }
            case JapiCfgInEvent.JAPI_CFG_IN_QUERY_CONFIG: {
                JAPI_CFG_IN_QUERY_CONFIG_Event q = new JAPI_CFG_IN_QUERY_CONFIG_Event();
                q.deserialize(in);
                List<DbEntityType> records = new ArrayList<>();
                synchronized (store_) {
                    ConfigStore.Type root = store_.type(str(q.request().parentName()));
                    if (root != null) {
                        for (ConfigStore.Type t : store_.subtree(root)) records.add(entityType(t));
                    }
                }
                reply(CONFIG, records, new DbEntityType(), q.request(), q.sessionId());
                break;
            }
            case JapiCfgInEvent.JAPI_CFG_IN_QUERY_LIST: {
                JAPI_CFG_IN_QUERY_LIST_Event q = new JAPI_CFG_IN_QUERY_LIST_Event();
                q.deserialize(in);
                List<DbEntityRecord> records = new ArrayList<>();
                synchronized (store_) {
                    ConfigStore.Type root = store_.type(str(q.request().entityName()));
                    if (root != null) {
                        for (ConfigStore.Instance i : store_.instancesUnder(root)) records.add(entityRecord(i));
                    }
                }
                reply(LIST, records, new DbEntityRecord(), q.request(), q.sessionId());
                break;
            }
            case JapiCfgInEvent.JAPI_CFG_IN_QUERY_ENTITY: {
                JAPI_CFG_IN_QUERY_ENTITY_Event q = new JAPI_CFG_IN_QUERY_ENTITY_Event();
                q.deserialize(in);
                String name = str(q.request().name());
                List<DbGenericParameter> records = new ArrayList<>();
                synchronized (store_) {
                    ConfigStore.Instance i = store_.instance(name);
                    if (i != null) {
                        List<DbEntityRecord> list = new ArrayList<>();
                        list.add(entityRecord(i));
                        reply(LIST, list, null, q.request(), q.sessionId());
                        records = parameters(i.type, i.index, i.params());
                    } else {
                        ConfigStore.Type t = store_.type(name);
                        if (t != null) records = parameters(t, 0, t.defaults);
                    }
                }
                reply(ENTITY, records, new DbGenericParameter(), q.request(), q.sessionId());
                break;
            }
            case JapiCfgInEvent.JAPI_CFG_IN_QUERY_CURRENT_CONFIG: {
                JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event q = new JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event();
                q.deserialize(in);
                List<DbGenericParameter> records = new ArrayList<>();
                DbCurrentEntity current = new DbCurrentEntity();
                synchronized (store_) {
                    ConfigStore.Instance c = store_.current();
                    if (c != null) {
                        current.setEntityType(c.type.id);
                        current.setEntityIndex(c.index);
                        current.setName(bytes(c.name));
                        current.setEntityTypeParent(c.type.parent);
                        current.setParentName(bytes(c.type.name));
                        records = parameters(c.type, c.index, c.params());
                    } else {
                        current.setStatus(DbStatus.DB_FAILURE);
                    }
                }
                current.setRecipient(q.request().recipient());
                current.setSig(q.request().sigOk());
                current.setLast((short) 1);
                JAPI_CFG_OUT_CURRENT_CONFIG_Event answer = new JAPI_CFG_OUT_CURRENT_CONFIG_Event();
                answer.setRecord(current);
                answer.setCount(1);
                answer.setSessionId(q.sessionId());
                answer.serialize(link_.socket(), link_.out());
                reply(ENTITY, records, new DbGenericParameter(), q.request(), q.sessionId());
                break;
            }
            case JapiCfgInEvent.JAPI_CFG_IN_UPDATE_ENTITY: {
                JAPI_CFG_IN_UPDATE_ENTITY_Event u = new JAPI_CFG_IN_UPDATE_ENTITY_Event();
                u.deserialize(in);
                DbUpdateEntity r = u.request();
                String name = str(r.name());
                update(() -> {
                    int dot = name.indexOf('.');
                    ConfigStore.Type t = dot < 0 ? null : store_.type(name.substring(0, dot));
                    if (t == null) return;
                    if (r.action() == 0) store_.create(t, name.substring(dot + 1));
                    else if (r.action() == 2 && store_.instance(name) != null) store_.delete(store_.instance(name));
                });
                break;
            }
            case JapiCfgInEvent.JAPI_CFG_IN_UPDATE_NUMERIC: {
                JAPI_CFG_IN_UPDATE_NUMERIC_Event u = new JAPI_CFG_IN_UPDATE_NUMERIC_Event();
                u.deserialize(in);
                DbUpdateNumeric r = u.request();
                setParameter(str(r.name()), r.value(), null);
                break;
            }
            case JapiCfgInEvent.JAPI_CFG_IN_UPDATE_CHAR: {
                JAPI_CFG_IN_UPDATE_CHAR_Event u = new JAPI_CFG_IN_UPDATE_CHAR_Event();
                u.deserialize(in);
                DbUpdateChar r = u.request();
                setParameter(str(r.name()), 0, str(r.value()));
                break;
            }
            case JapiCfgInEvent.JAPI_CFG_IN_UPDATE_CURRENT_CONFIG: {
                // The project's deserialize keeps only 31 bytes of the name: read it whole here.
                in.inpS32(); // session
                new DbRequest().deserialize(in);
                in.inpS32(); // action
                in.inpS32(); // entity type
                in.inpS32(); // entity index
                String name = in.inpStr(1000);
                update(() -> {
                    ConfigStore.Instance config = store_.instance(name);
                    if (config != null) store_.makeCurrent(config);
                });
                break;
            }
            case JapiCfgInEvent.JAPI_CFG_IN_QUERY_LOG: {
                JAPI_CFG_IN_QUERY_LOG_Event q = new JAPI_CFG_IN_QUERY_LOG_Event();
                q.deserialize(in);
                List<DbLog> records = new ArrayList<>();
                synchronized (store_) {
                    // entries of one entity type next to each other, in order of first change
                    List<String> typeOrder = new ArrayList<>();
                    for (DbLog l : store_.log()) {
                        if (!typeOrder.contains(str(l.entityTypeName()))) typeOrder.add(str(l.entityTypeName()));
                    }
                    for (String t : typeOrder) {
                        for (DbLog l : store_.log()) if (str(l.entityTypeName()).equals(t)) records.add(l);
                    }
                    reply(LOG, records, new DbLog(), q.request(), q.sessionId());
                }
                break;
            }
            case JapiCfgInEvent.JAPI_CFG_IN_BEGIN_TRANSACTION:
                transaction_ = new ArrayList<>();
                break;
            case JapiCfgInEvent.JAPI_CFG_IN_COMMIT:
                if (transaction_ != null) {
                    List<Runnable> updates = transaction_;
                    transaction_ = null;
                    synchronized (store_) {
                        for (Runnable u : updates) u.run();
                    }
                }
                break;
            case JapiCfgInEvent.JAPI_CFG_IN_END_SESSION: {
                JAPI_CFG_IN_END_SESSION_Event end = new JAPI_CFG_IN_END_SESSION_Event();
                end.deserialize(in);
                synchronized (store_) {
                    store_.sessions().remove(end.sessionId());
                }
                transaction_ = null;
                break;
            }
            case JapiCfgInEvent.JAPI_CFG_IN_ROLLBACK:
                transaction_ = null;
                break;
            default:
                // REINIT_DB keeps the data; the others are sent by no applet
                break;
        }
    }

    @Override
    public void closed() {
        transaction_ = null;
    }

    /** The current vehicle's parameters that the edit applet edits, with their min, max and step. */
    private static final Object[][] EDITED = {
        {"WHEEL_BASE", 0.0, 20.0, 0.001}, {"X_P_A__A", -20.0, 20.0, 0.001},
        {"Y_P_A__A", -20.0, 20.0, 0.001}, {"Z_P_A__A", 0.0, 10.0, 0.001},
    };

    /** The edit applet's tune-family packets: the current vehicle, read and changed. */
    private void editVehicle(InxInV11 in) {
        short code = in.inpS16();
        if (code == JapiVcTuneInEvent.JAPI_VCTUNE_IN_REQ_EDIT_VEHICLE) {
            InxOutV11 out = link_.out();
            out.outHead((short) -9726, 0);
            out.outS16(JapiVcTuneOutEvent.JAPI_VCTUNE_OUT_EDIT_VEHICLE);
            synchronized (store_) {
                ConfigStore.Instance vehicle = store_.current() == null ? null : store_.linked(store_.current(), "VEHICLE");
                out.outStr(vehicle == null ? "" : vehicle.type.name);
                for (Object[] e : EDITED) {
                    ConfigStore.Param p = vehicle == null ? null : vehicle.param((String) e[0]);
                    out.outF64(p == null ? 0 : p.value);
                    for (int i = 1; i < 4; i++) out.outF64((Double) e[i]);
                }
            }
            link_.send();
        } else if (code == JapiVcTuneInEvent.JAPI_VCTUNE_IN_EDIT_VEHICLE) {
            JAPI_VCTUNE_IN_EDIT_VEHICLE_Event edit = new JAPI_VCTUNE_IN_EDIT_VEHICLE_Event();
            edit.deserialize(in);
            double[] values = {edit.wheelbase(), edit.xpaa(), edit.ypaa(), edit.zpaa()};
            update(() -> {
                ConfigStore.Instance vehicle = store_.current() == null ? null : store_.linked(store_.current(), "VEHICLE");
                if (vehicle == null) return;
                for (int i = 0; i < EDITED.length; i++) store_.set(vehicle, (String) EDITED[i][0], values[i], null);
            });
            InxOutV11 out = link_.out();
            out.outHead((short) -9726, 0);
            out.outS16(JapiVcTuneOutEvent.JAPI_VCTUNE_OUT_EDIT_DONE);
            out.outS32(1);
            link_.send();
        }
    }

    /** Applies the update at once, or at commit when a transaction is open. */
    void update(Runnable u) {
        if (transaction_ != null) {
            transaction_.add(u);
        } else {
            synchronized (store_) {
                u.run();
            }
        }
    }

    /** "ETN.instance.PARAM": a number when {@code text} is null, else a text. */
    private void setParameter(String fullName, double value, String text) {
        int dot = fullName.lastIndexOf('.');
        if (dot < 0) return;
        update(() -> {
            ConfigStore.Instance i = store_.instance(fullName.substring(0, dot));
            if (i != null) store_.set(i, fullName.substring(dot + 1), value, text);
        });
    }

    private static DbEntityType entityType(ConfigStore.Type t) {
        DbEntityType r = new DbEntityType();
        r.setEntityType(t.id);
        r.setParent(t.parent);
        r.setVersion(1);
        r.setName(bytes(t.name));
        r.setDescription(bytes(t.name));
        return r;
    }

    private static DbEntityRecord entityRecord(ConfigStore.Instance i) {
        DbEntityRecord r = new DbEntityRecord();
        r.setEntityType(i.type.id);
        r.setEntityIndex(i.index);
        r.setName(bytes(i.name));
        return r;
    }

    private static List<DbGenericParameter> parameters(ConfigStore.Type type, int index, List<ConfigStore.Param> params) {
        List<DbGenericParameter> out = new ArrayList<>();
        for (ConfigStore.Param p : params) {
            DbGenericParameter r = new DbGenericParameter();
            r.setEntityType(type.id);
            r.setEntityIndex(index);
            r.setParameterIndex(out.size());
            r.setName(bytes(p.name));
            r.setParameterType(p.type);
            com.lorrorix.communications.inx.Time_t t = new com.lorrorix.communications.inx.Time_t();
            t.fromInt(p.modified);
            r.setModified(t);
            r.setParameterValue(p.value);
            r.setParameterValue(bytes(p.text));
            out.add(r);
        }
        return out;
    }

    /**
     * Sends the records, at most ten an event, the last one marked; no records: {@code empty}
     * alone, marked failed.
     */
    <E extends JapiCfgOutEvent, R extends DbResponse> void reply(Kind<E, R> kind, List<R> records, R empty, DbRequest request, int session) {
        if (records.isEmpty()) {
            empty.setStatus(DbStatus.DB_FAILURE);
            records = List.of(empty);
        }
        for (int from = 0; from < records.size(); from += JapiCfgOutEvent.JAPI_MAX_RECORDS) {
            E event = kind.make.get();
            R[] slot = kind.slots.apply(event);
            int n = Math.min(JapiCfgOutEvent.JAPI_MAX_RECORDS, records.size() - from);
            for (int k = 0; k < n; k++) {
                R r = records.get(from + k);
                r.setRecipient(request.recipient());
                r.setSig(request.sigOk());
                r.setLast((short) (from + k == records.size() - 1 ? 1 : 0));
                slot[k] = r;
            }
            event.setCount(n);
            event.setSessionId(session);
            kind.send.send(event, link_.socket(), link_.out());
        }
    }
}
