// Stand-in for Minecraft's Frustum (intermediary class_4604): the camera's view volume, named only as
// a shouldRender argument.
package net.minecraft;

public class class_4604 {
}
