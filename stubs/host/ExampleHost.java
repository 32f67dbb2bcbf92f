// Example host, a stand-in for the Minecraft client with Fabric Loader, Fabric API and Cobblemon: it starts the mod
// from fabric.mod.json's client entrypoint, sets up a battle from a battle file, runs one client tick and one frame,
// and prints what the renderer stand-in recorded, a line a quad, text or rendered entity.
//
// Battle file lines:
//   mods <mod id>...                other mods loaded, such as mega_showdown
//   pokemon key=value...            side=player|opponent species= level= gender=MALE|FEMALE|GENDERLESS hp= maxhp=
//                                   (an opponent's hp is a 0-1 ratio) types=fire,flying tera= owner=player|other|none
//                                   at=x,y,z battle=this|other
//   message <text>                  a battle message line
package host;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.cobblemon.mod.common.client.battle.SingleActionRequest;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5481;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public class ExampleHost {
    // the columns of Cobblemon's type sprite sheet
    private static final List<String> TYPES = List.of("normal", "fire", "water", "grass", "electric", "ice", "fighting",
        "poison", "ground", "flying", "psychic", "bug", "rock", "ghost", "dragon", "dark", "steel", "fairy");

    record Loader(Set<String> mods, Path getConfigDir) implements FabricLoader {
        public boolean isModLoaded(String id) {
            return mods.contains(id);
        }
    }

    record Frame(class_4587 matrixStack, class_4597 consumers, class_4184 camera, class_9779 tickCounter,
                 class_638 world) implements WorldRenderContext {
    }

    public static void main(String[] args) throws Exception {
        run(Files.readAllLines(Path.of(args[0])), Path.of("config")).forEach(System.out::println);
    }

    public static List<String> run(List<String> battleFile, Path configDir) throws Exception {
        RenderSystem.RECORD.clear();
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        WorldRenderEvents.AFTER_ENTITIES.listeners().clear();
        Set<String> mods = new HashSet<>(List.of("minecraft", "fabricloader", "fabric-api", "cobblemon"));
        battleFile.stream().filter(line -> line.startsWith("mods "))
            .forEach(line -> mods.addAll(Arrays.asList(line.substring(5).trim().split("\\s+"))));
        // isModLoaded answers only from the mods lines plus the four default ids, not from mods
        // actually present as in Fabric Loader.
        FabricLoader.Instance.loader = new Loader(mods, configDir);
        startMod();

        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746(0, 0, 0);
        ClientBattleActor playerActor = new ClientBattleActor();
        ClientBattleActor opponentActor = new ClientBattleActor();
        UUID battleId = UUID.randomUUID();
        List<class_1297> entities = new ArrayList<>(List.of(client.field_1724));
        for (String line : battleFile) {
            if (line.startsWith("pokemon ")) {
                Map<String, String> f = new HashMap<>();
                for (String field : line.substring(8).trim().split("\\s+")) {
                    f.put(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
                }
                List<ElementalType> types = new ArrayList<>();
                for (String type : f.getOrDefault("types", "normal").split(",")) {
                    types.add(new ElementalType(type, TYPES.indexOf(type)));
                }
                String tera = f.get("tera");
                String owner = f.getOrDefault("owner", "none");
                Species species = new Species(f.get("species"), types);
                Pokemon pokemon = new Pokemon(species, new FormData(types), Integer.parseInt(f.getOrDefault("level", "50")),
                    owner.equals("player") ? client.field_1724.method_5667() : owner.equals("other") ? UUID.randomUUID() : null,
                    tera == null ? null : new ElementalType(tera, TYPES.indexOf(tera)));
                String[] at = f.getOrDefault("at", "0,0,5").split(",");
                boolean otherBattle = f.getOrDefault("battle", "this").equals("other");
                entities.add(new PokemonEntity(pokemon, otherBattle ? UUID.randomUUID() : battleId,
                    Double.parseDouble(at[0]), Double.parseDouble(at[1]), Double.parseDouble(at[2])));
                if (!otherBattle) {
                    ClientBattleActor actor = f.get("side").equals("player") ? playerActor : opponentActor;
                    float maxHp = Float.parseFloat(f.getOrDefault("maxhp", "100"));
                    actor.getActivePokemon().add(new ActiveClientBattlePokemon(actor, new ClientBattlePokemon(species,
                        Float.parseFloat(f.getOrDefault("hp", String.valueOf(maxHp))), maxHp,
                        Gender.valueOf(f.getOrDefault("gender", "GENDERLESS")))));
                }
            }
        }
        ClientBattleSide side1 = new ClientBattleSide();
        side1.getActors().add(playerActor);
        ClientBattleSide side2 = new ClientBattleSide();
        side2.getActors().add(opponentActor);
        ClientBattle battle = new ClientBattle(battleId, side1, side2, playerActor.getActivePokemon().isEmpty()
            ? null : new SingleActionRequest(playerActor.getActivePokemon().get(0)));
        battleFile.stream().filter(line -> line.startsWith("message "))
            .forEach(line -> battle.getMessages().add(orderedText(line.substring(8))));
        CobblemonClient.INSTANCE.setBattle(battle);

        // The end-of-tick listeners fire exactly once here, whereas the real client fires them
        // every tick.
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
        // The tick counter always returns a partial tick of 1.0 whatever its argument, unlike
        // Minecraft, where it is the fraction of the current tick that has elapsed at this frame.
        Frame frame = new Frame(new class_4587(), client.method_22940().method_23000(),
            new class_4184(client.field_1724), ignoreFreeze -> 1.0f, new class_638(entities));
        WorldRenderEvents.AFTER_ENTITIES.listeners().forEach(listener -> listener.afterEntities(frame));
        return new ArrayList<>(RenderSystem.RECORD);
    }

    private static void startMod() throws Exception {
        JsonElement modJson = JsonParser.parseReader(
            new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json")));
        for (JsonElement entrypoint : modJson.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                .onInitializeClient();
        }
    }

    private static class_5481 orderedText(String text) {
        return visitor -> {
            for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
                if (!visitor.accept(i, class_2583.field_24360, text.codePointAt(i))) {
                    return false;
                }
            }
            return true;
        };
    }
}
