/*
 * Builds a sword out of single-pixel cubes, hangs it under the left_arm part of the base class_572
 * mesh, and wraps the result for a 64 by 64 texture. createLeftOffHandLayer adds one empty group
 * under left_arm and attaches 358 one-unit cubes to it. Each cube sits at its texture coordinate
 * plus three offset constants, so the cubes spread over u 0 to 27 and v 0 to 63 in a diagonal band
 * whose top end is pixel (27, 0). KatanaModel instances pass their root part to class_572 and keep
 * one class_630 slot behind a getter and setter. The static builder needs no instance, so it can
 * run before any KatanaModel exists.
 */
package net.velnebex.dfoswordmanskilltree.dfoswdregistry.humanoidlayer.models;

import net.minecraft.class_10034;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * Generic subclass of class_572 whose type parameter T must extend class_10034; the bound passes
 * straight to the superclass. Beyond what class_572 provides, the class adds three things: a
 * static layer builder, three offset constants that only that builder reads, and one mutable
 * class_630 slot. The constructor stores nothing of its own, so a fresh instance differs from a
 * plain class_572 only by that slot, which starts null.
 */
public class KatanaModel <T extends class_10034>extends class_572<T> {
	/**
	 * Slot for one class_630 reference, written only by setTempLeftHand and read only by
	 * getTempLeftHand. No other member of the class touches it. As an object field it starts null,
	 * so the getter returns null until the setter has run on that instance. It then holds whatever
	 * was last passed, including null. Each KatanaModel object has its own slot; two instances
	 * never share a value through it.
	 */
	private class_630 tempLeftHand;
	/**
	 * Added to each cube's texture column u to get its x position, so the whole blade moves
	 * sideways as a unit when this value changes and keeps its shape. Worked numbers: cube_0 at u
	 * 0 lands at x -9.0, and cube_357 at u 27 lands at x 18.0. Because each box is one unit wide,
	 * the blade covers x from -9 to 19 in the sword group's frame.
	 */
	private static final float KatanaModelOffsetX = -9.0f;
	/**
	 * Added to each cube's texture row v to get its y position; v grows downward on the texture,
	 * so larger v gives a larger y. Worked numbers: cube_357 at v 0 sits at y -82.0, cube_0 at v
	 * 57 at y -25.0, and the lowest rows at v 63, such as cube_29, sit at y -19.0. With the
	 * one-unit box height, the blade spans y -82 to -18. This magnitude is much larger than the X
	 * offset because the rows run through all 64 lines of the texture.
	 */
	private static final float KatanaModelOffsetY = -82F;
	/**
	 * The same z for every cube, with no per-cube term added. All 358 cubes therefore lie in one
	 * flat sheet one unit thick: each box runs from 0 to 1 along z from its pivot, so the sheet
	 * spans z -2.5 to -1.5 in the group's frame, since every rotation is zero. Changing this value
	 * moves the whole sheet toward or away from the arm without changing the outline seen face-on.
	 */
	private static final float KatanaModelOffsetZ = -2.5F;
	
	
	/**
	 * Hands the root part to class_572 unchanged and does nothing else. Nothing in the shown code
	 * links this constructor to createLeftOffHandLayer, so the caller decides which root part to
	 * supply. tempLeftHand is not set here and stays null.
	 */
	public KatanaModel(class_630 root) {
		// Java requires this call to come first. No statements follow it, so the object is fully
		// set up as soon as the superclass constructor returns.
		super(root);
	}
	
	
	// Each cube is one texture pixel; its position is its texture coordinate shifted by the model offsets.
	public static class_5607 createLeftOffHandLayer() {
		// Starts from the mesh that class_572.method_32011 builds, using class_5605.field_27715
		// (the same value every cube below passes to method_32098) and 0.0f as the float argument.
		// The sword is added to this mesh rather than to an empty one. As a result, the returned
		// layer still holds every part the base mesh made, and the left_arm lookup two lines down
		// works only because this mesh already has a part under that exact name.
		class_5609 meshDefinition = class_572.method_32011(class_5605.field_27715, 0.0f);
		// Takes the top-level part data of the mesh. Because the left_arm lookup runs on this
		// root, the arm must be a direct child of the root and not nested under another part.
		class_5610 partdefinition = meshDefinition.method_32111();
		// Fetches the existing left_arm part instead of adding a new one, so the sword becomes
		// part of that arm's subtree and follows the arm's pivot and any pose applied to it. The
		// string must match the base mesh's part name exactly, including case.
		class_5610 LeftArm = partdefinition.method_32116("left_arm");
		
		// Adds one empty group named offhandskillkatanaswd under left_arm. Its builder gets no
		// box, and its transform has zero position and zero rotation, so the group sits at the
		// arm's own origin. All 358 cubes, cube_0 to cube_357, attach to this group rather than to
		// the arm. Giving this single transform a position or rotation would therefore move or
		// turn the whole blade at once, while the per-cube offsets keep its shape. Some cube
		// transforms pass the int 0 as the first angle; Java widens it to 0.0F, so those match the
		// rest.
		class_5610 offhandskillkatanaswd = LeftArm.method_32117("offhandskillkatanaswd", class_5606.method_32108(), class_5603.method_32091(0.0F,0.0F,0.0F, 0.0F, 0.0F, 0.0F));

		// cube_0
		offhandskillkatanaswd.method_32117("cube_0", class_5606.method_32108().method_32101(0, 57).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 0, KatanaModelOffsetY + 57, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_1
		offhandskillkatanaswd.method_32117("cube_1", class_5606.method_32108().method_32101(0, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 0, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_2
		offhandskillkatanaswd.method_32117("cube_2", class_5606.method_32108().method_32101(1, 56).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 1, KatanaModelOffsetY + 56, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_3
		offhandskillkatanaswd.method_32117("cube_3", class_5606.method_32108().method_32101(1, 57).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 1, KatanaModelOffsetY + 57, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_4
		offhandskillkatanaswd.method_32117("cube_4", class_5606.method_32108().method_32101(1, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 1, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_5
		offhandskillkatanaswd.method_32117("cube_5", class_5606.method_32108().method_32101(1, 59).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 1, KatanaModelOffsetY + 59, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_6
		offhandskillkatanaswd.method_32117("cube_6", class_5606.method_32108().method_32101(1, 60).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 1, KatanaModelOffsetY + 60, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_7
		offhandskillkatanaswd.method_32117("cube_7", class_5606.method_32108().method_32101(1, 61).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 1, KatanaModelOffsetY + 61, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_8
		offhandskillkatanaswd.method_32117("cube_8", class_5606.method_32108().method_32101(2, 54).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 2, KatanaModelOffsetY + 54, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_9
		offhandskillkatanaswd.method_32117("cube_9", class_5606.method_32108().method_32101(2, 55).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 2, KatanaModelOffsetY + 55, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_10
		offhandskillkatanaswd.method_32117("cube_10", class_5606.method_32108().method_32101(2, 56).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 2, KatanaModelOffsetY + 56, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_11
		offhandskillkatanaswd.method_32117("cube_11", class_5606.method_32108().method_32101(2, 57).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 2, KatanaModelOffsetY + 57, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_12
		offhandskillkatanaswd.method_32117("cube_12", class_5606.method_32108().method_32101(2, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 2, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_13
		offhandskillkatanaswd.method_32117("cube_13", class_5606.method_32108().method_32101(2, 59).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 2, KatanaModelOffsetY + 59, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_14
		offhandskillkatanaswd.method_32117("cube_14", class_5606.method_32108().method_32101(2, 60).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 2, KatanaModelOffsetY + 60, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_15
		offhandskillkatanaswd.method_32117("cube_15", class_5606.method_32108().method_32101(2, 61).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 2, KatanaModelOffsetY + 61, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_16
		offhandskillkatanaswd.method_32117("cube_16", class_5606.method_32108().method_32101(2, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 2, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_17
		offhandskillkatanaswd.method_32117("cube_17", class_5606.method_32108().method_32101(3, 51).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 51, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_18
		offhandskillkatanaswd.method_32117("cube_18", class_5606.method_32108().method_32101(3, 52).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 52, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_19
		offhandskillkatanaswd.method_32117("cube_19", class_5606.method_32108().method_32101(3, 53).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 53, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_20
		offhandskillkatanaswd.method_32117("cube_20", class_5606.method_32108().method_32101(3, 54).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 54, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_21
		offhandskillkatanaswd.method_32117("cube_21", class_5606.method_32108().method_32101(3, 55).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 55, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_22
		offhandskillkatanaswd.method_32117("cube_22", class_5606.method_32108().method_32101(3, 56).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 56, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_23
		offhandskillkatanaswd.method_32117("cube_23", class_5606.method_32108().method_32101(3, 57).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 57, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_24
		offhandskillkatanaswd.method_32117("cube_24", class_5606.method_32108().method_32101(3, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_25
		offhandskillkatanaswd.method_32117("cube_25", class_5606.method_32108().method_32101(3, 59).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 59, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_26
		offhandskillkatanaswd.method_32117("cube_26", class_5606.method_32108().method_32101(3, 60).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 60, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_27
		offhandskillkatanaswd.method_32117("cube_27", class_5606.method_32108().method_32101(3, 61).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 61, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_28
		offhandskillkatanaswd.method_32117("cube_28", class_5606.method_32108().method_32101(3, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_29
		offhandskillkatanaswd.method_32117("cube_29", class_5606.method_32108().method_32101(3, 63).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 3, KatanaModelOffsetY + 63, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_30
		offhandskillkatanaswd.method_32117("cube_30", class_5606.method_32108().method_32101(4, 48).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 48, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_31
		offhandskillkatanaswd.method_32117("cube_31", class_5606.method_32108().method_32101(4, 49).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 49, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_32
		offhandskillkatanaswd.method_32117("cube_32", class_5606.method_32108().method_32101(4, 50).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 50, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_33
		offhandskillkatanaswd.method_32117("cube_33", class_5606.method_32108().method_32101(4, 51).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 51, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_34
		offhandskillkatanaswd.method_32117("cube_34", class_5606.method_32108().method_32101(4, 52).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 52, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_35
		offhandskillkatanaswd.method_32117("cube_35", class_5606.method_32108().method_32101(4, 53).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 53, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_36
		offhandskillkatanaswd.method_32117("cube_36", class_5606.method_32108().method_32101(4, 54).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 54, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_37
		offhandskillkatanaswd.method_32117("cube_37", class_5606.method_32108().method_32101(4, 55).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 55, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_38
		offhandskillkatanaswd.method_32117("cube_38", class_5606.method_32108().method_32101(4, 56).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 56, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_39
		offhandskillkatanaswd.method_32117("cube_39", class_5606.method_32108().method_32101(4, 57).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 57, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_40
		offhandskillkatanaswd.method_32117("cube_40", class_5606.method_32108().method_32101(4, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_41
		offhandskillkatanaswd.method_32117("cube_41", class_5606.method_32108().method_32101(4, 59).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 59, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_42
		offhandskillkatanaswd.method_32117("cube_42", class_5606.method_32108().method_32101(4, 60).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 60, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_43
		offhandskillkatanaswd.method_32117("cube_43", class_5606.method_32108().method_32101(4, 61).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 61, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_44
		offhandskillkatanaswd.method_32117("cube_44", class_5606.method_32108().method_32101(4, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_45 
		offhandskillkatanaswd.method_32117("cube_45", class_5606.method_32108().method_32101(4, 63).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 4, KatanaModelOffsetY + 63, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_46
		offhandskillkatanaswd.method_32117("cube_46", class_5606.method_32108().method_32101(5, 45).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 45, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_47
		offhandskillkatanaswd.method_32117("cube_47", class_5606.method_32108().method_32101(5, 46).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 46, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_48
		offhandskillkatanaswd.method_32117("cube_48", class_5606.method_32108().method_32101(5, 47).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 47, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_49
		offhandskillkatanaswd.method_32117("cube_49", class_5606.method_32108().method_32101(5, 48).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 48, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_50
		offhandskillkatanaswd.method_32117("cube_50", class_5606.method_32108().method_32101(5, 49).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 49, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_51
		offhandskillkatanaswd.method_32117("cube_51", class_5606.method_32108().method_32101(5, 50).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 50, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_52
		offhandskillkatanaswd.method_32117("cube_52", class_5606.method_32108().method_32101(5, 51).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 51, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_53
		offhandskillkatanaswd.method_32117("cube_53", class_5606.method_32108().method_32101(5, 52).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 52, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_54
		offhandskillkatanaswd.method_32117("cube_54", class_5606.method_32108().method_32101(5, 53).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 53, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_55
		offhandskillkatanaswd.method_32117("cube_55", class_5606.method_32108().method_32101(5, 54).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 54, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_56
		offhandskillkatanaswd.method_32117("cube_56", class_5606.method_32108().method_32101(5, 55).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 55, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_57
		offhandskillkatanaswd.method_32117("cube_57", class_5606.method_32108().method_32101(5, 56).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715),
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 56, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_58
		offhandskillkatanaswd.method_32117("cube_58", class_5606.method_32108().method_32101(5, 57).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 57, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_59
		offhandskillkatanaswd.method_32117("cube_59", class_5606.method_32108().method_32101(5, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_60
		offhandskillkatanaswd.method_32117("cube_60", class_5606.method_32108().method_32101(5, 59).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 59, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_61
		offhandskillkatanaswd.method_32117("cube_61", class_5606.method_32108().method_32101(5, 60).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 60, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_62
		offhandskillkatanaswd.method_32117("cube_62", class_5606.method_32108().method_32101(5, 61).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 61, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_63
		offhandskillkatanaswd.method_32117("cube_63", class_5606.method_32108().method_32101(5, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_64
		offhandskillkatanaswd.method_32117("cube_64", class_5606.method_32108().method_32101(5, 63).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 5, KatanaModelOffsetY + 63, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_65
		offhandskillkatanaswd.method_32117("cube_65", class_5606.method_32108().method_32101(6, 42).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 42, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_66
		offhandskillkatanaswd.method_32117("cube_66", class_5606.method_32108().method_32101(6, 43).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 43, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_67
		offhandskillkatanaswd.method_32117("cube_67", class_5606.method_32108().method_32101(6, 44).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 44, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_68
		offhandskillkatanaswd.method_32117("cube_68", class_5606.method_32108().method_32101(6, 45).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 45, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_69
		offhandskillkatanaswd.method_32117("cube_69", class_5606.method_32108().method_32101(6, 46).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 46, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_70
		offhandskillkatanaswd.method_32117("cube_70", class_5606.method_32108().method_32101(6, 47).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 47, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_71
		offhandskillkatanaswd.method_32117("cube_71", class_5606.method_32108().method_32101(6, 48).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 48, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_72
		offhandskillkatanaswd.method_32117("cube_72", class_5606.method_32108().method_32101(6, 49).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 49, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_73
		offhandskillkatanaswd.method_32117("cube_73", class_5606.method_32108().method_32101(6, 50).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 50, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_74
		offhandskillkatanaswd.method_32117("cube_74", class_5606.method_32108().method_32101(6, 51).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 51, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_75
		offhandskillkatanaswd.method_32117("cube_75", class_5606.method_32108().method_32101(6, 52).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 52, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_76
		offhandskillkatanaswd.method_32117("cube_76", class_5606.method_32108().method_32101(6, 53).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 53, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_77
		offhandskillkatanaswd.method_32117("cube_77", class_5606.method_32108().method_32101(6, 54).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 54, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_78
		offhandskillkatanaswd.method_32117("cube_78", class_5606.method_32108().method_32101(6, 55).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 55, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_79
		offhandskillkatanaswd.method_32117("cube_79", class_5606.method_32108().method_32101(6, 56).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 56, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_80
		offhandskillkatanaswd.method_32117("cube_80", class_5606.method_32108().method_32101(6, 57).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 57, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_81
		offhandskillkatanaswd.method_32117("cube_81", class_5606.method_32108().method_32101(6, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715),  
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_82
		offhandskillkatanaswd.method_32117("cube_82", class_5606.method_32108().method_32101(6, 59).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 59, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_83
		offhandskillkatanaswd.method_32117("cube_83", class_5606.method_32108().method_32101(6, 60).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 60, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_84
		offhandskillkatanaswd.method_32117("cube_84", class_5606.method_32108().method_32101(6, 61).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 61, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_85
		offhandskillkatanaswd.method_32117("cube_85", class_5606.method_32108().method_32101(6, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_86
		offhandskillkatanaswd.method_32117("cube_86", class_5606.method_32108().method_32101(6, 63).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 6, KatanaModelOffsetY + 63, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_87
		offhandskillkatanaswd.method_32117("cube_87", class_5606.method_32108().method_32101(7, 39).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 39, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_88
		offhandskillkatanaswd.method_32117("cube_88", class_5606.method_32108().method_32101(7, 40).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 40, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_89
		offhandskillkatanaswd.method_32117("cube_89", class_5606.method_32108().method_32101(7, 41).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 41, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_90
		offhandskillkatanaswd.method_32117("cube_90", class_5606.method_32108().method_32101(7, 42).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 42, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_91
		offhandskillkatanaswd.method_32117("cube_91", class_5606.method_32108().method_32101(7, 43).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 43, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_92
		offhandskillkatanaswd.method_32117("cube_92", class_5606.method_32108().method_32101(7, 44).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 44, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_93
		offhandskillkatanaswd.method_32117("cube_93", class_5606.method_32108().method_32101(7, 45).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 45, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_94
		offhandskillkatanaswd.method_32117("cube_94", class_5606.method_32108().method_32101(7, 46).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 46, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_95
		offhandskillkatanaswd.method_32117("cube_95", class_5606.method_32108().method_32101(7, 47).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 47, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_96
		offhandskillkatanaswd.method_32117("cube_96", class_5606.method_32108().method_32101(7, 48).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 48, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_97
		offhandskillkatanaswd.method_32117("cube_97", class_5606.method_32108().method_32101(7, 49).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 49, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_98
		offhandskillkatanaswd.method_32117("cube_98", class_5606.method_32108().method_32101(7, 50).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 50, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_99
		offhandskillkatanaswd.method_32117("cube_99", class_5606.method_32108().method_32101(7, 51).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 51, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_100
		offhandskillkatanaswd.method_32117("cube_100", class_5606.method_32108().method_32101(7, 52).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 52, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_101
		offhandskillkatanaswd.method_32117("cube_101", class_5606.method_32108().method_32101(7, 53).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 53, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_102
		offhandskillkatanaswd.method_32117("cube_102", class_5606.method_32108().method_32101(7, 54).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 54, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_103
		offhandskillkatanaswd.method_32117("cube_103", class_5606.method_32108().method_32101(7, 55).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 55, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_104
		offhandskillkatanaswd.method_32117("cube_104", class_5606.method_32108().method_32101(7, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_105
		offhandskillkatanaswd.method_32117("cube_105", class_5606.method_32108().method_32101(7, 59).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 59, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_106
		offhandskillkatanaswd.method_32117("cube_106", class_5606.method_32108().method_32101(7, 60).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 60, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_107
		offhandskillkatanaswd.method_32117("cube_107", class_5606.method_32108().method_32101(7, 61).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 61, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_108
		offhandskillkatanaswd.method_32117("cube_108", class_5606.method_32108().method_32101(7, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_109
		offhandskillkatanaswd.method_32117("cube_109", class_5606.method_32108().method_32101(7, 63).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 7, KatanaModelOffsetY + 63, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_110
		offhandskillkatanaswd.method_32117("cube_110", class_5606.method_32108().method_32101(8, 36).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 36, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_111
		offhandskillkatanaswd.method_32117("cube_111", class_5606.method_32108().method_32101(8, 37).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 37, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_112
		offhandskillkatanaswd.method_32117("cube_112", class_5606.method_32108().method_32101(8, 38).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 38, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_113
		offhandskillkatanaswd.method_32117("cube_113", class_5606.method_32108().method_32101(8, 39).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 39, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_114
		offhandskillkatanaswd.method_32117("cube_114", class_5606.method_32108().method_32101(8, 40).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 40, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_115
		offhandskillkatanaswd.method_32117("cube_115", class_5606.method_32108().method_32101(8, 41).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 41, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_116
		offhandskillkatanaswd.method_32117("cube_116", class_5606.method_32108().method_32101(8, 42).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 42, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_117
		offhandskillkatanaswd.method_32117("cube_117", class_5606.method_32108().method_32101(8, 43).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 43, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_118
		offhandskillkatanaswd.method_32117("cube_118", class_5606.method_32108().method_32101(8, 44).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 44, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_119
		offhandskillkatanaswd.method_32117("cube_119", class_5606.method_32108().method_32101(8, 45).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 45, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_120
		offhandskillkatanaswd.method_32117("cube_120", class_5606.method_32108().method_32101(8, 46).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 46, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_121
		offhandskillkatanaswd.method_32117("cube_121", class_5606.method_32108().method_32101(8, 47).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 47, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_122
		offhandskillkatanaswd.method_32117("cube_122", class_5606.method_32108().method_32101(8, 48).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 48, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_123
		offhandskillkatanaswd.method_32117("cube_123", class_5606.method_32108().method_32101(8, 49).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 49, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_124
		offhandskillkatanaswd.method_32117("cube_124", class_5606.method_32108().method_32101(8, 50).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 50, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_125
		offhandskillkatanaswd.method_32117("cube_125", class_5606.method_32108().method_32101(8, 51).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 51, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_126
		offhandskillkatanaswd.method_32117("cube_126", class_5606.method_32108().method_32101(8, 52).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715),
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 52, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_127
		offhandskillkatanaswd.method_32117("cube_127", class_5606.method_32108().method_32101(8, 53).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 53, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_128
		offhandskillkatanaswd.method_32117("cube_128", class_5606.method_32108().method_32101(8, 54).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 54, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_129
		offhandskillkatanaswd.method_32117("cube_129", class_5606.method_32108().method_32101(8, 55).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 55, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_130
		offhandskillkatanaswd.method_32117("cube_130", class_5606.method_32108().method_32101(8, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_131
		offhandskillkatanaswd.method_32117("cube_131", class_5606.method_32108().method_32101(8, 59).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 59, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_132
		offhandskillkatanaswd.method_32117("cube_132", class_5606.method_32108().method_32101(8, 60).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 60, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_133
		offhandskillkatanaswd.method_32117("cube_133", class_5606.method_32108().method_32101(8, 61).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 61, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_134
		offhandskillkatanaswd.method_32117("cube_134", class_5606.method_32108().method_32101(8, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 8, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_135
		offhandskillkatanaswd.method_32117("cube_135", class_5606.method_32108().method_32101(9, 33).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 33, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_136
		offhandskillkatanaswd.method_32117("cube_136", class_5606.method_32108().method_32101(9, 34).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 34, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_137
		offhandskillkatanaswd.method_32117("cube_137", class_5606.method_32108().method_32101(9, 35).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 35, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_138
		offhandskillkatanaswd.method_32117("cube_138", class_5606.method_32108().method_32101(9, 36).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 36, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_139
		offhandskillkatanaswd.method_32117("cube_139", class_5606.method_32108().method_32101(9, 37).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 37, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_140
		offhandskillkatanaswd.method_32117("cube_140", class_5606.method_32108().method_32101(9, 38).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 38, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_141
		offhandskillkatanaswd.method_32117("cube_141", class_5606.method_32108().method_32101(9, 39).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 39, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_142
		offhandskillkatanaswd.method_32117("cube_142", class_5606.method_32108().method_32101(9, 40).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 40, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_143
		offhandskillkatanaswd.method_32117("cube_143", class_5606.method_32108().method_32101(9, 41).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 41, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_144
		offhandskillkatanaswd.method_32117("cube_144", class_5606.method_32108().method_32101(9, 42).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 42, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_145
		offhandskillkatanaswd.method_32117("cube_145", class_5606.method_32108().method_32101(9, 43).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 43, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_146
		offhandskillkatanaswd.method_32117("cube_146", class_5606.method_32108().method_32101(9, 44).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 44, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_147
		offhandskillkatanaswd.method_32117("cube_147", class_5606.method_32108().method_32101(9, 45).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 45, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_148
		offhandskillkatanaswd.method_32117("cube_148", class_5606.method_32108().method_32101(9, 46).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 46, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_149
		offhandskillkatanaswd.method_32117("cube_149", class_5606.method_32108().method_32101(9, 47).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 47, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_150
		offhandskillkatanaswd.method_32117("cube_150", class_5606.method_32108().method_32101(9, 48).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 48, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_151
		offhandskillkatanaswd.method_32117("cube_151", class_5606.method_32108().method_32101(9, 49).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 49, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_152
		offhandskillkatanaswd.method_32117("cube_152", class_5606.method_32108().method_32101(9, 50).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 50, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_153
		offhandskillkatanaswd.method_32117("cube_153", class_5606.method_32108().method_32101(9, 51).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 51, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_154
		offhandskillkatanaswd.method_32117("cube_154", class_5606.method_32108().method_32101(9, 52).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 52, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_155
		offhandskillkatanaswd.method_32117("cube_155", class_5606.method_32108().method_32101(9, 53).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 53, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_156
		offhandskillkatanaswd.method_32117("cube_156", class_5606.method_32108().method_32101(9, 54).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 54, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_157
		offhandskillkatanaswd.method_32117("cube_157", class_5606.method_32108().method_32101(9, 55).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 55, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_158
		offhandskillkatanaswd.method_32117("cube_158", class_5606.method_32108().method_32101(9, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_159
		offhandskillkatanaswd.method_32117("cube_159", class_5606.method_32108().method_32101(9, 59).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 59, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_160
		offhandskillkatanaswd.method_32117("cube_160", class_5606.method_32108().method_32101(9, 60).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 60, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_161
		offhandskillkatanaswd.method_32117("cube_161", class_5606.method_32108().method_32101(9, 61).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 61, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_162
		offhandskillkatanaswd.method_32117("cube_162", class_5606.method_32108().method_32101(9, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 9, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_163
		offhandskillkatanaswd.method_32117("cube_163", class_5606.method_32108().method_32101(10, 30).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 30, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_164
		offhandskillkatanaswd.method_32117("cube_164", class_5606.method_32108().method_32101(10, 31).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 31, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_165
		offhandskillkatanaswd.method_32117("cube_165", class_5606.method_32108().method_32101(10, 32).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 32, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_166
		offhandskillkatanaswd.method_32117("cube_166", class_5606.method_32108().method_32101(10, 33).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 33, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_167
		offhandskillkatanaswd.method_32117("cube_167", class_5606.method_32108().method_32101(10, 34).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 34, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_168
		offhandskillkatanaswd.method_32117("cube_168", class_5606.method_32108().method_32101(10, 35).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 35, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_169
		offhandskillkatanaswd.method_32117("cube_169", class_5606.method_32108().method_32101(10, 36).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 36, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_170
		offhandskillkatanaswd.method_32117("cube_170", class_5606.method_32108().method_32101(10, 37).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 37, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_171
		offhandskillkatanaswd.method_32117("cube_171", class_5606.method_32108().method_32101(10, 38).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 38, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_172
		offhandskillkatanaswd.method_32117("cube_172", class_5606.method_32108().method_32101(10, 39).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 39, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_173
		offhandskillkatanaswd.method_32117("cube_173", class_5606.method_32108().method_32101(10, 40).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 40, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_174
		offhandskillkatanaswd.method_32117("cube_174", class_5606.method_32108().method_32101(10, 41).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 41, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_175
		offhandskillkatanaswd.method_32117("cube_175", class_5606.method_32108().method_32101(10, 42).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 42, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_176
		offhandskillkatanaswd.method_32117("cube_176", class_5606.method_32108().method_32101(10, 43).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 43, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_177
		offhandskillkatanaswd.method_32117("cube_177", class_5606.method_32108().method_32101(10, 44).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 44, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_178
		offhandskillkatanaswd.method_32117("cube_178", class_5606.method_32108().method_32101(10, 45).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 45, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_179
		offhandskillkatanaswd.method_32117("cube_179", class_5606.method_32108().method_32101(10, 46).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 46, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_180
		offhandskillkatanaswd.method_32117("cube_180", class_5606.method_32108().method_32101(10, 47).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 47, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_181
		offhandskillkatanaswd.method_32117("cube_181", class_5606.method_32108().method_32101(10, 48).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 48, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_182
		offhandskillkatanaswd.method_32117("cube_182", class_5606.method_32108().method_32101(10, 49).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 49, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_183
		offhandskillkatanaswd.method_32117("cube_183", class_5606.method_32108().method_32101(10, 50).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 50, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_184
		offhandskillkatanaswd.method_32117("cube_184", class_5606.method_32108().method_32101(10, 51).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 51, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_185
		offhandskillkatanaswd.method_32117("cube_185", class_5606.method_32108().method_32101(10, 52).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 52, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_186
		offhandskillkatanaswd.method_32117("cube_186", class_5606.method_32108().method_32101(10, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_187
		offhandskillkatanaswd.method_32117("cube_187", class_5606.method_32108().method_32101(10, 59).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 59, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_188
		offhandskillkatanaswd.method_32117("cube_188", class_5606.method_32108().method_32101(10, 61).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 61, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_189
		offhandskillkatanaswd.method_32117("cube_189", class_5606.method_32108().method_32101(10, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_190
		offhandskillkatanaswd.method_32117("cube_190", class_5606.method_32108().method_32101(10, 63).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 10, KatanaModelOffsetY + 63, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_191
		offhandskillkatanaswd.method_32117("cube_191", class_5606.method_32108().method_32101(11, 27).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 27, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_192
		offhandskillkatanaswd.method_32117("cube_192", class_5606.method_32108().method_32101(11, 28).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 28, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_193
		offhandskillkatanaswd.method_32117("cube_193", class_5606.method_32108().method_32101(11, 29).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 29, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_194
		offhandskillkatanaswd.method_32117("cube_194", class_5606.method_32108().method_32101(11, 30).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 30, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_195
		offhandskillkatanaswd.method_32117("cube_195", class_5606.method_32108().method_32101(11, 31).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 31, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_196
		offhandskillkatanaswd.method_32117("cube_196", class_5606.method_32108().method_32101(11, 32).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 32, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_197
		offhandskillkatanaswd.method_32117("cube_197", class_5606.method_32108().method_32101(11, 33).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 33, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_198
		offhandskillkatanaswd.method_32117("cube_198", class_5606.method_32108().method_32101(11, 34).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 34, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_199
		offhandskillkatanaswd.method_32117("cube_199", class_5606.method_32108().method_32101(11, 35).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 35, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_200
		offhandskillkatanaswd.method_32117("cube_200", class_5606.method_32108().method_32101(11, 36).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 36, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_201
		offhandskillkatanaswd.method_32117("cube_201", class_5606.method_32108().method_32101(11, 37).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 37, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_202
		offhandskillkatanaswd.method_32117("cube_202", class_5606.method_32108().method_32101(11, 38).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 38, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_203
		offhandskillkatanaswd.method_32117("cube_203", class_5606.method_32108().method_32101(11, 39).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 39, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_204
		offhandskillkatanaswd.method_32117("cube_204", class_5606.method_32108().method_32101(11, 40).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 40, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_205
		offhandskillkatanaswd.method_32117("cube_205", class_5606.method_32108().method_32101(11, 41).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 41, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_206
		offhandskillkatanaswd.method_32117("cube_206", class_5606.method_32108().method_32101(11, 42).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 42, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_207
		offhandskillkatanaswd.method_32117("cube_207", class_5606.method_32108().method_32101(11, 43).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 43, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_208
		offhandskillkatanaswd.method_32117("cube_208", class_5606.method_32108().method_32101(11, 44).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 44, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_209
		offhandskillkatanaswd.method_32117("cube_209", class_5606.method_32108().method_32101(11, 45).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 45, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_210
		offhandskillkatanaswd.method_32117("cube_210", class_5606.method_32108().method_32101(11, 46).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 46, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_211
		offhandskillkatanaswd.method_32117("cube_211", class_5606.method_32108().method_32101(11, 47).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 47, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_212
		offhandskillkatanaswd.method_32117("cube_212", class_5606.method_32108().method_32101(11, 48).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 48, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_213
		offhandskillkatanaswd.method_32117("cube_213", class_5606.method_32108().method_32101(11, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_214
		offhandskillkatanaswd.method_32117("cube_214", class_5606.method_32108().method_32101(11, 59).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 59, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_215
		offhandskillkatanaswd.method_32117("cube_215", class_5606.method_32108().method_32101(11, 61).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 61, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_216
		offhandskillkatanaswd.method_32117("cube_216", class_5606.method_32108().method_32101(11, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_217
		offhandskillkatanaswd.method_32117("cube_217", class_5606.method_32108().method_32101(11, 63).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 11, KatanaModelOffsetY + 63, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_218
		offhandskillkatanaswd.method_32117("cube_218", class_5606.method_32108().method_32101(12, 24).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 24, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_219
		offhandskillkatanaswd.method_32117("cube_219", class_5606.method_32108().method_32101(12, 25).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 25, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_220
		offhandskillkatanaswd.method_32117("cube_220", class_5606.method_32108().method_32101(12, 26).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 26, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_221
		offhandskillkatanaswd.method_32117("cube_221", class_5606.method_32108().method_32101(12, 27).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 27, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_222
		offhandskillkatanaswd.method_32117("cube_222", class_5606.method_32108().method_32101(12, 28).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 28, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_223
		offhandskillkatanaswd.method_32117("cube_223", class_5606.method_32108().method_32101(12, 29).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 29, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_224
		offhandskillkatanaswd.method_32117("cube_224", class_5606.method_32108().method_32101(12, 30).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 30, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_225
		offhandskillkatanaswd.method_32117("cube_225", class_5606.method_32108().method_32101(12, 31).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 31, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_226
		offhandskillkatanaswd.method_32117("cube_226", class_5606.method_32108().method_32101(12, 32).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 32, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_227
		offhandskillkatanaswd.method_32117("cube_227", class_5606.method_32108().method_32101(12, 33).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 33, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_228
		offhandskillkatanaswd.method_32117("cube_228", class_5606.method_32108().method_32101(12, 34).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 34, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_229
		offhandskillkatanaswd.method_32117("cube_229", class_5606.method_32108().method_32101(12, 35).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 35, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_230
		offhandskillkatanaswd.method_32117("cube_230", class_5606.method_32108().method_32101(12, 36).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 36, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_231
		offhandskillkatanaswd.method_32117("cube_231", class_5606.method_32108().method_32101(12, 37).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 37, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_232
		offhandskillkatanaswd.method_32117("cube_232", class_5606.method_32108().method_32101(12, 38).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 38, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_233
		offhandskillkatanaswd.method_32117("cube_233", class_5606.method_32108().method_32101(12, 39).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 39, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_234
		offhandskillkatanaswd.method_32117("cube_234", class_5606.method_32108().method_32101(12, 40).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 40, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_235
		offhandskillkatanaswd.method_32117("cube_235", class_5606.method_32108().method_32101(12, 41).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 41, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_236
		offhandskillkatanaswd.method_32117("cube_236", class_5606.method_32108().method_32101(12, 42).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 42, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_237
		offhandskillkatanaswd.method_32117("cube_237", class_5606.method_32108().method_32101(12, 43).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 43, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_238
		offhandskillkatanaswd.method_32117("cube_238", class_5606.method_32108().method_32101(12, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_239
		offhandskillkatanaswd.method_32117("cube_239", class_5606.method_32108().method_32101(12, 61).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 61, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_240
		offhandskillkatanaswd.method_32117("cube_240", class_5606.method_32108().method_32101(12, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_241
		offhandskillkatanaswd.method_32117("cube_241", class_5606.method_32108().method_32101(12, 63).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 12, KatanaModelOffsetY + 63, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_242
		offhandskillkatanaswd.method_32117("cube_242", class_5606.method_32108().method_32101(13, 22).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 22, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_243
		offhandskillkatanaswd.method_32117("cube_243", class_5606.method_32108().method_32101(13, 23).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 23, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_244
		offhandskillkatanaswd.method_32117("cube_244", class_5606.method_32108().method_32101(13, 24).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 24, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_245
		offhandskillkatanaswd.method_32117("cube_245", class_5606.method_32108().method_32101(13, 25).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 25, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_246
		offhandskillkatanaswd.method_32117("cube_246", class_5606.method_32108().method_32101(13, 26).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 26, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_247
		offhandskillkatanaswd.method_32117("cube_247", class_5606.method_32108().method_32101(13, 27).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 27, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_248
		offhandskillkatanaswd.method_32117("cube_248", class_5606.method_32108().method_32101(13, 28).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 28, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_249
		offhandskillkatanaswd.method_32117("cube_249", class_5606.method_32108().method_32101(13, 29).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 29, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_250
		offhandskillkatanaswd.method_32117("cube_250", class_5606.method_32108().method_32101(13, 30).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 30, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_251
		offhandskillkatanaswd.method_32117("cube_251", class_5606.method_32108().method_32101(13, 31).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 31, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_252
		offhandskillkatanaswd.method_32117("cube_252", class_5606.method_32108().method_32101(13, 32).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 32, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_253
		offhandskillkatanaswd.method_32117("cube_253", class_5606.method_32108().method_32101(13, 33).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 33, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_254
		offhandskillkatanaswd.method_32117("cube_254", class_5606.method_32108().method_32101(13, 34).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 34, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_255
		offhandskillkatanaswd.method_32117("cube_255", class_5606.method_32108().method_32101(13, 35).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 35, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_256
		offhandskillkatanaswd.method_32117("cube_256", class_5606.method_32108().method_32101(13, 36).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 36, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_257
		offhandskillkatanaswd.method_32117("cube_257", class_5606.method_32108().method_32101(13, 37).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 37, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_258
		offhandskillkatanaswd.method_32117("cube_258", class_5606.method_32108().method_32101(13, 38).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 38, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_259
		offhandskillkatanaswd.method_32117("cube_259", class_5606.method_32108().method_32101(13, 58).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 58, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_260
		offhandskillkatanaswd.method_32117("cube_260", class_5606.method_32108().method_32101(13, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 13, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0, 0.0F, 0.0F));

		// cube_261
		offhandskillkatanaswd.method_32117("cube_261", class_5606.method_32108().method_32101(14, 20).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 20, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_262
		offhandskillkatanaswd.method_32117("cube_262", class_5606.method_32108().method_32101(14, 21).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 21, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_263
		offhandskillkatanaswd.method_32117("cube_263", class_5606.method_32108().method_32101(14, 22).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 22, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_264
		offhandskillkatanaswd.method_32117("cube_264", class_5606.method_32108().method_32101(14, 23).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 23, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_265
		offhandskillkatanaswd.method_32117("cube_265", class_5606.method_32108().method_32101(14, 24).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 24, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_266
		offhandskillkatanaswd.method_32117("cube_266", class_5606.method_32108().method_32101(14, 25).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 25, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_267
		offhandskillkatanaswd.method_32117("cube_267", class_5606.method_32108().method_32101(14, 26).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 26, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_268
		offhandskillkatanaswd.method_32117("cube_268", class_5606.method_32108().method_32101(14, 27).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 27, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_269
		offhandskillkatanaswd.method_32117("cube_269", class_5606.method_32108().method_32101(14, 28).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 28, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_270
		offhandskillkatanaswd.method_32117("cube_270", class_5606.method_32108().method_32101(14, 29).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 29, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_271
		offhandskillkatanaswd.method_32117("cube_271", class_5606.method_32108().method_32101(14, 30).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 30, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_272
		offhandskillkatanaswd.method_32117("cube_272", class_5606.method_32108().method_32101(14, 31).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 31, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_273
		offhandskillkatanaswd.method_32117("cube_273", class_5606.method_32108().method_32101(14, 32).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 32, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_274
		offhandskillkatanaswd.method_32117("cube_274", class_5606.method_32108().method_32101(14, 33).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 33, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_275
		offhandskillkatanaswd.method_32117("cube_275", class_5606.method_32108().method_32101(14, 34).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 34, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_276
		offhandskillkatanaswd.method_32117("cube_276", class_5606.method_32108().method_32101(14, 62).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 14, KatanaModelOffsetY + 62, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_277
		offhandskillkatanaswd.method_32117("cube_277", class_5606.method_32108().method_32101(15, 18).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 18, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_278
		offhandskillkatanaswd.method_32117("cube_278", class_5606.method_32108().method_32101(15, 19).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 19, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_279
		offhandskillkatanaswd.method_32117("cube_279", class_5606.method_32108().method_32101(15, 20).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 20, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_280
		offhandskillkatanaswd.method_32117("cube_280", class_5606.method_32108().method_32101(15, 21).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 21, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_281
		offhandskillkatanaswd.method_32117("cube_281", class_5606.method_32108().method_32101(15, 22).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 22, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_282
		offhandskillkatanaswd.method_32117("cube_282", class_5606.method_32108().method_32101(15, 23).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 23, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_283
		offhandskillkatanaswd.method_32117("cube_283", class_5606.method_32108().method_32101(15, 24).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 24, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_284
		offhandskillkatanaswd.method_32117("cube_284", class_5606.method_32108().method_32101(15, 25).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 25, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_285
		offhandskillkatanaswd.method_32117("cube_285", class_5606.method_32108().method_32101(15, 26).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 26, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_286
		offhandskillkatanaswd.method_32117("cube_286", class_5606.method_32108().method_32101(15, 27).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 27, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_287
		offhandskillkatanaswd.method_32117("cube_287", class_5606.method_32108().method_32101(15, 28).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 28, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_288
		offhandskillkatanaswd.method_32117("cube_288", class_5606.method_32108().method_32101(15, 29).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 29, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_289
		offhandskillkatanaswd.method_32117("cube_289", class_5606.method_32108().method_32101(15, 30).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 15, KatanaModelOffsetY + 30, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_290
		offhandskillkatanaswd.method_32117("cube_290", class_5606.method_32108().method_32101(16, 16).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 16, KatanaModelOffsetY + 16, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_291
		offhandskillkatanaswd.method_32117("cube_291", class_5606.method_32108().method_32101(16, 17).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 16, KatanaModelOffsetY + 17, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_292
		offhandskillkatanaswd.method_32117("cube_292", class_5606.method_32108().method_32101(16, 18).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 16, KatanaModelOffsetY + 18, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_293
		offhandskillkatanaswd.method_32117("cube_293", class_5606.method_32108().method_32101(16, 19).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 16, KatanaModelOffsetY + 19, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_294
		offhandskillkatanaswd.method_32117("cube_294", class_5606.method_32108().method_32101(16, 20).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 16, KatanaModelOffsetY + 20, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_295
		offhandskillkatanaswd.method_32117("cube_295", class_5606.method_32108().method_32101(16, 21).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 16, KatanaModelOffsetY + 21, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_296
		offhandskillkatanaswd.method_32117("cube_296", class_5606.method_32108().method_32101(16, 22).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 16, KatanaModelOffsetY + 22, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_297
		offhandskillkatanaswd.method_32117("cube_297", class_5606.method_32108().method_32101(16, 23).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 16, KatanaModelOffsetY + 23, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_298
		offhandskillkatanaswd.method_32117("cube_298", class_5606.method_32108().method_32101(16, 24).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 16, KatanaModelOffsetY + 24, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_299
		offhandskillkatanaswd.method_32117("cube_299", class_5606.method_32108().method_32101(16, 25).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 16, KatanaModelOffsetY + 25, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_300
		offhandskillkatanaswd.method_32117("cube_300", class_5606.method_32108().method_32101(16, 26).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 16, KatanaModelOffsetY + 26, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_301
		offhandskillkatanaswd.method_32117("cube_301", class_5606.method_32108().method_32101(17, 14).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 17, KatanaModelOffsetY + 14, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_302
		offhandskillkatanaswd.method_32117("cube_302", class_5606.method_32108().method_32101(17, 15).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 17, KatanaModelOffsetY + 15, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_303
		offhandskillkatanaswd.method_32117("cube_303", class_5606.method_32108().method_32101(17, 16).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 17, KatanaModelOffsetY + 16, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_304
		offhandskillkatanaswd.method_32117("cube_304", class_5606.method_32108().method_32101(17, 17).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 17, KatanaModelOffsetY + 17, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_305
		offhandskillkatanaswd.method_32117("cube_305", class_5606.method_32108().method_32101(17, 18).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 17, KatanaModelOffsetY + 18, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_306
		offhandskillkatanaswd.method_32117("cube_306", class_5606.method_32108().method_32101(17, 19).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 17, KatanaModelOffsetY + 19, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_307
		offhandskillkatanaswd.method_32117("cube_307", class_5606.method_32108().method_32101(17, 20).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 17, KatanaModelOffsetY + 20, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_308
		offhandskillkatanaswd.method_32117("cube_308", class_5606.method_32108().method_32101(17, 21).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 17, KatanaModelOffsetY + 21, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_309
		offhandskillkatanaswd.method_32117("cube_309", class_5606.method_32108().method_32101(17, 22).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 17, KatanaModelOffsetY + 22, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_310
		offhandskillkatanaswd.method_32117("cube_310", class_5606.method_32108().method_32101(17, 23).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 17, KatanaModelOffsetY + 23, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_311
		offhandskillkatanaswd.method_32117("cube_311", class_5606.method_32108().method_32101(18, 12).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 18, KatanaModelOffsetY + 12, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_312
		offhandskillkatanaswd.method_32117("cube_312", class_5606.method_32108().method_32101(18, 13).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 18, KatanaModelOffsetY + 13, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_313
		offhandskillkatanaswd.method_32117("cube_313", class_5606.method_32108().method_32101(18, 14).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 18, KatanaModelOffsetY + 14, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_314
		offhandskillkatanaswd.method_32117("cube_314", class_5606.method_32108().method_32101(18, 15).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 18, KatanaModelOffsetY + 15, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_315
		offhandskillkatanaswd.method_32117("cube_315", class_5606.method_32108().method_32101(18, 16).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 18, KatanaModelOffsetY + 16, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_316
		offhandskillkatanaswd.method_32117("cube_316", class_5606.method_32108().method_32101(18, 17).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 18, KatanaModelOffsetY + 17, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_317
		offhandskillkatanaswd.method_32117("cube_317", class_5606.method_32108().method_32101(18, 18).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 18, KatanaModelOffsetY + 18, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_318
		offhandskillkatanaswd.method_32117("cube_318", class_5606.method_32108().method_32101(18, 19).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 18, KatanaModelOffsetY + 19, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_319
		offhandskillkatanaswd.method_32117("cube_319", class_5606.method_32108().method_32101(18, 20).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 18, KatanaModelOffsetY + 20, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_320
		offhandskillkatanaswd.method_32117("cube_320", class_5606.method_32108().method_32101(19, 10).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 19, KatanaModelOffsetY + 10, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_321
		offhandskillkatanaswd.method_32117("cube_321", class_5606.method_32108().method_32101(19, 11).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 19, KatanaModelOffsetY + 11, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_322
		offhandskillkatanaswd.method_32117("cube_322", class_5606.method_32108().method_32101(19, 12).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 19, KatanaModelOffsetY + 12, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_323
		offhandskillkatanaswd.method_32117("cube_323", class_5606.method_32108().method_32101(19, 13).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 19, KatanaModelOffsetY + 13, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_324
		offhandskillkatanaswd.method_32117("cube_324", class_5606.method_32108().method_32101(19, 14).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 19, KatanaModelOffsetY + 14, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_325
		offhandskillkatanaswd.method_32117("cube_325", class_5606.method_32108().method_32101(19, 15).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 19, KatanaModelOffsetY + 15, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_326
		offhandskillkatanaswd.method_32117("cube_326", class_5606.method_32108().method_32101(19, 16).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 19, KatanaModelOffsetY + 16, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_327
		offhandskillkatanaswd.method_32117("cube_327", class_5606.method_32108().method_32101(19, 17).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 19, KatanaModelOffsetY + 17, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_328
		offhandskillkatanaswd.method_32117("cube_328", class_5606.method_32108().method_32101(20, 8).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 20, KatanaModelOffsetY + 8, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_329
		offhandskillkatanaswd.method_32117("cube_329", class_5606.method_32108().method_32101(20, 9).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 20, KatanaModelOffsetY + 9, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_330
		offhandskillkatanaswd.method_32117("cube_330", class_5606.method_32108().method_32101(20, 10).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 20, KatanaModelOffsetY + 10, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_331
		offhandskillkatanaswd.method_32117("cube_331", class_5606.method_32108().method_32101(20, 11).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 20, KatanaModelOffsetY + 11, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_332
		offhandskillkatanaswd.method_32117("cube_332", class_5606.method_32108().method_32101(20, 12).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 20, KatanaModelOffsetY + 12, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_333
		offhandskillkatanaswd.method_32117("cube_333", class_5606.method_32108().method_32101(20, 13).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 20, KatanaModelOffsetY + 13, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_334
		offhandskillkatanaswd.method_32117("cube_334", class_5606.method_32108().method_32101(20, 14).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 20, KatanaModelOffsetY + 14, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_335
		offhandskillkatanaswd.method_32117("cube_335", class_5606.method_32108().method_32101(21, 6).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 21, KatanaModelOffsetY + 6, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_336
		offhandskillkatanaswd.method_32117("cube_336", class_5606.method_32108().method_32101(21, 7).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 21, KatanaModelOffsetY + 7, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_337
		offhandskillkatanaswd.method_32117("cube_337", class_5606.method_32108().method_32101(21, 8).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 21, KatanaModelOffsetY + 8, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_338
		offhandskillkatanaswd.method_32117("cube_338", class_5606.method_32108().method_32101(21, 9).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 21, KatanaModelOffsetY + 9, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_339
		offhandskillkatanaswd.method_32117("cube_339", class_5606.method_32108().method_32101(21, 10).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 21, KatanaModelOffsetY + 10, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_340
		offhandskillkatanaswd.method_32117("cube_340", class_5606.method_32108().method_32101(21, 11).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 21, KatanaModelOffsetY + 11, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_341
		offhandskillkatanaswd.method_32117("cube_341", class_5606.method_32108().method_32101(22, 5).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715),
				class_5603.method_32091(KatanaModelOffsetX + 22, KatanaModelOffsetY + 5, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_342
		offhandskillkatanaswd.method_32117("cube_342", class_5606.method_32108().method_32101(22, 6).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 22, KatanaModelOffsetY + 6, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_343
		offhandskillkatanaswd.method_32117("cube_343", class_5606.method_32108().method_32101(22, 7).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 22, KatanaModelOffsetY + 7, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_344
		offhandskillkatanaswd.method_32117("cube_344", class_5606.method_32108().method_32101(22, 8).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 22, KatanaModelOffsetY + 8, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_345
		offhandskillkatanaswd.method_32117("cube_345", class_5606.method_32108().method_32101(22, 9).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 22, KatanaModelOffsetY + 9, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_346
		offhandskillkatanaswd.method_32117("cube_346", class_5606.method_32108().method_32101(23, 4).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 23, KatanaModelOffsetY + 4, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_347
		offhandskillkatanaswd.method_32117("cube_347", class_5606.method_32108().method_32101(23, 5).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 23, KatanaModelOffsetY + 5, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_348
		offhandskillkatanaswd.method_32117("cube_348", class_5606.method_32108().method_32101(23, 6).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 23, KatanaModelOffsetY + 6, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_349
		offhandskillkatanaswd.method_32117("cube_349", class_5606.method_32108().method_32101(23, 7).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 23, KatanaModelOffsetY + 7, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_350
		offhandskillkatanaswd.method_32117("cube_350", class_5606.method_32108().method_32101(24, 3).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 24, KatanaModelOffsetY + 3, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_351
		offhandskillkatanaswd.method_32117("cube_351", class_5606.method_32108().method_32101(24, 4).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 24, KatanaModelOffsetY + 4, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_352
		offhandskillkatanaswd.method_32117("cube_352", class_5606.method_32108().method_32101(24, 5).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715),
				class_5603.method_32091(KatanaModelOffsetX + 24, KatanaModelOffsetY + 5, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_353
		offhandskillkatanaswd.method_32117("cube_353", class_5606.method_32108().method_32101(25, 2).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715),
				class_5603.method_32091(KatanaModelOffsetX + 25, KatanaModelOffsetY + 2, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_354
		offhandskillkatanaswd.method_32117("cube_354", class_5606.method_32108().method_32101(25, 3).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 25, KatanaModelOffsetY + 3, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_355
		offhandskillkatanaswd.method_32117("cube_355", class_5606.method_32108().method_32101(26, 1).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 26, KatanaModelOffsetY + 1, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_356
		offhandskillkatanaswd.method_32117("cube_356", class_5606.method_32108().method_32101(26, 2).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 26, KatanaModelOffsetY + 2, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// cube_357
		offhandskillkatanaswd.method_32117("cube_357", class_5606.method_32108().method_32101(27, 0).method_32098(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, class_5605.field_27715), 
				class_5603.method_32091(KatanaModelOffsetX + 27, KatanaModelOffsetY + 0, KatanaModelOffsetZ, 0.0F, 0.0F, 0.0F));

		// Wraps the whole mesh, base parts plus the sword group, with a texture size of 64 by 64.
		// Every cube's UV origin falls inside it: u runs 0 to 27 and v runs 0 to 63. Some columns
		// have holes where no cube is added, for example column u 7 has v 39 to 55 and 58 to 63
		// but not 56 or 57, and column u 10 has 58, 59, 61, 62 and 63 but not 60. Changing these
		// two sizes without changing the UV values would make each cube sample a different spot of
		// the image.
		return class_5607.method_32110(meshDefinition, 64, 64);
	}





	/**
	 * Returns the reference that setTempLeftHand last stored on this instance, or null if the
	 * setter has never run. The method does no lookup of its own and does not fall back to any
	 * part held by the superclass.
	 */
	public class_630 getTempLeftHand() {
		return tempLeftHand;
	}

	/**
	 * Stores the given reference as it is, with no copy and no check. Passing null clears the
	 * slot, and later changes the caller makes to the same object are visible through
	 * getTempLeftHand. No method in this class calls the setter, so the slot stays null unless
	 * code outside the class sets it.
	 */
	public void setTempLeftHand(class_630 tempLeftHand) {
		this.tempLeftHand = tempLeftHand;
	}
	
	
}
