/*
 * Starts the mod through ExampleHost and checks every public static sound field of SoundRegistry
 * against the sound registry: each lives in the mod's namespace, is registered under its own id,
 * and is the very object found by that id. The closing size check then shows the registry holds
 * exactly as many ids as there are such fields.
 */
package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.SoundRegistry;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;

class ModStartTest {
    @Test
    void startRegistersEverySoundEventOfTheMod() throws Exception {
        ExampleHost.startMod();
        int sounds = 0;
        for (Field field : SoundRegistry.class.getFields()) {
            // Fields that are not static or not of the sound type are skipped and not counted.
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != class_3414.class) continue;
            class_3414 sound = (class_3414) field.get(null);
            assertEquals("dfoswordmanskilltree", sound.comp_3319().method_12836());
            class_2960 key = class_7923.field_41172.method_10221(sound);
            assertEquals(sound.comp_3319(), key);
            assertSame(sound, class_7923.field_41172.method_63535(key));
            sounds++;
        }
        // Equal counts mean the registry holds no id beyond the fields checked above.
        assertEquals(sounds, class_7923.field_41172.method_10235().size());
        assertEquals("dfoswordmanskilltree:common.brick_break", SoundRegistry.BRICK_BREAK.comp_3319().toString());
    }
}
