// Stand-in for Brigadier's CommandDispatcher: a tree of commands, parsed word by word and run.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    /**
     * Walks the words of the input from the root: a usable literal child with the same word wins, else the first
     * usable argument child that reads the word. Runs the last node's command.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        int pos = 0;
        while (pos < input.length()) {
            int end = input.indexOf(' ', pos);
            if (end < 0) end = input.length();
            String word = input.substring(pos, end);
            CommandNode<S> next = node.getChild(word);
            if (next != null && (next.getType() != null || !next.canUse(source))) next = null;
            CommandSyntaxException error = null;
            for (CommandNode<S> c : node.getChildren()) {
                if (next != null) break;
                if (c.getType() == null || !c.canUse(source)) continue;
                try {
                    arguments.put(c.getName(), c.getType().parse(word));
                    next = c;
                } catch (CommandSyntaxException e) {
                    if (error == null) error = e;
                }
            }
            if (next == null) throw (error != null ? error : unknown()).at(input, pos);
            node = next;
            pos = end + 1;
        }
        if (node.getCommand() == null) throw unknown().at(input, input.length());
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private static CommandSyntaxException unknown() {
        return new CommandSyntaxException("Unknown or incomplete command, see below for error");
    }
}
