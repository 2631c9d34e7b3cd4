/*
 * Lets callers read an implementer's attack blacklist as a class_2495 and add or remove players.
 */
package torvifen.attack_entity_filter.mixinInterface;

import net.minecraft.class_1657;
import net.minecraft.class_2495;

public interface LivingEntityMixinAccessor{
    class_2495 getAttackBlacklist();
    void addPlayerToAttackBlacklist(class_1657 player);
    void removePlayerToAttackBlacklist(class_1657 player);
}
