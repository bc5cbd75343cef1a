/*
 * Checks the firework spawned when a player dies. It verifies the firework's position, its effect
 * built from the player's saved choices or from the defaults, the launch sound each online player
 * hears, when it detonates, and that one tagged with the respawn-firework metadata is kept from
 * dealing damage. server.die, tick and hit move the test server forward so each stage can be read
 * in turn.
 */
package me.swift.respawnfirework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** The firework where a player dies, and its harmless burst (jobs J5 and J6). */
class DeathFireworkTest extends ServerHarness {

    @Test
    void dyingPlaysTheChosenFireworkBelowTheDeathSpot() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.effect", "respawnfireworks.change.*");
        join("bea");
        type(alex, "/fireworks addmain blue");
        type(alex, "/fireworks addfade lime");
        type(alex, "/fireworks settype star");
        type(alex, "/fireworks settrail");
        type(alex, "/fireworks setflicker");
        // A death at y 70 is expected to put the firework at 69.9, a tenth of a block lower, at
        // the same x.
        alex.setLocation(new Location(server.getWorld(), 10, 70, -3));
        mark();
        server.die("alex");
        List<String> out = since();

        Firework firework = server.getLastFirework();
        assertEquals(10, firework.getLocation().getX());
        assertEquals(69.9, firework.getLocation().getY(), 1e-9);
        assertTrue(firework.hasMetadata("respawn-firework"));
        assertEquals(0, firework.getFireworkMeta().getPower());
        FireworkEffect effect = firework.getFireworkMeta().getEffects().get(0);
        // The default RED stays first and the added BLUE follows it.
        assertEquals(List.of(DyeColor.RED.getFireworkColor(), DyeColor.BLUE.getFireworkColor()), effect.getColors());
        assertEquals(List.of(DyeColor.LIME.getFireworkColor()), effect.getFadeColors());
        assertEquals(FireworkEffect.Type.STAR, effect.getType());
        assertTrue(effect.hasTrail() && effect.hasFlicker());
        // alex and bea, the two online players, must each hear the launch exactly once.
        assertEquals(1, out.stream().filter(l -> l.startsWith("[alex] hears ENTITY_FIREWORK_ROCKET_LAUNCH")).count(), joined(out));
        assertEquals(1, out.stream().filter(l -> l.startsWith("[bea] hears ENTITY_FIREWORK_ROCKET_LAUNCH")).count(), joined(out));

        // With power 0 the firework is expected to go off on the second tick, not the first.
        server.tick();
        assertFalse(firework.isDetonated());
        server.tick();
        assertTrue(firework.isDetonated());
    }

    @Test
    void withoutSavedChoicesTheDataDefaultsAreUsed() throws Exception {
        joinWith("alex", "respawnfireworks.effect");
        server.die("alex");
        FireworkEffect effect = server.getLastFirework().getFireworkMeta().getEffects().get(0);
        // Without saved choices the effect has one RED main colour, no fade colours and the BURST
        // type, with neither trail nor flicker.
        assertEquals(List.of(DyeColor.RED.getFireworkColor()), effect.getColors());
        assertEquals(List.of(), effect.getFadeColors());
        assertEquals(FireworkEffect.Type.BURST, effect.getType());
        assertFalse(effect.hasTrail() || effect.hasFlicker());
    }

    @Test
    void withoutTheEffectNodeNothingIsPlayed() throws Exception {
        joinWith("alex", "respawnfireworks.change.*");
        mark();
        server.die("alex");
        assertNull(server.getLastFirework());
        // Without respawnfireworks.effect only the death itself is logged, with no firework and no
        // sound.
        assertEquals(List.of("alex died at world (0.5, 64.0, 0.5)"), since());
    }

    @Test
    void theTaggedFireworkDoesNoDamageButAnUntaggedOneStillHurts() throws Exception {
        joinWith("alex", "respawnfireworks.effect");
        server.die("alex");
        // hit is read as true when the damage from the tagged firework was cancelled.
        assertTrue(server.hit("alex"));

        Firework plain = (Firework) server.getWorld().spawnEntity(new Location(server.getWorld(), 0, 64, 0), EntityType.FIREWORK);
        assertFalse(plain.hasMetadata("respawn-firework"));
        // The plain firework, spawned without the tag, hurts alex, as the second damage line in
        // the log records.
        assertFalse(server.hit("alex"));
        List<String> damage = server.log().stream().filter(l -> l.startsWith("firework damage")).collect(Collectors.toList());
        assertEquals(List.of("firework damage to alex cancelled", "firework damage to alex dealt"), damage);
    }
}
