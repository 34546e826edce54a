// Stand-in for Minecraft's ClientWorld (class_638): the client's copy of a world (same terrain, client side).
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_3218 server;

    public class_638(class_3218 server) {
        super(server.method_27983(), server.terrain);
        this.server = server;
        field_9236 = true;
    }

    @Override
    public class_5455 method_30349() { return server.method_30349(); }
}
