package d.f.c;

/**
 * A third-party sign-in's token as HuaweiLogin fills it: b the union id, c the open id, d the
 * access token, f the display name; for a sign-in (not a bind) also e the login type, g the
 * channel key, j the avatar URL and k the gender.
 */
public class b_2 {
    public String b;
    public String c;
    public String d;
    public int e;
    public String f;
    public String g;
    public String j;
    public String k;
}
