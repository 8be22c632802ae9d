package d.f.c.c;

/**
 * Posted when a third-party sign-in succeeded; the token carries the account.
 */
public class b_2 {
    public final d.f.c.b_2 token;

    public b_2(d.f.c.b_2 token) {
        this.token = token;
    }
}
