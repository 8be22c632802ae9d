/*
 * Stand-in for the privacy-compliance SDK that the application starts (an unknown library, named
 * here as the code names it): it keeps the configuration it is started with and watches nothing.
 */
package c.E.a.b.a;

import android.content.Context;

public class c_2 {

    public static class a_2 {
        public static final a_2 g = new a_2();

        public d_2 config;

        public void h(Context context, d_2 config) {
            this.config = config;
        }
    }
}
