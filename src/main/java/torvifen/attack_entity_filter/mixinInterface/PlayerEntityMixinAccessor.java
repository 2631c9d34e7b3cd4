/*
 * Lets callers read an implementer's attack blacklist of entity types as a class_2495, add or
 * remove single types, or clear it.
 */
package torvifen.attack_entity_filter.mixinInterface;

import net.minecraft.class_1299;
import net.minecraft.class_2495;

public interface PlayerEntityMixinAccessor{
    class_2495 getAttackEntityTypeBlacklist();
    void addEntityTypeToAttackEntityTypeBlacklist(class_1299<?> entityType);
    void removeEntityTypeToAttackEntityTypeBlacklist(class_1299<?> entityType);
    void clearAttackEntityTypeBlacklist();
}
