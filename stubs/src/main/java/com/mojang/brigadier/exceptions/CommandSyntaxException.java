// Stand-in for Brigadier's CommandSyntaxException: a message, and where in the input it went wrong.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private String input;
    private int cursor = -1;

    public CommandSyntaxException(String message) { super(message, null, false, false); }

    /** Stand-in helper: marks the input and the cursor position of the error. */
    public CommandSyntaxException at(String input, int cursor) {
        this.input = input;
        this.cursor = cursor;
        return this;
    }

    public String getInput() { return input; }

    public int getCursor() { return cursor; }
}
