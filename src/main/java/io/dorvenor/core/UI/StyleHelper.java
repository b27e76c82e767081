/*
 * Holds app-wide theme state in static fields: switchTheme records a style id, loadTheme resolves
 * that style's color resource ids, and applyStyle paints views with them, so calls must follow
 * that order.
 */
package io.dorvenor.core.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class StyleHelper {

    public static int currentTheme;

    public static int colorPrimary;
    public static int colorPrimaryDark;
    public static int colorAccent;
    public static Typeface font;

    /**
     * Loads the asset typeface on the first call only; later calls return the cached one.
     */
    public static Typeface getFont(Context c) {
        if (StyleHelper.font == null) {
            StyleHelper.font = Typeface.createFromAsset(c.getAssets(), "fonts/IranSans.ttf");
        }

        return StyleHelper.font;
    }

    public static void switchTheme(Context context, int theme) {
        // Stored colors stay stale until loadTheme runs again.
        currentTheme = theme;
    }

    public static void loadTheme(Context context) {
        TypedArray a = context.obtainStyledAttributes(currentTheme, new int[] {android.R.attr.colorPrimary,
                android.R.attr.colorPrimaryDark, android.R.attr.colorAccent});
        // Missing or non-reference attributes yield the default 0.
        colorPrimary = a.getResourceId(0, 0);
        colorPrimaryDark = a.getResourceId(1, 0);
        colorAccent = a.getResourceId(2, 0);
        // The array must not be read after recycling.
        a.recycle();
    }

    public static void applyStyle(Context context, View... views) {
        // Toolbars and RelativeLayouts get the dark primary color and Buttons get the accent;
        // other views are skipped.
        for(View v: views) {
            if(v instanceof Toolbar) {
                v.setBackgroundColor(context.getResources().getColor(colorPrimaryDark));
            } else if(v instanceof RelativeLayout) {
                v.setBackgroundColor(context.getResources().getColor(colorPrimaryDark));
            } else if(v instanceof Button) {
                v.setBackgroundColor(context.getResources().getColor(colorAccent));
            }
        }
    }
}
