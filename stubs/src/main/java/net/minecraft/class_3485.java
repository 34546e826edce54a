// Stand-in for Minecraft's StructureTemplateManager (class_3485): no template files ship with the stand-in, so every template is missing.
package net.minecraft;

import java.util.Optional;

public class class_3485 {
    public Optional<class_3499> method_15094(class_2960 id) {
        return Optional.empty();
    }
}
