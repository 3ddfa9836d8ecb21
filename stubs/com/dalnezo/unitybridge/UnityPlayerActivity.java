// Stand-in for the game engine's activity (the engine is not rebuilt here): it opens with a plain
// view where the game would run.
package com.dalnezo.unitybridge;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Game");
        setContentView(view);
    }
}
