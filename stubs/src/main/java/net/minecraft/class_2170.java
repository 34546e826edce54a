// Stand-in for Minecraft's CommandManager (class_2170): holds the dispatcher and runs typed commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) { return LiteralArgumentBuilder.literal(name); }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** executeWithPrefix: runs "/cmd ..." and reports errors to the source as the game does. */
    public void method_44252(class_2168 source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            int c = Math.min(e.getCursor(), input.length());
            // This line is plain text, while Minecraft greys it, marks the rest of the input in
            // red and lets a click suggest the command.
            if (e.getInput() != null && c >= 0)
                source.method_9213(class_2561.method_43470((c > 10 ? "..." : "") + input.substring(Math.max(0, c - 10)) + "<--[HERE]"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
    }

    // Stand-in for CommandManager.RegistrationEnvironment: INTEGRATED.
    public enum class_5364 {
        /**
         * Minecraft also has ALL and DEDICATED.
         */
        field_25421
    }
}
