/*
 * Takes the conditions, on the values of other options of the same handler, under which an option
 * would be enabled. The options here are set and read in code, with no enabled state to show, so
 * no condition is kept.
 */
package app.ui;

import java.util.function.BooleanSupplier;

public class OptionDependencies {
    private final OptionHandler handler;

    public OptionDependencies(OptionHandler handler) {
        this.handler = handler;
    }

    /** True while the item's value equals value. */
    public BooleanSupplier valueEquals(OptionItem item, Object value) {
        return new BooleanSupplier() {
            public boolean getAsBoolean() {
                return value.equals(item.value);
            }
        };
    }

    public void setEnabledOnCondition(BooleanSupplier condition, OptionItem target) {
    }

    public void setEnabledOnValueEquals(String source, Object value, String target) {
        setEnabledOnCondition(valueEquals(handler.item(source), value), handler.item(target));
    }
}
