// Stand-in for Fabric Loader's EnvType (host), written for this mod's calls; not the real enum.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
