// Stand-in for the Bukkit API: the server console, which prints what it is sent.
package org.bukkit.command;

import standin.host.HostServer;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) {
        HostServer.get().print(message);
    }

    @Override
    public boolean hasPermission(String node) {
        return true;
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
