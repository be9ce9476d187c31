// Stand-in for the Fabric loader's entry point type; the loader calls onInitialize on each mod.
package net.fabricmc.api;

/**
 * Stand-in: a mod's main entry point, called once by the loader.
 */
public interface ModInitializer {
    void onInitialize();
}
