// Part of the Xiaomi mediation SDK stand-in (the SDK is not served here): the plain view that each
// stand-in ad puts where the SDK would draw its creative. A tap on the ad reports a click; its
// close button takes the view away and reports the close.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlainAdView extends LinearLayout {
    public final TextView adView;
    public final TextView closeView;

    public PlainAdView(Context context, String text, String closeText, final Runnable onClick, final Runnable onClose) {
        super(context);
        setBackgroundColor(Color.rgb(32, 32, 64));
        adView = new TextView(context);
        adView.setText(text);
        adView.setTextColor(Color.WHITE);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        closeView = new TextView(context);
        closeView.setText(closeText);
        closeView.setTextColor(Color.YELLOW);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remove()) {
                    onClose.run();
                }
            }
        });
        addView(adView);
        addView(closeView);
    }

    /** Puts the view over the whole activity, as a full-screen ad. */
    public void showOver(Activity activity) {
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the view off the screen; false when it was not there. */
    public boolean remove() {
        if (getParent() == null) {
            return false;
        }
        ((ViewGroup) getParent()).removeView(this);
        return true;
    }
}
