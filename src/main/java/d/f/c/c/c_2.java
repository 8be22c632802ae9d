package d.f.c.c;

/**
 * Posted when a third-party sign-in failed or was cancelled.
 */
public class c_2 {
}
