// Stand-in for Minecraft's ResourceKey: an entry's name within a registry.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier registry, Identifier location) {
    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
