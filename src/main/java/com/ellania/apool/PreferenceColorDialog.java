/*
 * Edits a color preference in a dialog with red, green and blue seek bars and a preview swatch.
 * Binding the dialog builds two rows of square cells: preset cells with fixed hues, and gradient
 * cells whose shades run from black through a chosen hue to white. Each cell keeps its color as
 * decimal text. A click parses that text back, moves the seek bars and, for a preset, rebuilds the
 * gradient row. The color is saved as an opaque int only when the dialog closes with the positive
 * button.
 */
package com.ellania.apool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class PreferenceColorDialog extends DialogPreference implements SeekBar.OnSeekBarChangeListener, View.OnClickListener
{

    SeekBar seekBarR,seekBarG,seekBarB;
    TextView tw;

    /**
     * Cell id base: preset cell i gets gradient_id-i-1 (999 down to 987) and gradient cell i gets
     * gradient_id+i, so ids below gradient_id mark presets.
     */
    static final int gradient_id=1000;

    // Preset colors without alpha; the text color of a preset cell is therefore fully transparent
    final static int[] colors= {
            0xff0000,
            0xff8000,
            0xffff00,
            0x80ff00,
            0x00ff00,
            0x00ff80,
            0x00ffff,
            0x0080ff,
            0x0000ff,
            0x8000ff,
            0xff00ff,
            0xff0080,
            0x808080,
    };


    public PreferenceColorDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindDialogView(View view)
    {
        super.onBindDialogView(view);

        // Shown when this key has no stored value, whatever key the preference is bound to.
        int def_value=0x008080;

        SharedPreferences pref = getSharedPreferences();
        int color = pref.getInt(getKey(), def_value);

        seekBarR=(SeekBar) view.findViewById(R.id.seekBarR);
        seekBarG=(SeekBar) view.findViewById(R.id.seekBarG);
        seekBarB=(SeekBar) view.findViewById(R.id.seekBarB);
        tw=(TextView) view.findViewById(R.id.textView);

        // The listeners are attached only after this, so SetColor refreshes the preview itself
        // instead of relying on onProgressChanged.
        SetColor(color);

        seekBarR.setOnSeekBarChangeListener(this);
        seekBarG.setOnSeekBarChangeListener(this);
        seekBarB.setOnSeekBarChangeListener(this);

        Resources res = view.getResources();
        DisplayMetrics metrics= res.getDisplayMetrics();

        // Cell side is one fifteenth of the smaller screen dimension, e.g. 48 px on a
        // 720-pixel-wide screen.
        int size=Math.min(metrics.widthPixels,metrics.heightPixels)/15;

        LinearLayout ll=(LinearLayout)view.findViewById(R.id.preset);
        LinearLayout llg=(LinearLayout)view.findViewById(R.id.gradient);

        LinearLayout.LayoutParams lp=new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        for(int i=0; i<colors.length; ++i)
        {
            TextView tv=new TextView(view.getContext());
            tv.setHeight(size);
            tv.setWidth(size);

            tv.setBackgroundColor(0xff000000|colors[i]);
            tv.setTextColor(colors[i]);
            // The decimal color is kept as the cell text so onClick can parse it back; e.g.
            // 0xff8000 is stored as "16744448".
            tv.setText(""+colors[i]);
            tv.setId(gradient_id-i-1);
            tv.setOnClickListener(this);
            ll.addView(tv,lp);

            TextView tv1=new TextView(view.getContext());
            tv1.setHeight(size);
            tv1.setWidth(size);
            tv1.setId(gradient_id+i);
            tv1.setOnClickListener(this);

            llg.addView(tv1,lp);
        }

        // Fills the gradient row from the first preset so the row has colors when the dialog
        // opens.
        UpdateGradient(tw,colors[0]);

    }

    public void SetColor(int color)
    {
        seekBarR.setProgress(Color.red(color));
        seekBarG.setProgress(Color.green(color));
        seekBarB.setProgress(Color.blue(color));

        UpdateColor();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        UpdateColor();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public int GetColor()
    {
        // Alpha is always 0xff, so the saved value is opaque even though the presets are RGB only.
        return Color.argb(0xff,seekBarR.getProgress(),seekBarG.getProgress(),seekBarB.getProgress());
    }

    public void UpdateColor()
    {
        tw.setBackgroundColor(GetColor());
    }

    public static void UpdateGradient(TextView tv_color,int color)
    {
        // One pixel per gradient cell: a 13x1 bitmap painted with an evenly spaced black, color,
        // white ramp, so pixel 0 is near black, the middle pixel is about the color and the last
        // pixel is near white.
        Bitmap bm_gradient  =Bitmap.createBitmap(colors.length,1, Bitmap.Config.ARGB_8888);
        Canvas canvas_gradient   =new Canvas(bm_gradient);

        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);

        float width=bm_gradient.getWidth();

        Shader shader_gradient =new LinearGradient(0,0,width,0,new int[] {0xff000000,0xff000000|color,0xffffffff},
                null, Shader.TileMode.CLAMP);

        paint.setShader(shader_gradient);
        canvas_gradient.drawPaint(paint);

        // findViewById searches this parent's subtree, so the gradient cells have to lie beneath
        // tw's parent in the layout.
        View p=(View) tv_color.getParent();

        for(int i=0; i<colors.length; ++i)
        {
            int tmpcolor=bm_gradient.getPixel(i,0);

            TextView tv=(TextView) p.findViewById(gradient_id+i);
            tv.setBackgroundColor(tmpcolor);
            tv.setTextColor(tmpcolor);
            // Sampled pixels carry alpha 0xff, so the text is a negative decimal, which
            // Integer.parseInt in onClick accepts; e.g. opaque black is "-16777216".
            tv.setText(""+tmpcolor);
        }

    }

    @Override
    public void onClick(View v) {
        TextView tv=(TextView) v;

        // Color.red, green and blue in SetColor ignore the alpha byte, so preset text and gradient
        // text give the same result for the same RGB.
        int color=Integer.parseInt(tv.getText().toString());
        SetColor(color);

        // Only preset clicks rebuild the gradient; a gradient click just picks that shade.
        if(tv.getId()<gradient_id)
        {
            UpdateGradient(tw,color);
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if(positiveResult)
        {
            // commit writes synchronously and notifies registered change listeners, such as the
            // clock screen and the wallpaper engine.
            SharedPreferences.Editor editor=getEditor();
            editor.putInt(getKey(),GetColor());
            editor.commit();
        }

    }
}
