// Stand-in for Minecraft's PersistentStateManager (class_26): keeps states by name, read from and saved to <dir>/<name>.dat as NBT.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> field_134 = new HashMap<>();
    private final Path field_17664;

    public class_26(Path dir) {
        this.field_17664 = dir;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_20786(class_18.class_8645<T> type, String id) {
        class_18 state = field_134.get(id);
        Path file = field_17664.resolve(id + ".dat");
        if (state == null && Files.exists(file)) {
            try {
                state = type.deserializer().apply(class_2507.method_10633(file).method_10562("data"), null);
                field_134.put(id, state);
            } catch (Exception e) {
                // The game logs a failed read and treats the state as absent, so getOrCreate would
                // build a new one; here the failure propagates.
                throw new IllegalStateException("Could not read " + file, e);
            }
        }
        return (T) state;
    }

    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        T state = method_20786(type, id);
        if (state == null) {
            state = type.constructor().get();
            field_134.put(id, state);
        }
        return state;
    }

    /** Writes every dirty state as {data: ...}. */
    public void method_125() {
        field_134.forEach((id, state) -> {
            if (!state.method_79()) return;
            class_2487 root = new class_2487();
            // Only the data compound goes into the root, while the game also stores a DataVersion
            // entry beside it.
            root.method_10566("data", state.method_75(new class_2487(), null));
            try {
                Files.createDirectories(field_17664);
                class_2507.method_10634(root, field_17664.resolve(id + ".dat"));
            } catch (Exception e) {
                throw new IllegalStateException("Could not save " + id, e);
            }
            state.method_78(false);
        });
    }
}
