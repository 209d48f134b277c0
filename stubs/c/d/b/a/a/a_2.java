// Stand-in for the mobile-ads SDK's ad listener (obfuscated name a_2).
package c.d.b.a.a;

/** Told when a shown interstitial is closed. */
public abstract class a_2 {
    public abstract void a();
}
