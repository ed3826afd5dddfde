/*
 * Wraps a ConfigProvider, with DEFAULT built on a TitleScreenLoader, and reads scaled integers
 * from the TitleState objects it returns.
 */
package unnamed;

public class SettingsHolder {
    public static Archive2 sharedStore;
    public final ConfigProvider provider;
    public static final SettingsHolder DEFAULT = new SettingsHolder(new TitleScreenLoader());

    public int getScaledValue(int index) {
        try {
            // The result depends on the fixed argument given to getFor, not on index. Each getter
            // uses its own fixed argument and the same multiplier.
            return provider.getFor(1707218555).value * 2123374515;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wr.aq(").append(')').toString());
        }
    }

    public int getSecondaryValue() {
        return provider.getFor(1757385184).value * 2123374515;
    }

    public int getPrimaryValue() {
        return provider.getFor(1484881407).value * 2123374515;
    }

    SettingsHolder(ConfigProvider provider) {
        this.provider = provider;
    }

    public int getTertiaryValue() {
        return provider.getFor(1648982432).value * 2123374515;
    }
}
