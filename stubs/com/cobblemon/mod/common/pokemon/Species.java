// Stand-in for Cobblemon's Species: its translated name is the name with a capital first letter.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;
import java.util.List;
import net.minecraft.class_5250;

public class Species {
    private final String name;
    private final List<ElementalType> types;

    public Species(String name, List<ElementalType> types) {
        this.name = name;
        this.types = types;
    }

    public String getName() { return name; }
    public Iterable<ElementalType> getTypes() { return types; }

    public class_5250 getTranslatedName() {
        return new class_5250(name.substring(0, 1).toUpperCase() + name.substring(1));
    }
}
