// Stand-in for the mobile-ads SDK's ad request (obfuscated name c_2) and its builder a_2.
package c.d.b.a.a;

import java.util.HashSet;
import java.util.Set;

/** An ad request; its payload a is what an interstitial loads. */
public class c_2 {

    public final Payload a;

    c_2(Payload a) {
        this.a = a;
    }

    /** The request's content: the test device ids. */
    public static class Payload {

        public final Set<String> d = new HashSet<>();

        /** Adds a test device. */
        public void a(String deviceId) {
            d.add(deviceId);
        }
    }

    /** Builds a c_2. */
    public static class a_2 {

        public final Payload a = new Payload();

        public c_2 a() {
            return new c_2(a);
        }
    }
}
