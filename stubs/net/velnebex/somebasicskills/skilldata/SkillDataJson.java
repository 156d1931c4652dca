// Replacement for the skill framework's SkillDataJson, written from this mod's calls alone.
package net.velnebex.somebasicskills.skilldata;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.velnebex.somebasicskills.util.MethodAction;

/**
 * One skill: the values read from the skill data file (lists hold one entry per level, index =
 * level - 1) and the hooks the mod's skill classes set. Hooks are transient, so Gson leaves them
 * out; only the framework runs them.
 */
public class SkillDataJson {
    private int maxLevel;
    private String translatableTextDescription;
    private String resLocBtn;
    private List<Double> damageList_01;
    private List<Double> damageList_02;
    private List<Double> damageList_03;
    private List<Double> damageMultiplierList_01;
    private List<Double> damageMultiplierList_02;
    private List<Double> damageMultiplierList_03;
    private List<Double> valueMultiplierList_01;
    private List<Double> valueMultiplierList_02;
    private List<Double> valueUsage_01;
    private List<Double> valueUsage_02;
    private List<Double> duration;
    private List<Double> effectArea;
    private List<Double> distance;
    private List<Double> channelingTime;
    private List<Double> cooldownTime;
    private List<Double> stationaryTime;

    private transient BiFunction<SkillDataJson, Integer, String> translatableTooltipGetter;
    private transient Predicate<String> clientConditionRequirement;
    private transient Consumer<String> clientCondReqPassedAction;
    private transient MethodAction activeSkillAction1;
    private transient MethodAction channelingSkillAction1;
    private transient MethodAction clearSkillAction;
    private transient MethodAction passiveStatusWhenLoginAction;
    private transient MethodAction pressAddBtnAction;
    private transient MethodAction pressSubBtnAction;
    private transient MethodAction passiveSkillAction1;
    private transient MethodAction passiveSkillAction2;

    public int getMaxLevel() {
        return maxLevel;
    }

    public String getTranslatableTextDescription() {
        return translatableTextDescription;
    }

    public String getResLocBtn() {
        return resLocBtn;
    }

    public List<Double> getDamageList_01() {
        return damageList_01;
    }

    public List<Double> getDamageList_02() {
        return damageList_02;
    }

    public List<Double> getDamageList_03() {
        return damageList_03;
    }

    public List<Double> getDamageMultiplierList_01() {
        return damageMultiplierList_01;
    }

    public List<Double> getDamageMultiplierList_02() {
        return damageMultiplierList_02;
    }

    public List<Double> getDamageMultiplierList_03() {
        return damageMultiplierList_03;
    }

    public List<Double> getValueMultiplierList_01() {
        return valueMultiplierList_01;
    }

    public List<Double> getValueMultiplierList_02() {
        return valueMultiplierList_02;
    }

    public List<Double> getValueUsage_01() {
        return valueUsage_01;
    }

    public List<Double> getValueUsage_02() {
        return valueUsage_02;
    }

    public List<Double> getDuration() {
        return duration;
    }

    public List<Double> getEffectArea() {
        return effectArea;
    }

    public List<Double> getDistance() {
        return distance;
    }

    public List<Double> getChannelingTime() {
        return channelingTime;
    }

    public List<Double> getCooldownTime() {
        return cooldownTime;
    }

    public List<Double> getStationaryTime() {
        return stationaryTime;
    }

    public BiFunction<SkillDataJson, Integer, String> getTranslatableTooltipGetter() {
        return translatableTooltipGetter;
    }

    public void setTranslatableTooltipGetter(BiFunction<SkillDataJson, Integer, String> translatableTooltipGetter) {
        this.translatableTooltipGetter = translatableTooltipGetter;
    }

    public Predicate<String> getClientConditionRequirement() {
        return clientConditionRequirement;
    }

    public void setClientConditionRequirement(Predicate<String> clientConditionRequirement) {
        this.clientConditionRequirement = clientConditionRequirement;
    }

    public Consumer<String> getClientCondReqPassedAction() {
        return clientCondReqPassedAction;
    }

    public void setClientCondReqPassedAction(Consumer<String> clientCondReqPassedAction) {
        this.clientCondReqPassedAction = clientCondReqPassedAction;
    }

    public MethodAction getActiveSkillAction1() {
        return activeSkillAction1;
    }

    public void setActiveSkillAction1(MethodAction activeSkillAction1) {
        this.activeSkillAction1 = activeSkillAction1;
    }

    public MethodAction getChannelingSkillAction1() {
        return channelingSkillAction1;
    }

    public void setChannelingSkillAction1(MethodAction channelingSkillAction1) {
        this.channelingSkillAction1 = channelingSkillAction1;
    }

    public MethodAction getClearSkillAction() {
        return clearSkillAction;
    }

    public void setClearSkillAction(MethodAction clearSkillAction) {
        this.clearSkillAction = clearSkillAction;
    }

    public MethodAction getPassiveStatusWhenLoginAction() {
        return passiveStatusWhenLoginAction;
    }

    public void setPassiveStatusWhenLoginAction(MethodAction passiveStatusWhenLoginAction) {
        this.passiveStatusWhenLoginAction = passiveStatusWhenLoginAction;
    }

    public MethodAction getPressAddBtnAction() {
        return pressAddBtnAction;
    }

    public void setPressAddBtnAction(MethodAction pressAddBtnAction) {
        this.pressAddBtnAction = pressAddBtnAction;
    }

    public MethodAction getPressSubBtnAction() {
        return pressSubBtnAction;
    }

    public void setPressSubBtnAction(MethodAction pressSubBtnAction) {
        this.pressSubBtnAction = pressSubBtnAction;
    }

    public MethodAction getPassiveSkillAction1() {
        return passiveSkillAction1;
    }

    public void setPassiveSkillAction1(MethodAction passiveSkillAction1) {
        this.passiveSkillAction1 = passiveSkillAction1;
    }

    public MethodAction getPassiveSkillAction2() {
        return passiveSkillAction2;
    }

    public void setPassiveSkillAction2(MethodAction passiveSkillAction2) {
        this.passiveSkillAction2 = passiveSkillAction2;
    }
}
