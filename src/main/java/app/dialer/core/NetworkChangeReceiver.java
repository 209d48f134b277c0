/*
 * Warns the user when connectivity drops: on each broadcast it asks ConnectivityManager for the
 * active network and shows a toast when there is none or it is not connected.
 */
package app.dialer.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * On a connectivity change with no connected network, shows a short "No internet connection" toast.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network means no network at all, so it is treated like one that is present
        // but not connected; a connected network shows nothing.
        if (network == null || !network.isConnected()) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
