// Stand-in for the game's WorldView (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public interface class_4538 extends class_1922 {
    int method_31607();

    int method_31600();

    boolean method_8311(class_2338 pos);

    int method_22339(class_2338 pos);

    class_6880<class_1959> method_23753(class_2338 pos);

    int method_8615();

    int method_8624(class_2902.class_2903 heightmap, int x, int z);

    boolean method_8587(class_1297 entity, class_238 box);

    boolean method_17892(class_1297 entity);

    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);

    List<? extends class_1657> method_18456();
}
