/*
 * Tests StyleHelper, which loads a font from the app's assets and colours views from a chosen
 * theme. getFont must give a typeface other than the default, and the same instance on a second
 * call. The theme test compares the backgrounds that applyStyle sets with the colours the same
 * theme resolves itself, so no colour values are written into the test.
 */
package io.dorvenor.core.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyleHelperTest {

    Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void getFontLoadsTheAssetFontOnce() {
        Typeface font = StyleHelper.getFont(ctx);
        assertNotEquals(Typeface.DEFAULT, font);
        // assertSame shows the font is cached, not loaded again on each call.
        assertSame(font, StyleHelper.getFont(ctx));
    }

    static int colour(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void theSwitchedThemeColoursButtonsAndLayouts() {
        // switchTheme, then loadTheme, must both run before applyStyle for the chosen theme to
        // reach the views.
        StyleHelper.switchTheme(ctx, android.R.style.Theme_Material_Light);
        StyleHelper.loadTheme(ctx);
        Button button = new Button(ctx);
        RelativeLayout layout = new RelativeLayout(ctx);
        TextView text = new TextView(ctx);
        text.setBackgroundColor(Color.MAGENTA);
        StyleHelper.applyStyle(ctx, button, layout, text);

        TypedArray theme = new ContextThemeWrapper(ctx, android.R.style.Theme_Material_Light)
                .obtainStyledAttributes(new int[] {android.R.attr.colorPrimaryDark, android.R.attr.colorAccent});
        assertEquals(theme.getColor(1, 0), colour(button));
        assertEquals(theme.getColor(0, 0), colour(layout));
        // A plain TextView keeps its magenta, so applyStyle tells buttons apart from other text
        // views even though Button extends TextView.
        assertEquals(Color.MAGENTA, colour(text));
    }
}
