/*
 * An ordered set of named options in sections, held in memory. An enum option's value is the
 * chosen string; numbers are read through Number. Values are not checked against the ranges.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionHandler {
    private final String name;
    private final Map<String, OptionItem> items = new LinkedHashMap<>();
    private String section;

    public OptionHandler(String name) {
        this.name = name;
    }

    public void useSection(String section) {
        this.section = section;
    }

    private <T extends OptionItem> T add(T item) {
        items.put(item.name, item);
        return item;
    }

    public EnumOptionItem addEnum(String name, String[] choices, int index) {
        return add(new EnumOptionItem(name, section, choices, index));
    }

    public OptionItem addBool(String name, boolean value) {
        return add(new OptionItem(name, section, value, null, null));
    }

    public OptionItem addInt(String name, int value, int min, int max) {
        return add(new OptionItem(name, section, value, min, max));
    }

    public OptionItem addDouble(String name, double value, double min, double max) {
        return add(new OptionItem(name, section, value, min, max));
    }

    OptionItem item(String name) {
        return items.get(name);
    }

    public Object get(String name) {
        return items.get(name).value;
    }

    /** Changes the value of the named option. */
    public void set(String name, Object value) {
        items.get(name).value = value;
    }

    public String getString(String name) {
        return (String) get(name);
    }

    public boolean getBool(String name) {
        return (Boolean) get(name);
    }

    public int getInt(String name) {
        return ((Number) get(name)).intValue();
    }

    public double getDouble(String name) {
        return ((Number) get(name)).doubleValue();
    }
}
