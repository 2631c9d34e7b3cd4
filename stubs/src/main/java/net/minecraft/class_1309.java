// Stand-in for Minecraft's LivingEntity (class_1309): an entity that lives and can be attacked.
package net.minecraft;

public class class_1309 extends class_1297 {
	public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
		super(type, world);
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
