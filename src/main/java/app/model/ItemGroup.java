/*
 * Plain holder pairing a name with a list of item strings.
 */
package app.model;

import java.util.List;

public class ItemGroup {
    public String name;

    public List<String> items;
}
