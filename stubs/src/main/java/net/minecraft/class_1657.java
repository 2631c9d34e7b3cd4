// Stand-in for Minecraft's PlayerEntity (class_1657): a player, its profile, its attack and its messages.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
	private final GameProfile profile;

	public class_1657(class_1937 world, GameProfile profile) {
		super(class_1299.PLAYER, world);
		this.profile = profile;
		uuid = profile.id();
	}

	public GameProfile method_7334() {
		return profile;
	}

	// Attacks the target; the world tells of each attack that goes ahead
	public void method_7324(class_1297 target) {
		world.print(profile.name() + " attacked " + target);
	}

	// Shows the message in the action bar when overlay is set, else in the chat
	public void method_7353(class_2561 message, boolean overlay) {
		world.print("[" + profile.name() + (overlay ? " action bar] " : "] ") + message.getString());
	}

	@Override
	public void method_5652(class_11372 view) {
		super.method_5652(view);
	}

	@Override
	public void method_5749(class_11368 view) {
		super.method_5749(view);
	}
}
