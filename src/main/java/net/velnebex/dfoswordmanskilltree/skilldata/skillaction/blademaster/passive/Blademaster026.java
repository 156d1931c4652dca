/*
 * Gives a blademaster passive that, on a chance roll, stacks an attack and skill damage buff on
 * the damage dealer and an armor and critical-damage debuff on the target. Stack counts and the
 * target's extra critical damage live in static maps keyed by entity, which `init` creates only on
 * the server side. `init` must therefore run before `Blademaster026_ApplyBuffAndDeBuff` or the map
 * lookups fail. The two clean callbacks are handed to the timed skill-damage buff and the armor
 * debuff, and they clear those map entries. `Blademaster026_getExtraPhysicalCriticalDamage`
 * exposes the stored critical bonus to other damage code.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive;

import java.util.HashMap;

import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class Blademaster026 {
    public static final String SkillID = "BLADEMASTER_0_26";
    public static final String BLADEMASTER026_BUFF_ATTACK_STR_ID = "BLADEMASTER_0_26_BUFF_ATTACK";
    public static final String BLADEMASTER026_BUFF_SKILL_DAMAGE_STR_ID = "BLADEMASTER_0_26_BUFF_SKILL_DAMAGE";

    public static final String BLADEMASTER026_DE_BUFF_STR_ID = "BLADEMASTER_0_26_DE_BUFF";

    /**
     * Buff stack count per dealer, from 1 up to the level's MaxStacks, removed by
     * `Blademaster026_CleanBuffAction`.
     */
    public static HashMap<class_1309, Integer> BLADEMASTER026_HashMapBuffTriggeredTimes;
    /**
     * Debuff stack count per target, capped the same way as the buff stacks but counted on its
     * own.
     */
    public static HashMap<class_1309, Integer> BLADEMASTER026_HashMapDeBuffTriggeredTimes;

    /**
     * Extra physical critical damage each debuffed target receives, kept as a fraction such as 0.3
     * for 30%.
     */
    public static HashMap<class_1309, Float> BLADEMASTER026_HashMapDeBuffExtraCriticalDamageReceived;


    /**
     * Levels 0 and 1 both read index 0, so an unlearned skill still shows level-1 numbers;
     * fractions become whole percentages by multiplying by 100 and truncating, so 0.25 becomes
     * "25%".
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel)
    {
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0)
        {
            correctSkillLevel = (currentSkillLevel - 1);
        }

        int TriggerChance = (int) ((double) skillData.getValueUsage_02().get(correctSkillLevel) * 100);
        Double duration = (Double) skillData.getDuration().get(correctSkillLevel);
        int MaxStacks = (skillData.getValueUsage_01().get(correctSkillLevel)).intValue();
        int AttackDamageMultiplier = (int) ((double) skillData.getDamageMultiplierList_01().get(correctSkillLevel) * 100);
        int SkillDamageMultiplier = (int) ((double) skillData.getDamageMultiplierList_02().get(correctSkillLevel) * 100);
        int PhysicalCriticalDamageMultiplier = (int) ((double) skillData.getDamageList_01().get(correctSkillLevel) * 100);
        int ArmorReductionMultiplier = (int) ((double) skillData.getDamageMultiplierList_03().get(correctSkillLevel) * 100);

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription()
                , String.format("%d%%", TriggerChance)
                , String.format("%ss", duration)
                , String.format("%d", MaxStacks)
                , String.format("%d%%", AttackDamageMultiplier)
                , String.format("%d%%", SkillDamageMultiplier)
                , String.format("%d%%", PhysicalCriticalDamageMultiplier)
                , String.format("-%d%%", ArmorReductionMultiplier)
        );
    }

    /**
     * Returns 0 for any target without the debuff, including one whose entry was cleared when the
     * debuff ended.
     */
    public static float Blademaster026_getExtraPhysicalCriticalDamage(class_1309 target)
    {
        Float CurrentTargetExtraPhysicalCriticalDamageReceivedMultiplier = BLADEMASTER026_HashMapDeBuffExtraCriticalDamageReceived.get(target);
        if (CurrentTargetExtraPhysicalCriticalDamageReceivedMultiplier == null)
        {
            return 0;
        }
        return CurrentTargetExtraPhysicalCriticalDamageReceivedMultiplier;
    }


    /**
     * A non-player dealer, or a player without the skill, uses the index-0 values, while a player
     * whose stored level is 0 or less gets nothing.
     */
    public static void Blademaster026_ApplyBuffAndDeBuff(class_1309 dealer, class_1309 target)
    {
        int playerSkillLVL = 0;
        SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);

        if (dealer instanceof class_3222 serverPlayer)
        {
            if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID))
            {
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);

                if (playerSkillLVL <= 0)
                {
                    return;
                }

                playerSkillLVL -= 1;
            }
        }

        float TriggerChance = (skillData.getValueUsage_02().get(playerSkillLVL)).floatValue();
        // The skill triggers when the chance is at least the random float, so a chance of 1.0 or
        // more triggers on every call as long as the random value never goes above 1.
        if (TriggerChance >= ExtraMathMethods.randomFloat())
        {
            // Seconds become ticks at 20 per second, so a 2.5 s duration gives 50 ticks.
            int duration2Ticks = (int) ((skillData.getDuration().get(playerSkillLVL)).floatValue() * 20);
            int MaxStacks = (skillData.getValueUsage_01().get(playerSkillLVL)).intValue();

            float AttackDamageMultiplier = (skillData.getDamageMultiplierList_01().get(playerSkillLVL)).floatValue();
            float SkillDamageMultiplier = (skillData.getDamageMultiplierList_02().get(playerSkillLVL)).floatValue();

            int PrimitiveIntTriggeredTimes;
            Integer TriggeredTimes = BLADEMASTER026_HashMapBuffTriggeredTimes.get(dealer);
            // The first trigger starts at one stack, and each later one adds one up to MaxStacks,
            // so with MaxStacks 3 the counts go 1, 2, 3, 3.
            if (TriggeredTimes == null)
            {
                PrimitiveIntTriggeredTimes = 1;
                BLADEMASTER026_HashMapBuffTriggeredTimes.put(dealer, PrimitiveIntTriggeredTimes);
            }
            else
            {
                PrimitiveIntTriggeredTimes = BLADEMASTER026_HashMapBuffTriggeredTimes.get(dealer);
                PrimitiveIntTriggeredTimes = Math.min(MaxStacks, PrimitiveIntTriggeredTimes + 1);
                BLADEMASTER026_HashMapBuffTriggeredTimes.put(dealer, PrimitiveIntTriggeredTimes);
            }

            // The bonus grows linearly with stacks: 3 stacks at a 0.05 multiplier give 0.15.
            TimedAttributesDistributor.applyTimedAttackDMGToEntity(dealer
                    , duration2Ticks
                    , PrimitiveIntTriggeredTimes * AttackDamageMultiplier
                    , 1, false, BLADEMASTER026_BUFF_ATTACK_STR_ID, null, null
            );

            // Only this buff carries the clean callback, so the dealer's stack entry is tied to
            // the skill-damage buff.
            TimedAttributesDistributor.applyTimedSkillDmgToEntity(dealer
                    , duration2Ticks
                    , PrimitiveIntTriggeredTimes * SkillDamageMultiplier
                    , 1, false, BLADEMASTER026_BUFF_SKILL_DAMAGE_STR_ID, null, Blademaster026::Blademaster026_CleanBuffAction
            );


            //专为UI制作的特效buff
            DfoStatusGeneralMethods.GenerateEffBuffEntity(dealer, duration2Ticks,
                    "textures/entity/skilleff/common/buff/attribute/attack/plus/", "buff_moving_up",
                    "textures/entity/skilleff/common/buff/attribute/attack/plus/"
            );

            // The target's count reuses the same local variable, so from here on the stack count
            // means the target's debuff stacks.
            TriggeredTimes = BLADEMASTER026_HashMapDeBuffTriggeredTimes.get(target);
            if (TriggeredTimes == null)
            {
                PrimitiveIntTriggeredTimes = 1;
                BLADEMASTER026_HashMapDeBuffTriggeredTimes.put(target, PrimitiveIntTriggeredTimes);
            }
            else
            {
                PrimitiveIntTriggeredTimes = BLADEMASTER026_HashMapDeBuffTriggeredTimes.get(target);
                PrimitiveIntTriggeredTimes = Math.min(MaxStacks, PrimitiveIntTriggeredTimes + 1);
                BLADEMASTER026_HashMapDeBuffTriggeredTimes.put(target, PrimitiveIntTriggeredTimes);
            }

            float ArmorReductionMultiplier = skillData.getDamageMultiplierList_03().get(playerSkillLVL).floatValue();
            float PhysicalCriticalDamageMultiplier = skillData.getDamageList_01().get(playerSkillLVL).floatValue();

            // Taking the max means the stored critical bonus never drops while the entry exists,
            // even if a lower-level dealer triggers later.
            Float currentCriticalDamage = BLADEMASTER026_HashMapDeBuffExtraCriticalDamageReceived.get(target);
            if (currentCriticalDamage == null)
            {
                currentCriticalDamage = (float) PrimitiveIntTriggeredTimes * PhysicalCriticalDamageMultiplier;
            }
            else
            {
                currentCriticalDamage = MathMethods.max((float) PrimitiveIntTriggeredTimes * PhysicalCriticalDamageMultiplier, currentCriticalDamage);
            }
            BLADEMASTER026_HashMapDeBuffExtraCriticalDamageReceived.put(target, currentCriticalDamage);

            // The armor change is negative; 2 stacks at 0.1 give -0.2.
            TimedAttributesDistributor.applyTimedArmorToEntity(
                    target
                    , duration2Ticks
                    , (float) -PrimitiveIntTriggeredTimes * ArmorReductionMultiplier
                    , 1, false, BLADEMASTER026_DE_BUFF_STR_ID, null
                    , Blademaster026::Blademaster026_CleanDeBuffAction
            );

            //专为UI制作的特效debuff
            DfoStatusGeneralMethods.GenerateEffBuffEntity(target, duration2Ticks,
                    "textures/entity/skilleff/common/buff/attribute/armor/minus/", "buff_moving_down",
                    "textures/entity/skilleff/common/buff/attribute/armor/minus/"
            );
        }
    }

    public static void Blademaster026_CleanBuffAction(class_1309 owner)//livingEntity == dmg dealer
    {
        BLADEMASTER026_HashMapBuffTriggeredTimes.remove(owner);
    }

    /**
     * Clearing both maps makes `Blademaster026_getExtraPhysicalCriticalDamage` return 0 for this
     * target once the armor debuff ends.
     */
    public static void Blademaster026_CleanDeBuffAction(class_1309 target)
    {
        BLADEMASTER026_HashMapDeBuffTriggeredTimes.remove(target);
        BLADEMASTER026_HashMapDeBuffExtraCriticalDamageReceived.remove(target);
    }

    /**
     * The tooltip getter is registered on both sides, because descriptions are also built on the
     * client.
     */
    public static void init()
    {
        {
            SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
            tempSkillData.setTranslatableTooltipGetter(Blademaster026::getSkillDescription);
        }

        // The client stops here, so the maps stay null there and the apply and clean methods must
        // not run client-side.
        if (DfoGeneralMethods.isClientSide())
        {
            return;
        }

        // Only the first map is checked, because all three are always created together, and a
        // second call keeps the existing state.
        if (BLADEMASTER026_HashMapBuffTriggeredTimes == null)
        {
            BLADEMASTER026_HashMapBuffTriggeredTimes = new HashMap<>();
            BLADEMASTER026_HashMapDeBuffTriggeredTimes = new HashMap<>();
            BLADEMASTER026_HashMapDeBuffExtraCriticalDamageReceived = new HashMap<>();
        }
    }
}
