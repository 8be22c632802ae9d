package d.f.c.c;

import d.f.c.b_2;

/**
 * Posted when a third-party account was authorised for binding to the signed-in user.
 */
public class a_2 {
    public final b_2 token;

    public a_2(b_2 token) {
        this.token = token;
    }
}
