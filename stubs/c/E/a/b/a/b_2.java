/*
 * Stand-in for the log callback of the privacy-compliance SDK that the application configures at
 * start (an unknown library, named here as the code names it).
 */
package c.E.a.b.a;

public interface b_2 {
    void a(String logMessage);
}
