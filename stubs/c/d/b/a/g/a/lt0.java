// Stand-in for the mobile-ads SDK's initialiser (obfuscated name lt0).
package c.d.b.a.g.a;

import android.content.Context;

/** The SDK's start-up, a().a(context, appId); the stand-in needs none. */
public class lt0 {

    public static lt0 a() {
        return new lt0();
    }

    public void a(Context context, String appId) {
    }
}
