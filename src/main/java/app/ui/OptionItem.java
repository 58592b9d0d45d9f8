package app.ui;

import java.util.function.BooleanSupplier;

/**
 * One named option of an OptionHandler: its section, its value and its range. It is enabled
 * unless a condition set by OptionDependencies is false.
 */
public class OptionItem {
    final String name;
    final String section;
    Object value;
    final Object min;
    final Object max;
    BooleanSupplier enabledWhen = () -> true;

    OptionItem(String name, String section, Object value, Object min, Object max) {
        this.name = name;
        this.section = section;
        this.value = value;
        this.min = min;
        this.max = max;
    }

    public boolean isEnabled() {
        return enabledWhen.getAsBoolean();
    }
}
