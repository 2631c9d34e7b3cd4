// Stand-in for Minecraft's RegistryKey (class_5321): here the key of a registry leads straight to it.
package net.minecraft;

public record class_5321<T>(T registry) {
}
