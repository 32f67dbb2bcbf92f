// Stand-in for Cobblemon's PokemonEntity: a Pokemon in the world, and the battle it is in.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.UUID;
import net.minecraft.class_1309;

public class PokemonEntity extends class_1309 {
    private final Pokemon pokemon;
    private final UUID battleId;

    public PokemonEntity(Pokemon pokemon, UUID battleId, double x, double y, double z) {
        super(x, y, z, 1.0f, 1.0f);
        this.pokemon = pokemon;
        this.battleId = battleId;
    }

    public Pokemon getPokemon() { return pokemon; }
    public UUID getBattleId() { return battleId; }

    @Override
    public String toString() {
        return "PokemonEntity " + pokemon.getSpecies().getName();
    }
}
