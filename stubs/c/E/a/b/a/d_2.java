/*
 * Stand-in for the configuration builder of the privacy-compliance SDK that the application sets
 * up at start (an unknown library, named here as the code names it): it only holds the settings.
 */
package c.E.a.b.a;

public class d_2 {
    public String name;
    public boolean f;
    public boolean h;
    public long timeoutMillis;
    public boolean c;
    public b_2 logger;

    public d_2 e(String name) {
        this.name = name;
        return this;
    }

    public d_2 f(boolean value) {
        this.f = value;
        return this;
    }

    public d_2 h(boolean value) {
        this.h = value;
        return this;
    }

    public d_2 g(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public d_2 c(boolean value) {
        this.c = value;
        return this;
    }

    public d_2 d(b_2 logger) {
        this.logger = logger;
        return this;
    }
}
