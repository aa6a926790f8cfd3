// Stand-in for the game's ItemStack (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** An item with a count, a damage value (for damageable items) and a map of components. */
public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** getItem: the item, or air for an empty stack. */
    public class_1792 method_7909() {
        return this.method_7960() ? class_1802.field_8162 : this.item;
    }

    /** isEmpty */
    public boolean method_7960() {
        return this == field_8037 || this.item == null || this.item == class_1802.field_8162 || this.count <= 0;
    }

    /** isOf */
    public boolean method_31574(class_1792 item) {
        return this.method_7909() == item;
    }

    /** isIn: whether the tag holds the item. */
    public boolean method_31573(class_6862<class_1792> tag) {
        return tag.contains(this.method_7909());
    }

    /** getCount */
    public int method_7947() {
        return this.method_7960() ? 0 : this.count;
    }

    /** setCount */
    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    /** getMaxDamage */
    public int method_7936() {
        return this.method_7909().method_7841();
    }

    /** isDamageable */
    public boolean method_7963() {
        return !this.method_7960() && this.method_7936() > 0;
    }

    /** getDamage */
    public int method_7919() {
        return this.damage;
    }

    /** setDamage, kept within 0..max damage. */
    public void method_7974(int damage) {
        if (this != field_8037) {
            this.damage = Math.max(0, Math.min(damage, this.method_7936()));
        }
    }

    /**
     * damage: wears the stack by the amount as the entity uses it in the slot. Nothing happens on
     * the client, for a creative player or for an item that takes no damage. When the damage
     * reaches the maximum the stack loses one item (it breaks).
     */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (amount <= 0 || !this.method_7963()) {
            return;
        }
        if (entity != null && entity.method_37908() != null && entity.method_37908().field_9236) {
            return;
        }
        if (entity instanceof class_1657 player && player.method_7337()) {
            return;
        }
        int newDamage = this.damage + amount;
        this.method_7974(newDamage);
        if (newDamage >= this.method_7936()) {
            this.count--;
        }
    }

    /** copy: a separate stack with the same item, count, damage and components. */
    public class_1799 method_7972() {
        if (this.method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(this.item, this.count);
        copy.damage = this.damage;
        copy.components.putAll(this.components);
        return copy;
    }

    /** set: stores the component value and returns the one it replaced (null if none); null removes it. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) {
            return null;
        }
        return (T) (value == null ? this.components.remove(type) : this.components.put(type, value));
    }

    /** get: the component value, or null when the stack has none. */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) this.components.get(type);
    }

    /** areItemsAndComponentsEqual: same item, damage and components (counts aside). */
    public static boolean method_31577(class_1799 left, class_1799 right) {
        if (left.method_7909() != right.method_7909()) {
            return false;
        }
        if (left.method_7960() && right.method_7960()) {
            return true;
        }
        return left.damage == right.damage && left.components.equals(right.components);
    }

    @Override
    public String toString() {
        return this.method_7947() + " " + this.method_7909();
    }
}
