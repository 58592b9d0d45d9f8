/*
 * One named option of an OptionHandler: its section, its value and its range.
 */
package app.ui;

public class OptionItem {
    final String name;
    final String section;
    Object value;
    final Object min;
    final Object max;

    OptionItem(String name, String section, Object value, Object min, Object max) {
        this.name = name;
        this.section = section;
        this.value = value;
        this.min = min;
        this.max = max;
    }
}
