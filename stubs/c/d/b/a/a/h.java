// Stand-in for the mobile-ads SDK's interstitial ad (obfuscated name h).
package c.d.b.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An interstitial: a(String) sets the unit id, a() tells whether it is loaded, a(a_2) sets the
 * listener, a(c_2) loads. A load marks it loaded, on the main looper, when a network is connected.
 * Shown, it is a full-screen grey dialog with the word "Ad" and a Close button, which dismisses it,
 * marks it not loaded and calls the listener set at that moment.
 */
public class h {

    public final Loader a = new Loader();
    private final Context context;
    private String unitId;
    private boolean loaded;
    private a_2 listener;

    public h(Context context) {
        this.context = context;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public boolean a() {
        return loaded;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        a.a(request.a);
    }

    /** a(payload) loads, c() shows. */
    public class Loader {

        public void a(c_2.Payload payload) {
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean connected = info != null && info.isConnected();
            new Handler(Looper.getMainLooper()).post(() -> loaded = connected);
        }

        public void c() {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setBackgroundColor(Color.GRAY);
            TextView text = new TextView(context);
            text.setText("Ad");
            text.setTextColor(Color.WHITE);
            text.setTextSize(48);
            box.addView(text);
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(v -> {
                dialog.dismiss();
                loaded = false;
                listener.a();
            });
            box.addView(close);
            dialog.setContentView(box);
            dialog.show();
        }
    }
}
