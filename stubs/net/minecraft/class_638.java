// Stand-in for Minecraft 1.21.1's ClientWorld (intermediary class_638): the entities the example host put in it.
package net.minecraft;

import java.util.List;

public class class_638 {
    private final List<class_1297> entities;

    public class_638(List<class_1297> entities) {
        this.entities = entities;
    }

    public Iterable<class_1297> method_18112() { return entities; }
}
