// Stand-in: part of the navcon device stand-in (see Navcon).
package navcon;

import com.lorrorix.bighorn.common.dbifc.DbLog;
import com.lorrorix.bighorn.common.dbifc.DbParameterType;
import com.lorrorix.communications.inx.Time_t;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The navcon's configuration database: entity types with default parameters, instances with their
 * parameters, the current vehicle configuration and the change log. Seeded in code below.
 * Callers lock the store (synchronize on it) around anything that reads or changes it.
 */
public class ConfigStore {
    public static final int CONFIG = 1;
    public static final int VC_CONFIG = 2;

    /** The ten links of a vehicle configuration, the component type each names and its seed instance. */
    static final String[][] LINKS = {
        {"VEHICLE", null, "Default-Veh"},
        {"CONTROLLER", "Controller", "Default-Ctrl"},
        {"CALIBRATION", "Calibration", "Default-Cal"},
        {"MEAS", "Meas", "Default-Meas"},
        {"STEERMEAS", "SteerMeas", "Default-SMeas"},
        {"STEEROUT", "SteerOut", "Default-SOut"},
        {"JOB", "Job", "Default-Job"},
        {"IMPLEMENT", "Implement", "Default-Impl"},
        {"SIMVEHICLE", "SimVehicle", "Default-SVeh"},
        {"CONTROLDATA", "ControlData", "Default-ControlData"},
    };

    /** Vehicle models: name, category type (or null), wheel base, antenna fore/aft, left/right, height. */
    private static final Object[][] MODELS = {
        {"TractorFrontWheelSteer", "Tractor", 2.8, 0.5, 0.0, 3.2},
        {"SprayerSelfPropelled", "Sprayer", 3.6, -1.0, 0.0, 3.8},
        {"SprayerPullType", "Sprayer", 4.0, 0.8, 0.0, 3.0},
        {"Floater", null, 4.2, -0.5, 0.0, 3.5},
        {"Articulated", null, 3.4, 0.3, 0.0, 3.6},
        {"TrackedVehicle", null, 2.9, 0.6, 0.0, 3.3},
        {"GdsCalOnTrac2", null, 2.5, 0.4, 0.1, 3.0},
    };

    /** Component types and the one parameter each gets by default. */
    private static final Object[][] COMPONENTS = {
        {"Controller", "STEER_GAIN", 1.0}, {"Calibration", "SPEED_OFFSET", 0.0}, {"Meas", "GPS_RATE", 10},
        {"SteerMeas", "SENSOR_GAIN", 1.0}, {"SteerOut", "VALVE_GAIN", 1.0}, {"Job", "SWATH_WIDTH", 12.0},
        {"Implement", "IMPLEMENT_WIDTH", 12.0}, {"SimVehicle", "SIM_SPEED", 2.0}, {"ControlData", "LOOKAHEAD", 3.0},
    };

    /** Seed configurations: model, name; the first is current. */
    private static final String[][] SEEDS = {
        {"TractorFrontWheelSteer", "Field1"}, {"GdsCalOnTrac2", "Orchard"}, {"Articulated", "Big4WD"},
    };

    public static final class Type {
        public final int id;
        public final int parent;
        public final String name;
        final List<Param> defaults = new ArrayList<>();

        Type(int id, int parent, String name) {
            this.id = id;
            this.parent = parent;
            this.name = name;
        }
    }

    public static final class Param {
        public final String name;
        public final int type;
        public double value;
        public String text;
        public int modified;

        Param(String name, int type, double value, String text) {
            this.name = name;
            this.type = type;
            this.value = value;
            this.text = text;
        }

        Param copy() {
            Param p = new Param(name, type, value, text);
            p.modified = modified;
            return p;
        }
    }

    public static final class Instance {
        public final int index;
        public final Type type;
        public final String name;
        final Map<String, Param> params = new LinkedHashMap<>();

        Instance(int index, Type type, String name) {
            this.index = index;
            this.type = type;
            this.name = name;
        }

        public Param param(String name) { return params.get(name); }
        public List<Param> params() { return new ArrayList<>(params.values()); }
        public String fullName() { return type.name + "." + name; }
    }

    private final List<Type> types_ = new ArrayList<>();
    private final List<Instance> instances_ = new ArrayList<>();
    private final List<DbLog> log_ = new ArrayList<>();
    private final Set<Integer> sessions_ = new HashSet<>();
    private Instance current_;
    private int nextIndex_ = 100;
    private int nextSession_ = 1;

    ConfigStore() {
        types_.add(new Type(CONFIG, 0, "Config"));
        Type vcConfig = addType(VC_CONFIG, CONFIG, "VcConfig");
        Type vehicle = addType(30, CONFIG, "Vehicle");
        int id = 40;
        for (Object[] c : COMPONENTS) {
            Type t = addType(id++, CONFIG, (String) c[0]);
            t.defaults.add(c[2] instanceof Integer ? integer((String) c[1], (Integer) c[2]) : real((String) c[1], (Double) c[2]));
        }
        Map<String, Type> categories = new LinkedHashMap<>();
        int modelId = 10;
        int vehicleId = 31;
        for (Object[] m : MODELS) {
            String name = (String) m[0];
            int parent = vcConfig.id;
            if (m[1] != null) {
                parent = categories.computeIfAbsent((String) m[1], c -> addType(categoryId(), VC_CONFIG, c + "-VC")).id;
            }
            Type vehicleType = addType(vehicleId++, vehicle.id, name + "-Veh");
            vehicleType.defaults.add(real("WHEEL_BASE", (Double) m[2]));
            vehicleType.defaults.add(real("X_P_A__A", (Double) m[3]));
            vehicleType.defaults.add(real("Y_P_A__A", (Double) m[4]));
            vehicleType.defaults.add(real("Z_P_A__A", (Double) m[5]));
            Type model = addType(modelId++, parent, name + "-VC");
            for (String[] link : LINKS) model.defaults.add(text(link[0], link[2]));
            for (String[] link : LINKS) model.defaults.add(text(link[0] + "_ETN", link[1] != null ? link[1] : vehicleType.name));
            create(vehicleType, "Default-Veh");
        }
        for (String[] link : LINKS) {
            if (link[1] != null) create(type(link[1]), link[2]);
        }
        for (String[] seed : SEEDS) {
            Instance config = create(type(seed[0] + "-VC"), seed[1] + "-VC");
            Instance veh = create(type(seed[0] + "-Veh"), seed[1] + "-Veh");
            config.params.get("VEHICLE").text = veh.name;
            config.params.get("CONTROLLER").text = create(type("Controller"), seed[1] + "-Ctrl").name;
            config.params.get("CALIBRATION").text = create(type("Calibration"), seed[1] + "-Cal").name;
            if (current_ == null) current_ = config;
        }
    }

    private int categoryId_ = 20;

    private int categoryId() { return categoryId_++; }

    private Type addType(int id, int parent, String name) {
        Type t = new Type(id, parent, name);
        types_.add(t);
        return t;
    }

    static Param real(String name, double v) {
        return new Param(name, DbParameterType.DB_PARAMTYPE_REAL, v, Double.toString(v));
    }

    static Param integer(String name, int v) {
        return new Param(name, DbParameterType.DB_PARAMTYPE_INT, v, Integer.toString(v));
    }

    static Param text(String name, String v) {
        return new Param(name, DbParameterType.DB_PARAMTYPE_CHAR, 0, v);
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    // ---- queries

    public Type type(String name) {
        for (Type t : types_) if (t.name.equals(name)) return t;
        return null;
    }

    /** The types below {@code root}, parents before children. */
    public List<Type> subtree(Type root) {
        List<Type> out = new ArrayList<>();
        for (int i = -1; i < out.size(); i++) {
            int parent = i < 0 ? root.id : out.get(i).id;
            for (Type t : types_) if (t.parent == parent && t.id != parent) out.add(t);
        }
        return out;
    }

    /** The instances of the type and of every type below it. */
    public List<Instance> instancesUnder(Type root) {
        List<Type> family = subtree(root);
        family.add(root);
        List<Instance> out = new ArrayList<>();
        for (Instance i : instances_) if (family.contains(i.type)) out.add(i);
        return out;
    }

    /** "ETN.instance", or null. */
    public Instance instance(String fullName) {
        int dot = fullName.indexOf('.');
        if (dot < 0) return null;
        for (Instance i : instances_) {
            if (i.type.name.equals(fullName.substring(0, dot)) && i.name.equals(fullName.substring(dot + 1))) return i;
        }
        return null;
    }

    public Instance current() { return current_; }

    /** The instance that the current configuration's link (e.g. "VEHICLE") leads to. */
    public Instance linked(Instance config, String link) {
        return instance(config.param(link + "_ETN").text + "." + config.param(link).text);
    }

    public List<DbLog> log() { return log_; }

    /** The sessions begun and not yet ended. */
    public Set<Integer> sessions() { return sessions_; }

    int newSession() {
        sessions_.add(nextSession_);
        return nextSession_++;
    }

    // ---- changes

    /** Creates the instance with its type's default parameters; an existing one stays. */
    Instance create(Type type, String name) {
        Instance existing = instance(type.name + "." + name);
        if (existing != null) return existing;
        Instance i = new Instance(nextIndex_++, type, name);
        for (Param p : type.defaults) i.params.put(p.name, p.copy());
        instances_.add(i);
        return i;
    }

    void delete(Instance i) {
        instances_.remove(i);
        if (current_ == i) current_ = null;
    }

    void makeCurrent(Instance config) {
        current_ = config;
    }

    /** Sets a number (text null) or a text, and logs a real change. */
    void set(Instance i, String name, double value, String text) {
        Param p = i.params.get(name);
        if (p == null) {
            p = text == null ? real(name, value) : text(name, text);
            p.value = Double.NaN;
            p.text = null;
            i.params.put(name, p);
        }
        double newValue = value;
        String newText = text;
        if (text == null) {
            newText = p.type == DbParameterType.DB_PARAMTYPE_INT ? Long.toString(Math.round(value)) : Double.toString(value);
        } else if (p.type != DbParameterType.DB_PARAMTYPE_CHAR) {
            try {
                newValue = Double.parseDouble(text.trim());
            } catch (NumberFormatException e) {
                newValue = p.value;
            }
        } else {
            newValue = p.value;
        }
        if (newText.equals(p.text) && (Double.compare(newValue, p.value) == 0 || p.type == DbParameterType.DB_PARAMTYPE_CHAR)) return;
        DbLog entry = new DbLog();
        entry.setName(name.getBytes(StandardCharsets.ISO_8859_1));
        entry.setPreviousParameterValue(Double.isNaN(p.value) ? 0 : p.value);
        entry.setPreviousParameterValue((p.text == null ? "" : p.text).getBytes(StandardCharsets.ISO_8859_1));
        entry.setNewParameterValue(newValue);
        entry.setNewParameterValue(newText.getBytes(StandardCharsets.ISO_8859_1));
        Time_t t = new Time_t();
        t.fromInt(now());
        entry.setModified(t);
        entry.setParameterType(p.type);
        entry.setEntityTypeName(i.type.name.getBytes(StandardCharsets.ISO_8859_1));
        log_.add(entry);
        p.value = newValue;
        p.text = newText;
        p.modified = t.toInt();
    }
}
