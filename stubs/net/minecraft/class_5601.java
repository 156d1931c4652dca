// Stand-in for Minecraft's EntityModelLayer (intermediary class_5601): names one baked entity model.
package net.minecraft;

public record class_5601(class_2960 comp_2995, String comp_2996) {
}
