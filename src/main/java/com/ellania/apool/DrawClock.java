/*
 * Renders an analogue clock in three steps. DrawDial paints the static face into a bitmap: the
 * white disc, the rim, the marks, the optional texts, and the hour and minute hands. DrawBack
 * centres that bitmap on a target canvas, and DrawSecondHand paints the second hand over it, so
 * DrawBack must come first or the dial would cover the hand. Because the dial is kept in its own
 * bitmap, it can be reused while only the second hand is redrawn. All hand and mark geometry goes
 * through DrawLine, around the canvas centre.
 */
package com.ellania.apool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Calendar;
import java.util.Locale;

public class DrawClock {

    // The typefaces that font_index picks from; 0 is the default
    static final Typeface[] fonts= {Typeface.DEFAULT, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE};

    public static void DrawDial(Context ctx, Bitmap bm, int size, String logo, boolean showDate, boolean showMonth,
                                boolean showDayOfWeek, boolean showDigitalClock, int fontIndex)
    {
        // Clearing to transparent leaves everything outside the disc see-through, so a background
        // shows around the dial, and a reused bitmap loses its previous drawing.
        bm.eraseColor(Color.TRANSPARENT);

        Canvas canvas=new Canvas(bm);
        // The centre comes from the bitmap while the radius comes from size, so a bitmap wider
        // than size keeps a transparent margin; for example, bitmap 201 and size 151 give r 75.5
        // and a margin of 25.
        float cx=bm.getWidth()/2f;
        float cy=bm.getHeight()/2f;
        float r=size/2f;

        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx,cy,r,paint);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r/40);
        // Insetting the rim by r/80, half its r/40 stroke, puts the stroke's outer edge on the
        // disc's edge instead of clipping half of it.
        canvas.drawCircle(cx,cy,r-r/80,paint);

        for(int i=0; i<12; ++i)
        {
            // Marks sit 30 degrees apart between 0.8r and 0.92r; i = 0, 3, 6 and 9 (12, 3, 6 and 9
            // o'clock) get the thicker r/20 stroke.
            paint.setStrokeWidth(i%3==0 ? r/20 : r/50);
            DrawLine(canvas,paint,cx,cy,i*30,r*0.8f,r*0.92f);
        }

        // One Calendar read serves all texts and both hands, so they show the same instant.
        Calendar c=Calendar.getInstance();

        Paint text=new Paint(Paint.ANTI_ALIAS_FLAG);
        // fontIndex must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
        text.setTypeface(fonts[fontIndex]);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(r/8);
        // Lowering the baseline by a third of the text size roughly centres the side texts on the
        // horizontal middle; with r 75, the size is 9.375 and the baseline is cy + 3.125.
        float baseline=cy+text.getTextSize()/3;

        canvas.drawText(logo,cx,cy-r*0.4f,text);
        if(showDayOfWeek)
            canvas.drawText(c.getDisplayName(Calendar.DAY_OF_WEEK,Calendar.SHORT,Locale.getDefault()),cx-r*0.5f,baseline,text);
        if(showDate)
            canvas.drawText(""+c.get(Calendar.DAY_OF_MONTH),cx+r*0.5f,baseline,text);
        if(showDigitalClock)
            canvas.drawText(String.format(Locale.US,"%02d:%02d",c.get(Calendar.HOUR_OF_DAY),c.get(Calendar.MINUTE)),cx,cy+r*0.4f,text);
        if(showMonth)
            canvas.drawText(c.getDisplayName(Calendar.MONTH,Calendar.SHORT,Locale.getDefault()),cx,cy+r*0.6f,text);

        int min=c.get(Calendar.MINUTE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(r/18);
        // Each hour is 30 degrees plus a share for the minutes: at 3:30, (3 + 0.5) × 30 = 105
        // degrees. Both hands start at the centre with round caps, and the minute hand turns 6
        // degrees per minute.
        DrawLine(canvas,paint,cx,cy,(c.get(Calendar.HOUR)+min/60f)*30,0,r*0.5f);
        paint.setStrokeWidth(r/28);
        DrawLine(canvas,paint,cx,cy,min*6,0,r*0.75f);
    }

    public static void DrawBack(Canvas canvas, Bitmap dial)
    {
        // Integer division centres the dial, rounding an odd difference toward zero; a dial larger
        // than the canvas gets negative offsets and is cropped on both sides.
        canvas.drawBitmap(dial,(canvas.getWidth()-dial.getWidth())/2,(canvas.getHeight()-dial.getHeight())/2,null);
    }

    public static void DrawSecondHand(Canvas canvas, int size, int color)
    {
        float cx=canvas.getWidth()/2f;
        float cy=canvas.getHeight()/2f;
        float r=size/2f;

        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The +1 keeps the hand at least one pixel wide on small sizes.
        paint.setStrokeWidth(r/60+1);
        // The hand starts at -0.15r, a short tail on the opposite side of the centre, and turns 6
        // degrees per second from its own Calendar read.
        DrawLine(canvas,paint,cx,cy,Calendar.getInstance().get(Calendar.SECOND)*6,-r*0.15f,r*0.85f);
        // The paint's style is still the default fill, so the hub is a solid dot in the hand's
        // colour.
        canvas.drawCircle(cx,cy,r/25,paint);
    }

    // A line along the angle in degrees, clockwise from 12 o'clock, between the radii r0 and r1
    static void DrawLine(Canvas canvas, Paint paint, float cx, float cy, float angle, float r0, float r1)
    {
        double a=Math.toRadians(angle);
        // Screen y grows downward, so y uses -cos: angle 0 gives (0, -1), straight up, and 90
        // gives (1, 0), to the right.
        float dx=(float) Math.sin(a);
        float dy=(float) -Math.cos(a);
        canvas.drawLine(cx+dx*r0,cy+dy*r0,cx+dx*r1,cy+dy*r1,paint);
    }
}
