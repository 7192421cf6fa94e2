// Stand-in for Flutter's embedding: the activity that hosts the Flutter engine. It makes the
// engine when created and lets the subclass register its channels on it.
package io.flutter.embedding.android;

import a4.c_2;

import android.app.Activity;
import android.os.Bundle;

public class FlutterActivity extends Activity {
    private c_2 engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new c_2();
        configureFlutterEngine(engine);
    }

    public void configureFlutterEngine(c_2 flutterEngine) {
    }

    public c_2 getFlutterEngine() {
        return engine;
    }
}
