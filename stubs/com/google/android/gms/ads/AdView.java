// Stand-in for the ad service's AdView: a plain grey placeholder box labelled "Ad" that reports
// a load to its listener (the real library is not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AdView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdListener listener;
    private Runnable pendingLoad;
    private boolean destroyed;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Finishes later on the main thread, as a network load would. */
    public void loadAd(AdRequest request) {
        if (destroyed) {
            return;
        }
        if (pendingLoad != null) {
            removeCallbacks(pendingLoad);
        }
        // Always reports a successful load and fetches nothing, unlike the Google Mobile Ads
        // AdView, which requests an ad over the network and can report a failure.
        pendingLoad = () -> {
            pendingLoad = null;
            if (!destroyed && listener != null) {
                listener.onAdLoaded();
            }
        };
        post(pendingLoad);
    }

    public void destroy() {
        destroyed = true;
        if (pendingLoad != null) {
            removeCallbacks(pendingLoad);
            pendingLoad = null;
        }
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText("Ad", x, y, textPaint);
    }
}
