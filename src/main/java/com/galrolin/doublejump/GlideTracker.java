/*
 * Keeps one static set of UUIDs taken from method_5667 of class_1657 objects: setGliding adds,
 * clearGliding removes, wasGliding tests membership. Repeated adds, and removes of an absent
 * entry, leave the set unchanged.
 */
package com.galrolin.doublejump;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1657;

public class GlideTracker {
    private static final Set<UUID> glidingPlayers = new HashSet<>();

    public static void setGliding(class_1657 player) {
        glidingPlayers.add(player.method_5667());
    }

    public static void clearGliding(class_1657 player) {
        glidingPlayers.remove(player.method_5667());
    }

    public static boolean wasGliding(class_1657 player) {
        return glidingPlayers.contains(player.method_5667());
    }
}
