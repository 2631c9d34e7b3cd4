// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
	public class_3222(class_3218 world, GameProfile profile) {
		super(world, profile);
	}

	// Sends the message to this player's chat
	public void method_64398(class_2561 message) {
		method_7353(message, false);
	}
}
