// Stand-in for the game's WorldView (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_4538 extends class_1922 {
    boolean method_8311(class_2338 pos);

    int method_22339(class_2338 pos);

    class_6880<class_1959> method_23753(class_2338 pos);

    int method_8615();
}
