// Stand-in for the push-notification SDK's entry class (obfuscated name c.h.h1).
package c.h;

import android.content.Context;

/**
 * The push SDK's set-up: a builder held in {@link #C} from the start, and {@link #a} recording
 * what it was given in public fields.
 */
public class h1 {
    /** How a notification is shown while the app is in front. */
    public enum n { None, InAppAlert, Notification }

    /** Handler for an opened notification. */
    public interface l { }

    /** Handler for an in-app message. */
    public interface m { }

    /** The set-up builder. */
    public static class f {
        public Context a;
        public l b;
        public m c_4;
        public boolean g;
        public boolean i;
        public n j = n.InAppAlert;
    }

    public static f C = new f();
    public static Context appContext;
    public static String googleProjectNumber;
    public static String appId;

    /** A builder holding the given context. */
    public static f d(Context context) {
        f builder = new f();
        builder.a = context;
        return builder;
    }

    /** Records the set-up. */
    public static void a(Context context, String googleProjectNumber, String appId) {
        appContext = context;
        h1.googleProjectNumber = googleProjectNumber;
        h1.appId = appId;
    }
}
