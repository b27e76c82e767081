/*
 * Shows a seek bar for the clock size percent, offset by 50 so that progress 0 stores 50, and
 * saves only when the user releases the thumb.
 */
package com.ellania.apool;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public class PreferenceSize extends Preference implements SeekBar.OnSeekBarChangeListener{

    SeekBar seekBarSize;

    public PreferenceSize(Context context, AttributeSet attribute) {
        super(context, attribute);
    }

    @Override
    public void onBindView(View view) {
        SharedPreferences pref = getSharedPreferences();
        int size=pref.getInt(getKey(),100);

        seekBarSize=(SeekBar) view.findViewById(R.id.seekBarSize);

        // Color.blue keeps the low 8 bits of size-50, reversing the +50 offset; e.g. the default
        // 100 sets progress 50.
        seekBarSize.setProgress(Color.blue(size-50));
        seekBarSize.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Writing on release rather than on every progress change triggers one settings reload per
        // drag.
        SharedPreferences.Editor editor=getEditor();
        editor.putInt(getKey(),seekBarSize.getProgress()+50);
        editor.commit();
    }

}
