/*
 * An option whose value is one of a fixed list of strings.
 */
package app.ui;

public class EnumOptionItem extends OptionItem {
    final String[] choices;

    EnumOptionItem(String name, String section, String[] choices, int index) {
        super(name, section, choices[index], null, null);
        this.choices = choices;
    }
}
