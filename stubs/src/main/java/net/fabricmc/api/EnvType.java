// Stand-in of Fabric Loader (not the loader): the two sides.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
