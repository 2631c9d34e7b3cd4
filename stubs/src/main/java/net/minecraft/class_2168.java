// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, where, and at which permission level.
package net.minecraft;

public record class_2168(class_3218 method_9225, class_3222 method_44023, int level) {
	public boolean method_9259(int level) {
		return this.level >= level;
	}
}
