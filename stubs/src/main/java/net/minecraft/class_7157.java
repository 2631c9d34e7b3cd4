// Stand-in for Minecraft's CommandRegistryAccess (class_7157): handed to the commands, which pass it on.
package net.minecraft;

public class class_7157 {
}
