/*
 * Serializable key and value string pair with a boolean flag; the two-argument constructor leaves
 * the flag false.
 */
package app.model;

import java.io.Serializable;

public class NameValue implements Serializable {
    public String value;
    public String key;
    public boolean flag;

    public NameValue(String key, String value) {
        this.value = value;
        this.key = key;
    }

    public NameValue(String key, String value, boolean flag) {
        this.value = value;
        this.key = key;
        this.flag = flag;
    }
}
