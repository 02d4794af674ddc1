/*
 * Enum with two constants: LIGHT has ordinal 0 and DARK has ordinal 1.
 */
package res;

/**
 * The app's two looks, stored by ThemeStore.
 */
public enum ThemeMode {
    LIGHT,
    DARK
}
