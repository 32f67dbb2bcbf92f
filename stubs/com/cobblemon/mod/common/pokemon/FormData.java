// Stand-in for Cobblemon's FormData: the types of a Pokemon's form.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;
import java.util.List;

public class FormData {
    private final List<ElementalType> types;

    public FormData(List<ElementalType> types) {
        this.types = types;
    }

    public Iterable<ElementalType> getTypes() { return types; }
}
