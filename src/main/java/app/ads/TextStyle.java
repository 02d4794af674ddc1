/*
 * Holds text styling in four tiers, primary through quaternary, plus one default background,
 * exposed through read-only getters. Each tier has a background drawable, a text size, a font and
 * a color. StyleHolder creates and owns one TextStyle and hands it out through getStyle.
 */
package app.ads;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class TextStyle {


    public static class StyleHolder {
        private TextStyle style;

        /**
         * Each holder gets its own new TextStyle, so holders never share a style object.
         */
        public StyleHolder() {
            style = new TextStyle();
        }
        public TextStyle getStyle() {
            return style;
        }

    }

    public ColorDrawable getPrimaryBackground() {
        return primaryBackground;
    }

    public float getPrimarySize() {
        return primarySize;
    }

    public Typeface getPrimaryFont() {
        return primaryFont;
    }

    /**
     * Colors are plain ints, so a color that was never set reads as 0 rather than null.
     */
    public int getPrimaryColor() {
        return primaryColor;
    }

    public ColorDrawable getDefaultBackground() {
        return defaultBackground;
    }


    public ColorDrawable getSecondaryBackground() {
        return secondaryBackground;
    }

    public float getSecondarySize() {
        return secondarySize;
    }

    public Typeface getSecondaryFont() {
        return secondaryFont;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public ColorDrawable getTertiaryBackground() {
        return tertiaryBackground;
    }

    public float getTertiarySize() {
        return tertiarySize;
    }

    public Typeface getTertiaryFont() {
        return tertiaryFont;
    }

    public int getTertiaryColor() {
        return tertiaryColor;
    }


    public ColorDrawable getQuaternaryBackground() {
        return quaternaryBackground;
    }

    public float getQuaternarySize() {
        return quaternarySize;
    }

    public Typeface getQuaternaryFont() {
        return quaternaryFont;
    }

    public int getQuaternaryColor() {
        return quaternaryColor;
    }

    /**
     * No field has an initializer or is set in a constructor here, so each starts at the Java
     * default: null for drawables and fonts, 0 for sizes and colors.
     */
    private ColorDrawable defaultBackground;

    private ColorDrawable primaryBackground;
    private float primarySize;
    private Typeface primaryFont;
    private int primaryColor;

    private ColorDrawable secondaryBackground;
    private float secondarySize;
    private Typeface secondaryFont;
    private int secondaryColor;

    private ColorDrawable tertiaryBackground;
    private float tertiarySize;
    private Typeface tertiaryFont;
    private int tertiaryColor;

    private ColorDrawable quaternaryBackground;
    private float quaternarySize;
    private Typeface quaternaryFont;
    private int quaternaryColor;



}
