/*
 * Mutable pair of a name and an item list that starts empty and is never replaced.
 */
package app.model;

import java.util.ArrayList;

public final class NameList {
    public String name;
    public final ArrayList items = new ArrayList();
}
