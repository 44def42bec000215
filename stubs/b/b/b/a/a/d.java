/*
 * Stand-in for the ad service's ad request (d) and its builder (d.a_2, whose a() builds it). The
 * ad service is not rebuilt here: the request carries nothing.
 */
package b.b.b.a.a;

public class d {

    public static class a_2 {

        public d a() {
            return new d();
        }
    }
}
