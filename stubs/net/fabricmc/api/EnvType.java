// Stand-in for Fabric Loader's EnvType: the physical side a process runs as.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
