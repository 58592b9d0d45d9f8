package app.ui;

/**
 * An option whose value is one of a fixed list of strings.
 */
public class EnumOptionItem extends OptionItem {
    final String[] choices;

    EnumOptionItem(String name, String section, String[] choices, int index) {
        super(name, section, choices[index], null, null);
        this.choices = choices;
    }
}
